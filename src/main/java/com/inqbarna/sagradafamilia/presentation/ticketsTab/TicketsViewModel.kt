/*
 * Builds the tickets tab as one state flow of Groupie groups by combining a one-shot product fetch
 * with the repository's live reservations stream. Reservations become current and past sections
 * and products a header section, and composeList orders them, adding help and reminder cards only
 * when reservations exist. Remote config flags, read once at construction, decide whether a dummy
 * group product is appended and what audio guide override each reservation item gets. Clicking an
 * audio guide download switches the tab before navigating.
 */
package com.inqbarna.sagradafamilia.presentation.ticketsTab

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import arrow.core.Either

import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.core.tabs.TabDispatcher
import com.inqbarna.sagradafamilia.data.audioGuideDeeplink
import com.inqbarna.sagradafamilia.domain.Analytic
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase
import com.inqbarna.sagradafamilia.domain.RemoteConfig
import com.inqbarna.sagradafamilia.domain.TicketRepository
import com.inqbarna.sagradafamilia.domain.models.Product
import com.inqbarna.sagradafamilia.domain.models.Reservation
import com.inqbarna.sagradafamilia.presentation.ticketsTab.items.LoadingItem
import com.inqbarna.sagradafamilia.presentation.ticketsTab.items.ProductItem
import com.inqbarna.sagradafamilia.presentation.ticketsTab.items.ReservationItem
import com.inqbarna.sagradafamilia.presentation.ticketsTab.items.currentHeader
import com.inqbarna.sagradafamilia.presentation.ticketsTab.items.helpInterCard
import com.inqbarna.sagradafamilia.presentation.ticketsTab.items.helpOpenDayInterCard
import com.inqbarna.sagradafamilia.presentation.ticketsTab.items.pastHeader
import com.inqbarna.sagradafamilia.presentation.ticketsTab.items.productHeader
import com.inqbarna.sagradafamilia.presentation.ticketsTab.items.remainderInterCard
import com.xwray.groupie.Group
import com.xwray.groupie.Section

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import androidx.navigation.NavOptions

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class TicketsViewModel @Inject constructor(
    private val ticketRepository: TicketRepository,
    private val postAnalyticUseCase: PostAnalyticUseCase,
    private val navigationDispatcher: NavigationDispatcher,
    private val tabDispatcher: TabDispatcher,
    remoteConfig: RemoteConfig
) : ViewModel() {

    /**
     * Read once when the view model is built, so later remote config changes only apply to a new
     * instance.
     */
    private val showFakeGroups: Boolean = remoteConfig.fakeGroups
    private val audioguideOverride: Boolean = remoteConfig.audioGuideAccess

    private val helpInterCardItem = helpInterCard(navigationDispatcher)
    private val helpOpenDayInterCardItem = helpOpenDayInterCard(navigationDispatcher)
    private val remainderInterCardItem = remainderInterCard(navigationDispatcher)

    /**
     * The flow is cold, so getProducts runs each time sharing restarts, for example after more
     * than five seconds without subscribers. A Left result shows LoadingItem(true) instead of
     * products, and Section(LoadingItem()) is shown before the first result.
     */
    private val productsItems = flow { emit(ticketRepository.getProducts()) }
        .map { result ->
            when (result) {
                is Either.Left -> Section(LoadingItem(true))
                is Either.Right -> mapProducts(products = result.b)
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), Section(LoadingItem()))

    private val reservations = ticketRepository.reservations

    /**
     * The null to null start means no reservation sections appear until the repository first
     * emits.
     */
    private val reservationItems = reservations
        .map { mapReservations(reservations = it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null to null)

    /**
     * Not shared with stateIn, so each collector subscribes to the repository's reservations on
     * its own.
     */
    val reservationsPresent = reservations
        .map { it.isNotEmpty() }

    // Whether the earliest reservation is an open doors day product
    private val isOpenDoorsDay = reservations
        .map {
            // An empty list gives null, which composeList treats the same as false and so picks
            // the general help card.
            it.sortedBy {
                it.eventStartDatetime
            }.firstOrNull()?.isOpenDoorsProduct()}

    /**
     * combine emits only after all four sources have produced a value, so listItems stays an empty
     * list until reservations first emits.
     */
    val listItems = combine(
        productsItems,
        reservationItems,
        reservationsPresent,
        isOpenDoorsDay
    ) { products, reservations, reservationsPresent, isOpenDoorsDay ->
        composeList(
            products = products,
            reservations = reservations,
            hasReservations = reservationsPresent,
            isOpenDoorsDay = isOpenDoorsDay
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), listOf())

    private fun mapReservations(reservations: List<Reservation>): Pair<Section?, Section?> {
        val reservationItems = reservations.map {
            ReservationItem(
                reservation = it,
                audioguideOverride = audioguideOverride,
                onAudioGuideDownloadClick = ::onAudioGuideDownloadClick,
                navigationDispatcher = navigationDispatcher
            )
        }

        // Each reservation lands in exactly one of the two partitions, and an empty partition
        // becomes null so composeList drops it along with its header.
        val pastReservationsSection = reservationItems.filter { it.reservation.isReservationPast() }.let {
            if (it.isEmpty()) null else Section(pastHeader, it)
        }

        val currentReservationsSection = reservationItems.filterNot { it.reservation.isReservationPast() }.let {
            if (it.isEmpty()) null else Section(currentHeader, it)
        }

        // The first element is the current section and the second is the past section, the order
        // composeList relies on.
        return currentReservationsSection to pastReservationsSection
    }

    private fun mapProducts(products: List<Product>): Section {
        // The dummy group item goes after all real products.
        val elements = if (showFakeGroups) listOf(ProductItem.createDummyGroupItem(postAnalyticUseCase)) else listOf()

        return Section(
            productHeader,
            products.map { ProductItem(it, postAnalyticUseCase) } + elements
        )
    }

    /**
     * The order is current section, help card, products, reminder card, then past section. With
     * only past reservations, first is null, so no help card appears, but the reminder still shows
     * when products has items.
     */
    private fun composeList(
        products: Section,
        reservations: Pair<Section?, Section?>,
        hasReservations: Boolean,
        isOpenDoorsDay: Boolean?
    ): List<Group> = listOfNotNull(
        reservations.first,
        if(hasReservations && reservations.first != null) if(isOpenDoorsDay == true) helpOpenDayInterCardItem else helpInterCardItem else null,
        products,
        if (hasReservations && products.itemCount != 0) remainderInterCardItem else null,
        reservations.second
    )


    /**
     * Posts the tickets screen event only when a caller invokes it.
     */
    fun trackScreen() {
        postAnalyticUseCase.post(Analytic.ScreenEvent("tickets"))
    }

    /**
     * The tab is selected first and then navigation runs, and launchSingleTop stops a second copy
     * of the audio guide screen if it is already on top.
     */
    private fun onAudioGuideDownloadClick() {
        tabDispatcher.emit { selectedItemId = R.id.visit }
        navigationDispatcher.emit { _ ->
            val options = NavOptions.Builder()
                .setLaunchSingleTop(true)
                .build()
            navigate(audioGuideDeeplink, options)
        }
    }
}
