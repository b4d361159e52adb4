/*
 * Schedules exact wake-up alarms for local visit notifications built from stored reservations, and
 * checks whether in-app reminder conditions hold so that it can post analytics events.
 * scheduleNotifications first cancels the alarms whose request codes persistence reports as old.
 * For each reservation it then picks notification kinds and times them from the event start, the
 * tower start and the remotely configured closing time. It registers one alarm per future time and
 * stores the request codes so the next run can cancel them. Each alarm fires a broadcast to
 * AlarmReceiver carrying string resource ids.
 */
package com.inqbarna.sagradafamilia.notifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.StringRes
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.data.local.PersistanceRepo
import com.inqbarna.sagradafamilia.domain.Analytic
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase
import com.inqbarna.sagradafamilia.domain.RemoteConfig
import com.inqbarna.sagradafamilia.domain.models.Reservation
import com.inqbarna.sagradafamilia.notifications.NotificationScheduler.InAppNotification.AUDIOGUIDE_REMINDER
import com.inqbarna.sagradafamilia.notifications.NotificationScheduler.InAppNotification.GUIDED_REMINDER
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.ZonedDateTime
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A single shared instance, so every caller works on the same AlarmManager and the same list of
 * notification templates.
 */
@Singleton
class NotificationScheduler @Inject constructor(
    @ApplicationContext private val context: Context,
    private val persistanceRepo: PersistanceRepo,
    private val analyticUseCase: PostAnalyticUseCase,
    private val remoteConfig: RemoteConfig,
) {
    /**
     * Only selects which analytics event triggerInApp posts; nothing is shown on screen here.
     */
    enum class InAppNotification{
        AUDIOGUIDE_REMINDER,
        GUIDED_REMINDER,
    }

    private val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    /**
     * These are templates whose times are set when the class is built; getTimes makes a fresh,
     * timed copy of each one for every reservation.
     */
    private val localNotifications: List<LocalNotification> = listOf(ThirtyBefore(), ClosingInFifteen(), Closing(), DonatePush())

    /**
     * Builds an intent that matches one scheduled by toIntent with the same request code, so
     * alarms can be cancelled without knowing their extras.
     */
    private fun dummyIntent(id: Int): PendingIntent{
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE
        else PendingIntent.FLAG_UPDATE_CURRENT
        return PendingIntent.getBroadcast(context, id,
            Intent(context, AlarmReceiver::class.java), flag)
    }

    fun scheduleNotifications(){
        MainScope().launch {
            // Old alarms are cancelled before new ones are set, so rescheduling never leaves
            // duplicate alarms for reservations that were already handled.
            persistanceRepo.getOldAlarmsAndDelete().forEach {id ->
                Timber.d("Cancelling alarm with requestCode $id")
                alarmMgr.cancel(dummyIntent(id))
            }
            // first() takes a single snapshot of the reservations; later changes do not reschedule
            // anything unless this method runs again.
            val reservations = persistanceRepo.getReservations().first()
            reservations.forEach {
                val requestCodes = setAlarm(chooseNotifications(it))
                persistanceRepo.insertNewAlarmIds(requestCodes)
            }
        }
    }

    /**
     *  Checks whether audioguide or guided tour reminders conditions are met e.g. within 30 min after start of visiting
     *  and audioguide not used, or a guided visit within 15 min before or after its start.
     *  If conditions are met posts an analytic event
     */
    fun checkConditions(){
        Timber.d("Checking for in-app messages conditions")
        MainScope().launch {
            val reservations = persistanceRepo.getReservations().first()
            // The audioguide reminder wins. When it fires, the guided check is skipped. When the
            // audioguide was already used, control falls through to the guided check.
            if (reservations.any{ it.isWithin30MinutesAfterStart() }){
                if (!persistanceRepo.isAudioguideUsed()) {
                    triggerInApp(AUDIOGUIDE_REMINDER)
                    return@launch
                }
            }

            if (reservations.any { it.isWithin15MinBeforeAnd15AfterAndIsGuidedVisit() }){
                triggerInApp(GUIDED_REMINDER)
            }
        }
    }

    private fun triggerInApp(inAppNotification: InAppNotification){
        Timber.d("Posting $inAppNotification")
        when(inAppNotification){
            AUDIOGUIDE_REMINDER -> analyticUseCase.post(Analytic.Event("audioguide_reminder_conditions_met"))
            GUIDED_REMINDER -> analyticUseCase.post(Analytic.Event("guided_tour_reminder_conditions_met"))
        }
    }

    /**
     * Example: an event start of 10:00 with no ticket complement gives a tower time of 10:45. That
     * yields ThirtyBefore at 9:30, DonatePush at 10:45 and any FifteenBefore at 10:30.
     */
    private fun chooseNotifications(reservation: Reservation): List<LocalNotification>{
        val tower15 = reservation.eventStartDatetime
        // The first complement of the first ticket gives the tower slot; without one, the tower is
        // assumed to start 45 minutes after the event.
        val tower30 = reservation.ticketList.firstOrNull()?.ticketComplementSet?.firstOrNull()
            ?.validStartDatetime ?: tower15.plusMinutes(45)

        val notifications = localNotifications.toMutableList()
        // A tower visit that is neither Nativity nor Passion gets no tower reminder.
        if (reservation.hasTowerVisit) {
            when{
                reservation.isNativityTowerVisit() ->
                    notifications.add(FifteenBefore(
                        bodyStringRes = R.string.notification_visit_tower_nativity_reminder_body))
                reservation.isPassionTowerVisit() ->
                    notifications.add(FifteenBefore(
                        bodyStringRes = R.string.notification_visit_tower_passion_reminder_body))
            }
        }
        // Tower reminders are timed from the tower slot and all others from the event start. Null
        // results drop the closing notifications for early visits.
        return notifications.mapNotNull { if (it is FifteenBefore) getTimes(it, tower30) else getTimes(it, tower15) }
    }

    private fun getTimes(localNotification: LocalNotification, startDateTime: ZonedDateTime): LocalNotification? {
        val closing = remoteConfig.closingTime
        val closingIn15 = closing.minusMinutes(15)
        val lastVisit = closing.minusMinutes(90)
        // Takes the start date with its clock set to 90 minutes before closing. Example: with
        // closing at 20:00, this is 18:30 on the visit day.
        val startTimePlus90 = startDateTime.withHour(lastVisit.hour).withMinute(lastVisit.minute).withSecond(0)

        return when(localNotification){
            is FifteenBefore -> FifteenBefore(startDateTime.minusMinutes(15), localNotification.body)
            is ThirtyBefore -> ThirtyBefore(startDateTime.minusMinutes(30))
            is ClosingInFifteen -> {
                // Continuing the example, a 19:00 start is after 18:30 and gets an alert at 19:45
                // that day, while a 17:00 start gets none.
                if (startDateTime.isAfter(startTimePlus90)) {
                    ClosingInFifteen(startDateTime.withHour(closingIn15.hour).withMinute(closingIn15.minute).withSecond(0))
                } else null
            }
            is Closing -> {
                if (startDateTime.isAfter(startTimePlus90)) {
                    Closing(startDateTime.withHour(closing.hour).withMinute(closing.minute).withSecond(0))
                } else null
            }
            is DonatePush -> DonatePush(startDateTime.plusMinutes(45))
            is AudioguideReminder -> AudioguideReminder(startDateTime)
        }
    }

    private fun ZonedDateTime.isAfter1630() = isAfter(withHour(16).withMinute(30))

    private fun setAlarm(localNotifications: List<LocalNotification>): List<Int>{
        return localNotifications.map {
            // The request code comes from the hash of a random UUID, so each alarm gets its own
            // PendingIntent instead of replacing another one.
            val requestCode = UUID.randomUUID().toString().hashCode()
            Timber.d("Setting alarm with requestCode $requestCode for ${it.scheduleTime}")
            // Times already past get no alarm, but their request code is still returned and
            // stored, which keeps later cancellation uniform.
            if (it.scheduleTime.isAfter(ZonedDateTime.now())){
                alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                    it.scheduleTime.toEpochSecond() * 1000, it.toIntent(context, requestCode))
            }
            requestCode
        }
    }

    /**
     * Holds a fire time plus string resource ids; toIntent hands only the ids to the receiver,
     * which resolves the text when the alarm fires.
     */
    sealed class LocalNotification(
        val scheduleTime: ZonedDateTime,
        @StringRes val title: Int,
        @StringRes val body: Int,
        @StringRes val link: Int? = null
    ) {
        fun toIntent(context: Context, requestCode: Int): PendingIntent {
            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                // FLAG_IMMUTABLE exists only from API 23. FLAG_UPDATE_CURRENT replaces the extras
                // of any matching pending intent with the same request code.
                FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            return PendingIntent.getBroadcast(
                context,
                requestCode,
                Intent(context, AlarmReceiver::class.java).apply {
                    putExtra("title", title)
                    putExtra("body", body)
                    // Only DonatePush sets a link, so the receiver sees no "link" extra for the
                    // other kinds.
                    link?.let { putExtra("link", it) }
                },
                flag
            )
        }
    }

    class ThirtyBefore(time: ZonedDateTime = ZonedDateTime.now()): LocalNotification(
        scheduleTime = time,
        title = R.string.notification_visit_reminder_title,
        body = R.string.notification_visit_reminder_body
    )

    /**
     * The default time is replaced in getTimes; the body resource decides which tower the reminder
     * names.
     */
    class FifteenBefore(
        time: ZonedDateTime = ZonedDateTime.now(),
        @StringRes bodyStringRes: Int
    ): LocalNotification(
        scheduleTime = time,
        title = R.string.notification_visit_tower_reminder_title,
        body = bodyStringRes,
    )

    class ClosingInFifteen(time: ZonedDateTime = ZonedDateTime.now()): LocalNotification(
        scheduleTime = time,
        title = R.string.notification_closing_soon_title,
        body = R.string.notification_closing_soon_body
    )

    class Closing(time: ZonedDateTime = ZonedDateTime.now()): LocalNotification(
        scheduleTime = time,
        title = R.string.notification_closing_now_title,
        body = R.string.notification_closing_now_body
    )

    class DonatePush(time: ZonedDateTime = ZonedDateTime.now()): LocalNotification(
        scheduleTime = time,
        title = R.string.notification_donate_title,
        body = R.string.notification_donate_body,
        link = R.string.home_url_donate
    )

    /**
     * Built the same way as the others, but it is not part of the list that is scheduled, so it is
     * timed only where a caller constructs it.
     */
    class AudioguideReminder(time: ZonedDateTime = ZonedDateTime.now()): LocalNotification(
        scheduleTime = time,
        title = R.string.notification_audioguide_reminder_title,
        body = R.string.notification_audioguide_reminder_body,
    )
}
