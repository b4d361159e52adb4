/*
 * Turns reservation searches, from a manual form or from a deep link, into a stream of screen
 * states, and renders each state on the main activity. A search emits Searching, asks the
 * repository for the reservation, then emits Idle for an error, NotValid for a product that is not
 * valid, or CheckForPermission otherwise. onStateChange shows the overlay, a toast or the
 * notification permission flow for each state. The permission flow, or a later call to
 * changeStateToLinked, emits Linked, which navigates to the linked tickets screen. All states go
 * through one shared flow exposed as a StateFlow that starts as Initial, and every emission runs
 * in the injected coroutine scope.
 */
package com.inqbarna.sagradafamilia.domain

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import arrow.core.Either
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.data.remote.Error
import com.inqbarna.sagradafamilia.data.remote.SagradaRepo
import com.inqbarna.sagradafamilia.databinding.ActivityMainBinding
import com.inqbarna.sagradafamilia.domain.models.Reservation
import com.inqbarna.sagradafamilia.domain.models.ReservationFields
import com.inqbarna.sagradafamilia.notifications.NotificationScheduler
import com.inqbarna.sagradafamilia.utils.activity
import com.inqbarna.sagradafamilia.utils.context
import com.inqbarna.sagradafamilia.utils.dateFormatForAnalytics
import com.inqbarna.sagradafamilia.utils.hoursDifference
import com.inqbarna.sagradafamilia.utils.isTodayPrecise
import com.inqbarna.sagradafamilia.utils.showAlertDialog
import com.inqbarna.sagradafamilia.utils.visible
import java.net.URLDecoder
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The injected coroutineScope backs both the state flow and every launched emission, so no state
 * changes once that scope is cancelled.
 */
