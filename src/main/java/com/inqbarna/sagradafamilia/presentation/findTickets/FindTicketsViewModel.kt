/*
 * Submits reservation lookups and turns their outcome into navigation, and also posts screen
 * analytics. findReservation builds the lookup fields and asks TicketFinderDelegate to search
 * inside viewModelScope; a true result pops this screen off the back stack. The search state is
 * not kept here: the view model exposes the delegate's own StateFlow so the UI can observe it.
 */
package com.inqbarna.sagradafamilia.presentation.findTickets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.core.navigation.safePopBackstack
import com.inqbarna.sagradafamilia.domain.Analytic
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase
import com.inqbarna.sagradafamilia.domain.TicketFinderDelegate
import com.inqbarna.sagradafamilia.domain.models.ReservationFields
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class FindTicketsViewModel @Inject constructor(
    private val ticketFinderDelegate: TicketFinderDelegate,
    private val navigationDispatcher: NavigationDispatcher,
    private val postAnalyticUseCase: PostAnalyticUseCase
) : ViewModel() {

    /**
     * Same flow instance as the delegate's, so any state the delegate emits reaches observers
     * directly.
     */
    val searchTicketsStateFlow: StateFlow<TicketFinderDelegate.SearchTicketState> =
        ticketFinderDelegate.searchTicketsStateFlow

    fun findReservation(
        locator: String,
        email: String,
        date: String,
        checkBoxPpooSelected: Boolean
    ) {
        // Each call launches its own coroutine, and nothing stops two lookups from running at
        // once; the work is cancelled when the view model is cleared.
        viewModelScope.launch {
            // Locator and email are trimmed; the date string is passed unchanged.
            val fullReservationFields = ReservationFields.FullReservationFields(
                reservationId = locator.trim(),
                email = email.trim(),
                date = date,
            )
            // The checkbox flag is passed through unchanged and only the delegate interprets it.
            val result = ticketFinderDelegate.lookForTickets(fullReservationFields, checkBoxPpooSelected)

            // True closes this screen through the navigation dispatcher; false leaves it open and
            // only logs.
            if (result) {
                navigationDispatcher.emit { safePopBackstack() }
            } else if (!result) {
                Timber.i("There was an error, not dismissing screen")
            }
        }
    }

    /**
     * Screen event for this lookup screen, posted from the fragment's onViewCreated.
     */
    fun trackScreen() {
        postAnalyticUseCase.post(
            Analytic.ScreenEvent(
                key = "download_tickets"
            )
        )
    }

    /**
     * Screen event for the parent "tickets" screen, posted when this one is dismissed.
     */
    fun trackParentScreen() {
        postAnalyticUseCase.post(
            Analytic.ScreenEvent(
                key = "tickets"
            )
        )
    }

}
