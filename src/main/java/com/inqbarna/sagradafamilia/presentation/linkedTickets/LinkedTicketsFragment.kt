/*
 * Shows one reservation's summary (date, time, ticket count and feature icons) above a grid of
 * "before visit" cards. onViewCreated reads the reservation from the fragment arguments, fills the
 * views and wires every click to one of the private go-to helpers. Those helpers do not navigate
 * themselves. They emit lambdas to NavigationDispatcher and TabDispatcher, so the order of the
 * emits sets the order of the steps. Crashlytics log lines record the lifecycle calls and each
 * navigation choice for crash reports.
 */
package com.inqbarna.sagradafamilia.presentation.linkedTickets

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.inqbarna.sagradafamilia.BuildConfig
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.core.BasicAdapter
import com.inqbarna.sagradafamilia.core.RecyclerUtils
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.core.tabs.TabDispatcher
import com.inqbarna.sagradafamilia.data.audioGuideDeeplink
import com.inqbarna.sagradafamilia.databinding.FragmentLinkedTicketsBinding
import com.inqbarna.sagradafamilia.domain.Analytic
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase
import com.inqbarna.sagradafamilia.domain.RemoteConfig
import com.inqbarna.sagradafamilia.domain.models.Reservation
import com.inqbarna.sagradafamilia.presentation.linkedTickets.items.BeforeVisitItem
import com.inqbarna.sagradafamilia.presentation.linkedTickets.items.BeforeVisitType
import com.inqbarna.sagradafamilia.utils.dateFormat
import com.inqbarna.sagradafamilia.utils.setOnBarcelonaLocalTime
import com.inqbarna.sagradafamilia.utils.timeFormat
import com.inqbarna.sagradafamilia.utils.visible
import com.wada811.viewbinding.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LinkedTicketsFragment : Hilt_LinkedTicketsFragment(R.layout.fragment_linked_tickets) {

    @Inject
    lateinit var navigationDispatcher: NavigationDispatcher

    @Inject
    lateinit var postAnalyticUseCase: PostAnalyticUseCase

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var tabDispatcher: TabDispatcher

    /**
     * Set in onViewCreated, and all click handlers read it. Reading it before the view is created
     * throws UninitializedPropertyAccessException.
     */
    lateinit var reservation: Reservation

    private val adapter = BasicAdapter()
    private val binding: FragmentLinkedTicketsBinding by viewBinding(FragmentLinkedTicketsBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseCrashlytics.getInstance().log("OnCreate on LinkedTicketsFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseCrashlytics.getInstance().log("onViewCreated on LinkedTicketsFragment, reservation is null: ${arguments?.getParcelable<Reservation>("reservation") == null}")
        // The "reservation" argument must hold a Parcelable Reservation. If it is missing, the
        // fragment throws instead of showing an empty screen. goToReservationDetail passes the
        // reservation on under the same key.
        reservation = requireArguments().getParcelable("reservation")
            ?: throw IllegalStateException("We need a reservation, otherwise we shouldn't be here")

        // Cards follow the declaration order of BeforeVisitType. Open-doors products drop the Send
        // card, so their grid has one card fewer.
        var cardItems = BeforeVisitType.values().toList()
        if (reservation.isOpenDoorsProduct()) {
            cardItems = cardItems.filter { it != BeforeVisitType.Send }
        }
        adapter.update(cardItems.map {
            BeforeVisitItem(it, this::onCardClicked)
        })
        with(RecyclerUtils) {
            // Lays the cards out four per row. With nested scrolling off, the list does not take
            // nested scroll events itself.
            binding.cardsList.setup(adapter, columns = 4)
            binding.cardsList.isNestedScrollingEnabled = false
        }
        binding.apply {
            this@LinkedTicketsFragment.reservation.apply {
                this@LinkedTicketsFragment.binding.reservation.date.text =
                    eventStartDatetime.format(
                        dateFormat
                    )
                this@LinkedTicketsFragment.binding.reservation.time.text =
                    if (hasGuidedVisit && hasTowerVisit) {
                        eventStartDatetime.minusMinutes(15).setOnBarcelonaLocalTime()
                            .format(timeFormat)
                    } else {
                        eventStartDatetime.setOnBarcelonaLocalTime().format(timeFormat)
                    }
                this@LinkedTicketsFragment.binding.reservation.numberTickets.text = getString(
                    R.string.tickets_ticket_view_n_tickets_label,
                    this.currentTicketNumber
                )
            }

        }
        this.binding.reservation.let {
            it.download.setOnClickListener { goToAudioguide() }
        }

        binding.arrow.setOnClickListener {
            dismiss()
        }
        binding.addWallet.setOnClickListener {
            postAnalyticUseCase.post(Analytic.Event("add_to_wallet"))
            // With exactly one ticket, the wallet button also shares that ticket in a coroutine on
            // a new MainScope, which is not tied to this fragment's lifecycle. The detail
            // navigation below runs in every case.
            if (reservation.currentTicketNumber == 1) {
                MainScope().launch {
                    val ticket = reservation.ticketList.first()
                    ticket.share(it.context)
                }
            }
            goToReservationDetail()
        }
        binding.reservation.let {
            it.seeTickets.setOnClickListener {
                goToReservationDetail()
            }
            it.buttonShare.setOnClickListener {
                goToReservationDetail()
            }
            // All three icons are hidden once the reservation is past. The audioguide icon also
            // shows when remote config grants access, even if the reservation has no audio guide.
            it.audioguideIcon.visible(
                !reservation.isReservationPast() &&
                    (remoteConfig.audioGuideAccess || reservation.hasAudioGuideAvailable)
            )
            it.guidedTourIcon.visible(!reservation.isReservationPast() && reservation.hasGuidedVisit)
            it.towerIcon.visible(!reservation.isReservationPast() && reservation.hasTowerVisit)
            // The wallet button is hidden in the huawei build flavor and for open-doors products.
            binding.addWallet.visible((BuildConfig.FLAVOR == "huawei").not() && !reservation.isOpenDoorsProduct())
        }
    }

    /**
     * Only Download, Send and Prepare lead anywhere. Any other card type is ignored by the else
     * branch.
     */
    fun onCardClicked(type: BeforeVisitType) {
        when (type) {
            BeforeVisitType.Download -> goToAudioguide()
            BeforeVisitType.Send -> goToReservationDetail()
            BeforeVisitType.Prepare -> goToPrepare()
            else -> {
            }
        }
    }

    private fun goToReservationDetail() {
        FirebaseCrashlytics.getInstance().log("Linked tickets: Go to Detail")
        // The reservation goes to the detail destination under the same "reservation" key this
        // fragment reads.
        navigationDispatcher.emit {
            _ ->

            navigate(
                R.id.reservation_detail, bundleOf(
                    "reservation" to reservation
                )
            )
        }
    }

    private fun goToPrepare() {
        FirebaseCrashlytics.getInstance().log("Linked tickets: Go to Visit")
        // Pops this screen first, then selects the visit tab.
        navigationDispatcher.emit { _ ->
            navigateUp()
        }
        tabDispatcher.emit {
            _ ->
            selectedItemId = R.id.visit
        }
    }

    private fun goToAudioguide() {
        FirebaseCrashlytics.getInstance().log("Linked tickets: Go to Audioguide")
        navigationDispatcher.emit { _ ->
            navigateUp()
        }
        tabDispatcher.emit {
                _ ->
            selectedItemId = R.id.visit
        }
        // Emitted after the pop and the tab switch, so the audioguide deeplink opens on top of the
        // visit tab. Single-top keeps a second copy from stacking if that destination is already
        // on top.
        navigationDispatcher.emit { _ ->

            navigate(
                audioGuideDeeplink,
                NavOptions.Builder().setLaunchSingleTop(true).build()
            )

        }
    }

}
