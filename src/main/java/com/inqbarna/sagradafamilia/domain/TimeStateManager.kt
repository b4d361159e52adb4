/*
 * Turns stored reservations into a stream of visit states that choose the card order, audioguide
 * flag, highlighted visit text and reservation for the visit tab. Each emission from persistence
 * is sorted by event start. Every reservation is then classified by where the clock sits against
 * its first ticket's validity window, and the results map to one VisitState subclass in a fixed
 * priority order. States are recomputed only when the reservation flow emits, not as time passes.
 */
package com.inqbarna.sagradafamilia.domain

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.data.local.PersistanceRepo
import com.inqbarna.sagradafamilia.domain.models.Reservation
import com.inqbarna.sagradafamilia.presentation.visitTab.items.afterVisitOrder
import com.inqbarna.sagradafamilia.presentation.visitTab.items.noTicketsOrder
import com.inqbarna.sagradafamilia.presentation.visitTab.items.openDoorsVisitOrder
import com.inqbarna.sagradafamilia.presentation.visitTab.items.visitNowOrder
import com.inqbarna.sagradafamilia.presentation.visitTab.items.visitTodayOrder
import com.inqbarna.sagradafamilia.presentation.visitTab.items.withTicketsOrder
import com.inqbarna.sagradafamilia.utils.dateFormat
import com.inqbarna.sagradafamilia.utils.getColorCompat
import com.inqbarna.sagradafamilia.utils.isTodayPrecise
import com.inqbarna.sagradafamilia.utils.setOnBarcelonaLocalTime
import com.inqbarna.sagradafamilia.utils.timeFormat

import dagger.hilt.android.qualifiers.ApplicationContext

import java.time.ZoneId
import java.time.ZonedDateTime

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import timber.log.Timber

class TimeStateManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val remoteConfig: RemoteConfig,
    private val persistanceRepo: PersistanceRepo
) {

    /**
     * Read once when the manager is built; when true, every state that takes hasAudioguide gets it
     * regardless of the reservations.
     */
    private val audioGuideAccessOverride: Boolean = remoteConfig.audioGuideAccess

    /**
     * Each subclass fixes its card order through this constructor; NoTickets and AfterVisit are
     * singletons with no audioguide, visit text or reservation.
     */
    sealed class VisitState(
        val cardOrder: List<String>,
        val hasAudioguide: Boolean,
        val yourVisitString: Spannable? = null,
        val reservation: Reservation? = null
    )

    object NoTickets : VisitState(noTicketsOrder, false)
    class WithTickets(hasAudioguide: Boolean, yourVisitString: Spannable?, reservation: Reservation?) :
        VisitState(withTicketsOrder, hasAudioguide, yourVisitString, reservation)

    class VisitDay(hasAudioguide: Boolean, yourVisitString: Spannable?, reservation: Reservation?) :
        VisitState(visitTodayOrder, hasAudioguide, yourVisitString, reservation)

    class VisitNow(hasAudioguide: Boolean, yourVisitString: Spannable?, reservation: Reservation?) :
        VisitState(visitNowOrder, hasAudioguide, yourVisitString, reservation)

    class OpenDoorsVisit(
        hasAudioguide: Boolean,
        yourVisitString: Spannable?,
        reservation: Reservation?
    ) : VisitState(openDoorsVisitOrder, hasAudioguide, yourVisitString, reservation)

    object AfterVisit : VisitState(afterVisitOrder, false)

    enum class TimeProximity {
        AHEAD, SOON, TODAY, NOW, RECENT
    }

    fun getVisitState(): Flow<VisitState> {
        return persistanceRepo.getReservations().map { allOfThem ->
            val sorted = allOfThem.sortedBy { it.eventStartDatetime }
            // Only the earliest reservation's tickets are checked, so an audioguide on a later
            // booking does not count; an empty list gives false unless overridden.
            val hasAudioguide = audioGuideAccessOverride || sorted.firstOrNull()?.ticketList?.any { it.hasAudioGuide } ?: false
            Timber.d("Audioguide override: $audioGuideAccessOverride")
            // Branches are tried top to bottom across all reservations. RECENT comes before AHEAD,
            // so with one visit that ended 4 hours ago and another booked 10 days out the state is
            // AfterVisit, unless that upcoming booking is open doors.
            when {
                // Open doors depends only on the next active or upcoming reservation, not on
                // proximity, so it overrides every other state.
                findNext(sorted)?.isOpenDoorsProduct() == true -> OpenDoorsVisit(
                    hasAudioguide,
                    findNext(sorted)?.assembleVisitString(),
                    findNext(sorted)
                )
                sorted.any { it.getProximity() == TimeProximity.NOW } -> VisitNow(
                    hasAudioguide,
                    findNext(sorted)?.assembleVisitString(),
                    findNext(sorted)
                )
                sorted.any { it.getProximity() == TimeProximity.TODAY } -> VisitDay(
                    hasAudioguide,
                    findNext(sorted)?.assembleVisitString(),
                    findNext(sorted)
                )
                sorted.any { it.getProximity() == TimeProximity.SOON } -> WithTickets(
                    hasAudioguide,
                    findNext(sorted)?.assembleVisitString(),
                    findNext(sorted)
                )
                sorted.any { it.getProximity() == TimeProximity.RECENT } -> AfterVisit
                sorted.any { it.getProximity() == TimeProximity.AHEAD } -> WithTickets(
                    hasAudioguide,
                    findNext(sorted)?.assembleVisitString(),
                    findNext(sorted)
                )
                else -> NoTickets
            }
        }
    }

    /**
     * Returns the earliest reservation that is inside the NOW window around its own start or
     * starts later. When none qualifies it returns null, which leaves the chosen state's visit
     * text and reservation null.
     */
    private fun findNext(list: List<Reservation>): Reservation? {
        val activeOrUpcoming = list.filter { it.isNextOrRecent() }
        return activeOrUpcoming.minByOrNull { it.eventStartDatetime }
    }

    /**
     * Uses the first ticket's validity window rather than the event start; a reservation without
     * tickets yields null and matches no branch.
     */
    private fun Reservation.getProximity(): TimeProximity? {
        return ticketList.firstOrNull()?.run {getRelativeProximity(validStartDatetime, validEndDatetime) }
    }

    private fun Reservation.assembleVisitString(): Spannable {
        val date = if (eventStartDatetime.isTodayPrecise()) {
            context.getString(R.string.visit_card_your_visit_today)
        } else {
            eventStartDatetime.format(dateFormat)
        }
        // With both a guided and a tower visit, the shown time is 15 minutes before the event
        // start, so 10:00 displays as 09:45.
        val time = if (hasGuidedVisit && hasTowerVisit) {
            eventStartDatetime
                .minusMinutes(15)
                .setOnBarcelonaLocalTime()
                .format(timeFormat)
        } else {
            eventStartDatetime
                .setOnBarcelonaLocalTime()
                .format(timeFormat)
        }
        val fullString = context.getString(R.string.visit_card_your_visit_variable_title, date, time)
        val spannable = SpannableString(fullString)
        val colorSpan = ForegroundColorSpan(context.getColorCompat(R.color.red))
        // One red span runs from the start of the date to the end of the time, so any resource
        // text between them is coloured too; this relies on the date appearing before the time.
        val dateIndex = fullString.indexOf(date)
        val timeIndex = fullString.indexOf(time)

        spannable.setSpan(colorSpan, dateIndex, timeIndex + time.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    private fun getRelativeProximity(startTime: ZonedDateTime, endTime: ZonedDateTime): TimeProximity? {
        // Checks run in priority order. NOW covers 15 minutes before start until 180 minutes after
        // end. TODAY covers midnight until 15 minutes before start. SOON covers the 5 days before
        // start (7200 minutes). RECENT runs from 180 minutes to 15 days after end. A later start
        // is AHEAD, and an older past visit has no proximity (null).
        return when {
            isNow(startTime, endTime) -> TimeProximity.NOW
            isToday(startTime) -> TimeProximity.TODAY
            isSoon(startTime) -> TimeProximity.SOON
            isRecent(endTime) -> TimeProximity.RECENT
            ZonedDateTime.now().isBefore(startTime) -> TimeProximity.AHEAD
            else -> null
        }
    }

    /**
     * Midnight is built from the visit's own local date fields placed in the Madrid zone. For
     * example, a visit at 18:00 is TODAY until 17:45, and then NOW takes over.
     */
    private fun isToday(dateTime: ZonedDateTime): Boolean {
        val madridZone = ZoneId.of("Europe/Madrid")
        val startOfDay = dateTime.toLocalDateTime()
            .withHour(0)
            .withMinute(0)
            .atZone(madridZone)
        val now = ZonedDateTime.now()
        return now.isAfter(startOfDay) && now.isBefore(dateTime.minusMinutes(15))
    }

    private fun isSoon(dateTime: ZonedDateTime): Boolean {
        val now = ZonedDateTime.now()
        return now.isAfter(dateTime.minusMinutes(7200)) && now.isBefore(dateTime)
    }

    /**
     * Both bounds are exclusive. A ticket valid from 10:00 to 11:00 is NOW from just after 09:45
     * until just before 14:00.
     */
    private fun isNow(startTime: ZonedDateTime, endTime: ZonedDateTime): Boolean {
        val now = ZonedDateTime.now()
        return now.isAfter(startTime.minusMinutes(15)) && now.isBefore(endTime.plusMinutes(180))
    }

    private fun isRecent(dateTime: ZonedDateTime): Boolean {
        val now = ZonedDateTime.now()
        return now.isAfter(dateTime.plusMinutes(180)) && now.isBefore(dateTime.plusMinutes(360 * 60))
    }

    /**
     * Passing the start as both bounds makes an event count from 15 minutes before its start until
     * 180 minutes after it. Any event that starts in the future also counts.
     */
    private fun Reservation.isNextOrRecent(): Boolean {
        val start = eventStartDatetime
        return isNow(start, start) || start.isAfter(ZonedDateTime.now())
    }
}
