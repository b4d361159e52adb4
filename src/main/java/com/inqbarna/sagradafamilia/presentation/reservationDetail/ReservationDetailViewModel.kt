/*
 * Shows one reservation's tickets. The reservation comes from saved navigation state, and its
 * tickets are streamed from the repository and mapped into list items whose click callbacks point
 * back into this view model. Unsharing and unlinking go through the remote repository, the audio
 * guide action emits navigation and tab commands, and the tracking methods post analytics events.
 */
package com.inqbarna.sagradafamilia.presentation.reservationDetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.core.navigation.safePopBackstack
import com.inqbarna.sagradafamilia.core.tabs.TabDispatcher
import com.inqbarna.sagradafamilia.data.audioGuideDeeplink
import com.inqbarna.sagradafamilia.data.remote.SagradaRepo
import com.inqbarna.sagradafamilia.domain.Analytic
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase
import com.inqbarna.sagradafamilia.domain.RemoteConfig
import com.inqbarna.sagradafamilia.domain.ReservationDetailRepository
import com.inqbarna.sagradafamilia.domain.models.Reservation
import com.inqbarna.sagradafamilia.domain.models.Ticket
import com.inqbarna.sagradafamilia.presentation.reservationDetail.items.TicketItem
import com.inqbarna.sagradafamilia.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ReservationDetailViewModel @Inject constructor(
    reservationDetailRepository: ReservationDetailRepository,
    private val tabDispatcher: TabDispatcher,
    private val navigationDispatcher: NavigationDispatcher,
    private val repo: SagradaRepo,
    private val remoteConfig: RemoteConfig,
    private val postAnalyticUseCase: PostAnalyticUseCase,
    savedStateHandle: SavedStateHandle,
    ) : ViewModel() {

    /**
     * Construction throws a NullPointerException if the navigation arguments carry no
     * "reservation" entry.
     */
    val reservation = savedStateHandle.get<Reservation>("reservation")!!
    /**
     * This is read each time the ticket list is mapped, so it must be assigned before ticketItems
     * is first collected, or the mapping throws UninitializedPropertyAccessException.
     */
    lateinit var showDialog: (Ticket) -> Unit

    /**
     * The upstream keeps running for 5 seconds after the last collector leaves, and the value is
     * an empty list until the first emission.
     */
    val ticketItems: StateFlow<List<TicketItem>> = reservationDetailRepository.getTicketsByRef(reservation.reservationId)
        .map {
            it.map {
                TicketItem(
                    ticket = it,
                    hasBeenShared = it.shared,
                    onAudioGuideDownloadClick = ::onAudioGuideDownloadClick,
                    onSendClick = showDialog,
                    unShareClick = ::unShareTicket,
                    unLinkClick = ::unLinkTicket,
                    remoteConfig = remoteConfig,
                    onAddWalletClick = ::onAddWalletClick
                )
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private fun unShareTicket(ticket: Ticket) {
        // This runs in viewModelScope, so the call is cancelled if the view model is cleared.
        viewModelScope.launch {
            repo.unShareTicket(ticket, reservation.isOpenDoorsProduct())
        }
    }

    private fun unLinkTicket(ticket: Ticket) {
        viewModelScope.launch {
            // Leave the screen once the last remaining ticket has been unlinked
            val popBackStack = ticketItems.value.size < 2
            repo.unlinkTicket(ticket, reservation.isOpenDoorsProduct())
            if (popBackStack) {
                navigationDispatcher.emit { safePopBackstack() }
            }
        }
    }

    private fun onAudioGuideDownloadClick() {
        // The order matters: this screen pops, the bottom tab switches to the visit section, and
        // then the audio guide opens single-top so repeated taps reuse that destination.
        navigationDispatcher.emit {
            safePopBackstack()
        }
        tabDispatcher.emit {
            selectedItemId = R.id.visit
        }
        navigationDispatcher.emit {
            navigate(
                audioGuideDeeplink,
                NavOptions.Builder().setLaunchSingleTop(true).build()
            )
        }

    }

    private fun onAddWalletClick() {
        postAnalyticUseCase.post(Analytic.Event("add_to_wallet"))
    }

    /**
     * Each tracking hook posts one fixed analytics event or screen name.
     */
    fun trackShareEvent() {
        postAnalyticUseCase.post(Analytic.Event("share_ticket"))
    }

    fun trackScreen() {
        postAnalyticUseCase.post(Analytic.ScreenEvent("ticket_detail"))
    }

    fun trackParentScreen() {
        postAnalyticUseCase.post(Analytic.ScreenEvent("tickets"))
    }
}