class TicketFinderDelegate @Inject constructor(
    private val sagradaRepo: SagradaRepo,
    private val navigationDispatcher: NavigationDispatcher,
    private val coroutineScope: CoroutineScope,
    private val postAnalyticUseCase: PostAnalyticUseCase,
    private val notificationScheduler: NotificationScheduler,
) {

    /**
     * The states are nested in the delegate and are matched by identity (objects and plain
     * classes) or by value (Idle), which matters for the StateFlow below. Idle carries the
     * repository error of a failed search.
     */
    sealed class SearchTicketState
    object Initial : SearchTicketState()
    object Searching : SearchTicketState()
    class NotValid(val reservation: Reservation) : SearchTicketState()
    class Linked(val reservation: Reservation) : SearchTicketState()
    class CheckForPermission(val reservation: Reservation) : SearchTicketState()
    data class Idle(val error: Error): SearchTicketState()

    /**
     * Has no replay and no buffer, so emit suspends until each current subscriber takes the value,
     * and a value emitted while nobody collects it is dropped.
     */
    private val _searchTicketStateFlow = MutableSharedFlow<SearchTicketState>()
    /**
     * Lazily starts collecting the shared flow only when the first subscriber arrives and then
     * keeps collecting while the scope lives. Being a StateFlow, it skips a value equal to the
     * current one, so a second Searching in a row, or an Idle equal to the current Idle, is not
     * delivered again.
     */
    val searchTicketsStateFlow: StateFlow<SearchTicketState> =
        _searchTicketStateFlow.stateIn(coroutineScope, SharingStarted.Lazily, Initial)

    /**
     * @return true if the search was ok. This doesn't imply there's a reservation in the background that
     * needs some processing, like requesting permissions
     */
    suspend fun lookForTickets(
        fields: ReservationFields.FullReservationFields,
        checkBoxPpooSelected: Boolean
    ): Boolean {
        /**
         * A manual search never checks for an invite and is never a shared ticket search, and its
         * checkbox choice is passed on as given.
         */
        return findAndStoreReservation(
            fields,
            searchType = SearchType.MANUAL,
            checkForInvite = false,
            checkBoxPpooSelected = checkBoxPpooSelected
        )
    }

    fun lookForTickets(uri: Uri?) {
        // A null link or one that parseUri rejects starts no search and emits no state.
        parseUri(uri)?.let { pair ->
            Timber.d("Found fields: $pair. Will look for reservation")
            val (checkForInvite, fields) = pair
            // Launched because this overload does not suspend, and the Boolean result of the
            // search is discarded.
            coroutineScope.launch {
                // The link counts as a shared ticket search only when parseUri found a ticketId
                // and so built TicketReservationFields.
                val isSharedTicketSearch = fields is ReservationFields.TicketReservationFields
                findAndStoreReservation(
                    fields,
                    searchType = SearchType.LINK,
                    isSharedTicketSearch = isSharedTicketSearch,
                    checkForInvite = checkForInvite,
                    checkBoxPpooSelected = fields.isOpenDoorsTicket
                )
            }
        }
    }

    /**
     * Returns true only when the repository returns a reservation, also when that reservation is
     * later shown as NotValid.
     */
    private suspend fun findAndStoreReservation(
        fields: ReservationFields,
        searchType: SearchType,
        isSharedTicketSearch: Boolean = false,
        checkForInvite: Boolean,
        checkBoxPpooSelected: Boolean? = null,
    ): Boolean {
        _searchTicketStateFlow.emit(Searching)
        // The monotonic mark measures the repository call without being affected by changes to the
        // wall clock.
        val mark = TimeSource.Monotonic.markNow()
        val searchReservation =
            sagradaRepo.findReservation(
                fields,
                shared = isSharedTicketSearch,
                checkForInvite = checkForInvite,
                checkBoxPpooSelected = checkBoxPpooSelected
            )
        // Keep the searching state for at least one second
        val elapsed = mark.elapsedNow()
        // If the repository answers in 300 ms, the search waits another 700 ms. If it takes 1.4 s,
        // there is no wait.
        if (elapsed < 1.seconds) {
            delay(1.seconds - elapsed)
        }
        // Launched so this function returns without waiting for the extra 200 ms or for
        // subscribers to receive the result state. The result state therefore usually arrives
        // after the caller has already seen the Boolean.
        coroutineScope.launch {
            delay(200)
            when (searchReservation) {
                is Either.Left -> {
                    _searchTicketStateFlow.emit(Idle(searchReservation.a))
                }

                is Either.Right -> {
                    _searchTicketStateFlow.emit(
                        if (searchReservation.b.isNotValidProduct()) {
                            NotValid(searchReservation.b)
                        } else {
                            CheckForPermission(searchReservation.b)
                        })
                }
            }
        }
        // Only a found reservation posts analytics and schedules notifications. This happens
        // whether or not the product is valid.
        return when (searchReservation) {
            is Either.Left -> {
                Timber.e(searchReservation.a.getException())
                false
            }

            is Either.Right -> {
                postEvent(searchReservation.b, searchType, isSharedTicketSearch)
                trackOpenDayVisitEvent(searchReservation.b)
                notificationScheduler.scheduleNotifications()
                true
            }
        }
    }

    /**
     * Expects to be called with each value of searchTicketsStateFlow. The launcher must already be
     * registered by the activity to request a single permission.
     */
    fun onStateChange(
        binding: ActivityMainBinding,
        searchTicketState: SearchTicketState,
        launcher: ActivityResultLauncher<String>,
    ) {
        when (searchTicketState) {
            Initial -> Unit
            is Idle -> navigationDispatcher.emit {
                binding.overlay.root.visible(false)
                Toast.makeText(
                    binding.context,
                    searchTicketState.error.getMessage(binding.context),
                    Toast.LENGTH_LONG
                ).show()
            }

            Searching -> {
                binding.overlay.root.visible(true)
            }

            is CheckForPermission -> {
                binding.overlay.root.visible(false)
                // The overlay is hidden before the check because the check may show a dialog or
                // the system permission prompt.
                checkNotificationPermission(
                    binding.context,
                    launcher,
                    searchTicketState.reservation
                )
            }

            is Linked -> {
                binding.overlay.root.visible(false)
                // Only the navigation and its log run inside the dispatcher block. The overlay is
                // hidden at once.
                navigationDispatcher.emit {
                    FirebaseCrashlytics.getInstance().log("Linked tickets")
                    // bundleOf throws at runtime if the Reservation value is of a type a Bundle
                    // cannot hold.
                    navigate(
                        R.id.linked_tickets,
                        bundleOf(
                            "reservation" to searchTicketState.reservation,
                        )
                    )
                }
            }

            is NotValid -> {
                binding.overlay.root.visible(false)
                Toast.makeText(
                    binding.context,
                    binding.context.getString(R.string.error_no_valid_product),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Returns the checkForInvite flag paired with the parsed fields. It returns null for a null
     * link, for another path, or when locator, email or date is missing.
     */
    private fun parseUri(uri: Uri?): Pair<Boolean, ReservationFields>? {
        if (uri == null) {
            return null
        }
        // Compares only the path, exactly. The host is not checked, and "/tickets/" with a
        // trailing slash does not match.
        if (uri.path == deepLinkTicketPath || uri.path == deepLinkAppOficialPath) {

            // Decodes the whole link and parses it again, so query parameters that arrive
            // percent-encoded inside the link can be read as plain parameters. A "+" that this
            // decoding yields is escaped again, so that reading a parameter keeps it, and a link
            // that does not decode (a stray "%") is read as it is.
            val decodedLink = try {
                URLDecoder.decode(uri.toString(), "UTF-8").replace("+", "%2B")
            } catch (e: IllegalArgumentException) {
                null
            }
            val extractedLinkUri = decodedLink?.let { Uri.parse(decodedLink) } ?: uri

            val locator = extractedLinkUri.getQueryParameter("locator")
            val email = extractedLinkUri.getQueryParameter("email")
            val date = extractedLinkUri.getQueryParameter("date")
            // A ticketId that is not an integer becomes null, so the link is read as a full
            // reservation. A ticketId of "007" is passed on as "7".
            val ticketId = extractedLinkUri.getQueryParameter("ticketId")?.toIntOrNull()
            // Kotlin's String?.toBoolean gives true only for "true" in any letter case, so a
            // missing or other value gives false.
            val checkForInvite = extractedLinkUri.getQueryParameter("checkForInvite").toBoolean()
            // Unlike checkForInvite, a missing open_doors stays null, so the fields can tell
            // "absent" apart from "false".
            val openDoors: Boolean? = extractedLinkUri.getQueryParameter("open_doors")?.toBoolean()

            // With locator, email, date and ticketId=7, the link gives TicketReservationFields.
            // Without ticketId it gives FullReservationFields, and with any of the first three
            // missing it gives null.
            return if (locator != null && email != null && date != null) {
                if (ticketId != null) {

                    checkForInvite to ReservationFields.TicketReservationFields(
                        locator,
                        email,
                        date,
                        ticketId.toString(),
                        openDoors
                    )
                } else {
                    checkForInvite to ReservationFields.FullReservationFields(
                        locator,
                        email,
                        date,
                        openDoors
                    )
                }
            } else {
                null
            }
        }
        return null
    }

    /**
     * A shared ticket search posts link_shared_ticket without num_tickets or origin. Any other
     * search posts link_purchased_tickets with both.
     */
    private fun postEvent(
        reservation: Reservation,
        searchType: SearchType,
        isSharedTicketSearch: Boolean
    ) {
        if (isSharedTicketSearch) {
            // hours_to_visit is the hour difference from now to the event start, cut to an Int.
            val now = ZonedDateTime.now()
            postAnalyticUseCase.post(
                Analytic.Event(
                    "link_shared_ticket",
                    "hours_to_visit" to
                            now.hoursDifference(reservation.eventStartDatetime).toInt(),
                    "ticket_provider" to reservation.ticketProvider,
                    "ticket_visit_date" to reservation.eventStartDatetime.format(
                        dateFormatForAnalytics
                    )
                )
            )
        } else {
            postAnalyticUseCase.post(
                Analytic.Event(
                    "link_purchased_tickets",
                    "num_tickets" to reservation.currentTicketNumber,
                    "origin" to searchType.name.lowercase(),
                    "hours_to_visit" to
                            ZonedDateTime.now()
                                .hoursDifference(reservation.eventStartDatetime)
                                .toInt(),
                    "ticket_provider" to reservation.ticketProvider,
                    "ticket_visit_date" to reservation.eventStartDatetime.format(
                        dateFormatForAnalytics
                    )
                )
            )
        }
    }

    /**
     * Posted only when the event start falls on today, as isTodayPrecise decides.
     */
    private fun trackOpenDayVisitEvent(reservation: Reservation) {
        if (reservation.eventStartDatetime.isTodayPrecise()) {
            postAnalyticUseCase.post(Analytic.Event("open_day_visit"))
        }
    }

    private fun checkNotificationPermission(
        context: Context,
        launcher: ActivityResultLauncher<String>,
        reservation: Reservation
    ) {
        // Runs in a coroutine because emitting to the shared flow can suspend, on the main thread
        // because the rationale dialog and the permission request are shown from it.
        coroutineScope.launch(Dispatchers.Main) {
            // Below Android 13 no runtime permission is needed for notifications, so the
            // reservation becomes Linked at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                when {
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED -> {
                        _searchTicketStateFlow.emit(Linked(reservation))
                    }

                    // The rationale check needs the Activity behind this context, not just the
                    // Context.
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        context.activity(),
                        Manifest.permission.POST_NOTIFICATIONS
                    ) -> {
                        // The dialog only chooses between requesting the permission and skipping
                        // it. Skipping still links the reservation.
                        context.showAlertDialog(
                            title = context.getString(R.string.notifications_permission_dialog_title),
                            body = context.getString(R.string.notifications_permission_dialog_body)
                        ) { okSelected ->
                            coroutineScope.launch {
                                if (okSelected) {
                                    launchNotificationPermission(launcher)
                                } else {
                                    _searchTicketStateFlow.emit(Linked(reservation))
                                }
                            }
                        }
                    }

                    else -> {
                        // After a permission request the state stays CheckForPermission. It
                        // becomes Linked only through changeStateToLinked.
                        launchNotificationPermission(launcher)
                    }
                }
            } else {
                _searchTicketStateFlow.emit(Linked(reservation))
            }
        }
    }

    private fun launchNotificationPermission(launcher: ActivityResultLauncher<String>) {
        launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Does nothing unless the current state is CheckForPermission. Otherwise it turns that pending
     * reservation into Linked, whatever the permission result was.
     */
    fun changeStateToLinked() {
        if (searchTicketsStateFlow.value is CheckForPermission) {
            coroutineScope.launch {
                val reservation = (searchTicketsStateFlow.value as CheckForPermission).reservation
                _searchTicketStateFlow.emit(Linked(reservation))
            }
        }
    }

    /**
     * The lowercased name, "manual" or "link", is sent as the origin of link_purchased_tickets.
     */
    enum class SearchType {
        MANUAL,
        LINK,
    }

    companion object {
        const val deepLinkTicketPath = "/tickets"
        const val deepLinkAppOficialPath = "/app-oficial"
    }
}
