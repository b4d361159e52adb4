/*
 * Checks reminder alarms and notifications end to end: scheduling after linking a reservation or
 * on boot, rescheduling on a time-zone change, posting a fired reminder whose tap opens
 * MainActivity or a link, and reminders triggered by conditions, seen as AppLog events. Each
 * alarm's request code is also stored through alarmDAO, and tests match those codes against
 * ShadowAlarmManager's scheduled PendingIntents. The default zone is Madrid for each test and
 * restored in tearDown, which also closes the log and destroys the database.
 */
package com.inqbarna.sagradafamilia.notifications

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import com.inqbarna.sagradafamilia.AppHost
import com.inqbarna.sagradafamilia.AppTestRunner
import com.inqbarna.sagradafamilia.MainActivity
import com.inqbarna.sagradafamilia.AppLog
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.appDatabase
import com.inqbarna.sagradafamilia.data.local.AppDatabase
import com.inqbarna.sagradafamilia.data.serverReservation
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm

@RunWith(AppTestRunner::class)
class RemindersTest {
    private val app = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    /**
     * Keeps the previous default for tearDown, then sets Madrid before the database and log are
     * created.
     */
    private val zone = TimeZone.getDefault().also { TimeZone.setDefault(TimeZone.getTimeZone(MADRID)) }
    private val database = AppDatabase.destroyInstance().let { appDatabase() }
    private val log = AppLog()

    @After
    fun tearDown() {
        log.close()
        TimeZone.setDefault(zone)
        AppDatabase.destroyInstance()
    }

    private fun storedCodes() = runBlocking { database.alarmDAO().getAllIds().map { it.id }.toSet() }
    /**
     * Trigger time as Madrid wall-clock time, e.g. "09:45".
     */
    private fun ScheduledAlarm.time() = Instant.ofEpochMilli(triggerAtTime).atZone(ZoneId.of(MADRID)).toLocalTime().toString()
    /**
     * The PendingIntent's request code identifies an alarm; it is what storedCodes should hold.
     */
    private fun ScheduledAlarm.code() = shadowOf(operation).requestCode

    @Test
    fun linkedReservationGetsItsRemindersAndATimeZoneChangeReplacesThem() {
        AppHost.launch(Uri.parse("https://venue.example/tickets?locator=12345678&email=visitor@example.com&date=2031-05-14"))

        // Visit at 10:15 with the Passion Tower at 11:30: the visit, donate and tower reminders.
        val first = AppHost.waitFor { alarms.scheduledAlarms.takeIf { it.size == 3 && storedCodes().size == 3 } }
        // 09:45 is thirty minutes before the 10:15 visit.
        assertEquals(listOf("09:45", "11:00", "11:15"), first.map { it.time() }.sorted())
        assertEquals(first.map { it.code() }.toSet(), storedCodes())

        app.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED))
        // Waits until all three stored codes differ from the first set, so the zone change
        // replaced every reminder rather than adding some.
        val codes = AppHost.waitFor { storedCodes().takeIf { it.size == 3 && it != first.map { a -> a.code() }.toSet() } }
        assertEquals(codes, alarms.scheduledAlarms.map { it.code() }.toSet())
    }

    @Test
    fun firedReminderIsPostedAndOpensMainActivityOrItsLink() {
        AppHost.server
        val start = ZonedDateTime.of(2031, 5, 14, 17, 0, 0, 0, ZoneId.of(MADRID))
        // Stored directly without launching the app; the boot broadcast below is what schedules
        // the reminders.
        runBlocking { database.reservationDAO().insertReservations(serverReservation(7, start, productId = 3086)) }

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // An evening visit without towers: visit, closing soon, closing and donate reminders.
        val scheduled = AppHost.waitFor { alarms.scheduledAlarms.takeIf { it.size == 4 } }.sortedBy { it.triggerAtTime }
        // 16:30 is thirty minutes before the 17:00 start; two reminders share 17:45.
        assertEquals(listOf("16:30", "17:45", "17:45", "18:00"), scheduled.map { it.time() })

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The earliest alarm is the visit reminder, whose title is checked below.
        alarms.fireAlarm(scheduled.first())
        val reminder = AppHost.waitFor { notifications.allNotifications.singleOrNull() }
        val title = app.getString(R.string.notification_visit_reminder_title)
        assertEquals("Your visit starts in 30 minutes", reminder.extras.getString(Notification.EXTRA_TITLE))
        // The last intent saved in the notification's content PendingIntent is what a tap would
        // start.
        val tap = shadowOf(reminder.contentIntent).savedIntents.last()
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        assertEquals(title, tap.getStringExtra("title"))
        // Opening MainActivity with that intent must log reminder_open with the visit reminder id.
        Robolectric.buildActivity(MainActivity::class.java, tap).setup()
        AppHost.waitFor { log.events.firstOrNull { it.startsWith("[reminder_open]") } }
            .let { assertEquals("[reminder_open], params: [reminder_id]-[reminder_visit],", it) }

        // The alarm's intent carries "title" as a string resource id, while the tap intent above
        // carries the resolved text.
        val donate = scheduled.single { shadowOf(it.operation).savedIntent.getIntExtra("title", 0) == R.string.notification_donate_title }
        alarms.fireAlarm(donate)
        // Two notifications are posted now; the donate one opens the donate URL with ACTION_VIEW.
        val link = AppHost.waitFor { notifications.allNotifications.takeIf { it.size == 2 } }
            .single { it.extras.getString(Notification.EXTRA_TITLE) == app.getString(R.string.notification_donate_title) }
            .let { shadowOf(it.contentIntent).savedIntent }
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(app.getString(R.string.home_url_donate), link.dataString)
    }

    @Test
    fun conditionsPostTheAudioGuideReminderFirstThenTheGuidedTourOne() {
        // A guided tour with audio guide that began a minute ago.
        runBlocking { database.reservationDAO().insertReservations(serverReservation(8, ZonedDateTime.now().minusMinutes(1), productId = 4374)) }
        val main = AppHost.launch()
        // The audio-guide reminder's conditions are met first, and no guided-tour event has been
        // logged yet.
        AppHost.waitFor { log.events.takeIf { "[audioguide_reminder_conditions_met], params: " in it } }
        assertEquals(false, log.events.any { it.startsWith("[guided_tour_reminder") })

        // Marking a stop seen and checking conditions again is what lets the guided-tour reminder
        // follow.
        runBlocking { database.audioguideDAO().addSeenStop(1, 1) }
        main.notificationScheduler.checkConditions()
        AppHost.waitFor { log.events.takeIf { "[guided_tour_reminder_conditions_met], params: " in it } }
    }

    private companion object {
        const val MADRID = "Europe/Madrid"
    }
}
