/*
 * Holds shared java.time formatters and ZonedDateTime helpers that compare a moment with the
 * current clock or convert zones and epoch millis. The past checks compare instants, so the
 * value's zone does not affect them. isTodayPrecise compares the value's own local date with today
 * in the system default zone.
 */
package com.inqbarna.sagradafamilia.utils

import android.text.format.DateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField
import java.time.temporal.ChronoUnit
import java.time.temporal.Temporal
import java.util.Locale

val timeFormat: DateTimeFormatter = DateTimeFormatterBuilder()
    .appendValue(ChronoField.HOUR_OF_DAY, 2)
    .appendLiteral(':')
    .appendValue(ChronoField.MINUTE_OF_HOUR, 2)
    .toFormatter()

/**
 * Computed once from the default locale. Reassigning this var later does not rebuild dateFormat,
 * which reads it only at initialization.
 */
var datePattern: String = DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEE dd MMMM, yyyy")


/**
 * ISO year-month-day with a fixed UTC zone, so it can also format an Instant directly.
 */
val dateFormatAlt: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE.withZone(ZoneId.from(
    ZoneOffset.UTC));

val dateFormat: DateTimeFormatter =
    DateTimeFormatterBuilder().appendPattern(datePattern)
        .toFormatter()

/**
 * Day and month are zero-padded to two digits but the year is not, so day 5 of month 3 gives
 * "05/03/" followed by the year.
 */
val dateFormatForAnalytics: DateTimeFormatter = DateTimeFormatterBuilder()
        .appendValue(ChronoField.DAY_OF_MONTH, 2)
        .appendLiteral("/")
        .appendValue(ChronoField.MONTH_OF_YEAR, 2)
        .appendLiteral("/")
        .appendValue(ChronoField.YEAR)
        .toFormatter()

fun ZonedDateTime.isPastPrecise(): Boolean {
    val him: Instant = this.toInstant()
    return him.isBefore(Instant.now())
}

/**
 * True only once more than three hours have passed, so an event at 10:00 returns true after 13:00.
 */
fun ZonedDateTime.past3Hours(): Boolean {
    val him: Instant = this.toInstant().plus(3, ChronoUnit.HOURS)
    return him.isBefore(Instant.now())
}

fun ZonedDateTime.moreThan15DaysBefore(): Boolean {
    val him: Instant = this.toInstant().plus(15, ChronoUnit.DAYS)
    return him.isBefore(Instant.now())
}

fun ZonedDateTime.isTodayPrecise(): Boolean {
    val thisLocalDate: LocalDate = this.toLocalDate()
    val today: LocalDate = LocalDate.now()
    return thisLocalDate == today
}

/**
 * Whole hours from this to other, negative when other is earlier, and truncated, so 90 minutes
 * gives 1.
 */
fun ZonedDateTime.hoursDifference(other: ZonedDateTime): Long =
    timeDifference(this, other, ChronoUnit.HOURS)

fun ZonedDateTime.setOnBarcelonaLocalTime(): ZonedDateTime {
    return this.withZoneSameInstant(ZoneId.of("Europe/Madrid"))
}

/**
 * Reads the value as epoch milliseconds in the device's default zone. If the conversion throws, it
 * returns Instant.MIN in that zone instead of propagating the exception.
 */
fun Long.parseTimestampToZonedDateTime(): ZonedDateTime {
    return try {
        Instant.ofEpochMilli(this).atZone(ZoneId.systemDefault())
    } catch (e: Exception) {
        Instant.MIN.atZone(ZoneId.systemDefault())
    }
}

/**
 * Counts complete units from d1 to d2 by passing both to ChronoUnit.between.
 */
fun timeDifference(d1: Temporal?, d2: Temporal?, unit: ChronoUnit): Long {
    return unit.between(d1, d2)
}
