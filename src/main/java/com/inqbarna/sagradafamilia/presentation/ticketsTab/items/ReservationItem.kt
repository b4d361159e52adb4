/*
 * Binds one reservation into a Groupie list row. bind() decides once whether the reservation is
 * past, and that flag greys the ticket background and hides the audio guide, guided tour, tower,
 * download and share controls. The row itself, the see-tickets link and the share button all call
 * navigateToReservationDetail. Only the download button reaches the caller, through
 * onAudioGuideDownloadClick.
 */
package com.inqbarna.sagradafamilia.presentation.ticketsTab.items

import android.view.View
import androidx.core.os.bundleOf
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.databinding.ItemReservationBinding
import com.inqbarna.sagradafamilia.domain.models.Reservation
import com.inqbarna.sagradafamilia.utils.capitalize
import com.inqbarna.sagradafamilia.utils.context
import com.inqbarna.sagradafamilia.utils.dateFormat
import com.inqbarna.sagradafamilia.utils.timeFormat
import com.inqbarna.sagradafamilia.utils.setOnBarcelonaLocalTime
import com.inqbarna.sagradafamilia.utils.visible
import com.xwray.groupie.viewbinding.BindableItem

class ReservationItem(
    val reservation: Reservation,
    val audioguideOverride: Boolean = false,
    private val onAudioGuideDownloadClick: () -> Unit,
    private val navigationDispatcher: NavigationDispatcher,
) :
    BindableItem<ItemReservationBinding>() {

    override fun bind(viewBinding: ItemReservationBinding, position: Int) {
        val isPastReservation = reservation.isReservationPast()
        // Past reservations take the grey ticket colour and others take red; the resource id is
        // resolved to a colour through the binding's context.
        val color = if (isPastReservation) R.color.grey_ticket else R.color.red
        viewBinding.ticketBg.setBackgroundColor(viewBinding.context.getColor(color))
        viewBinding.date.text =
            reservation.eventStartDatetime
                .format(dateFormat)
                .capitalize()
        // For a 10:00 start with both guided and tower visits, the row shows 09:45; with only one
        // of them it shows 10:00. Both branches pass through setOnBarcelonaLocalTime before
        // formatting.
        viewBinding.time.text =
            // Subtract 15 minutes when the visit has both guided tour and tower
            if (reservation.hasGuidedVisit && reservation.hasTowerVisit) {
                reservation.eventStartDatetime
                    .minusMinutes(15L)
                    .setOnBarcelonaLocalTime()
                    .format(timeFormat)
            } else {
                reservation.eventStartDatetime.setOnBarcelonaLocalTime().format(timeFormat)
            }
        // Exactly one ticket uses the singular string; any other count, zero included, is passed
        // as the format argument of the plural string.
        viewBinding.numberTickets.text =
            if (reservation.currentTicketNumber == 1) {
                viewBinding.context.getString(R.string.ticket_detail_one_ticket_x)
            } else {
                viewBinding.context.getString(
                    R.string.tickets_ticket_view_n_tickets_label,
                    reservation.currentTicketNumber
                )
            }
        viewBinding.seeTickets.setOnClickListener {
            navigateToReservationDetail()
        }

        // audioguideOverride shows the download button and audio guide icon even when the
        // reservation has no audio guide, but never for a past reservation.
        viewBinding.download.visible(
            !isPastReservation && (audioguideOverride || reservation.hasAudioGuideAvailable)
        )
        viewBinding.audioguideIcon.visible(
            !isPastReservation && (audioguideOverride || reservation.hasAudioGuideAvailable)
        )
        viewBinding.guidedTourIcon.visible(!isPastReservation && reservation.hasGuidedVisit)
        viewBinding.towerIcon.visible(!isPastReservation && reservation.hasTowerVisit)

        viewBinding.download.setOnClickListener {
            onAudioGuideDownloadClick()
        }

        // Sharing is offered only while at least one ticket is not yet sharedToOthers, so an empty
        // ticket list hides the button.
        viewBinding.buttonShare.visible(
            !isPastReservation && reservation.ticketList.any { !it.sharedToOthers }
        )
        viewBinding.buttonShare.setOnClickListener {
            navigateToReservationDetail()
        }

        viewBinding.root.setOnClickListener {
            navigateToReservationDetail()
        }
    }

    override fun initializeViewBinding(view: View): ItemReservationBinding {
        return ItemReservationBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_reservation
    }

    /**
     * Emits a navigation command to the reservation_detail destination, passing this row's
     * reservation in a bundle under the key "reservation".
     */
    private fun navigateToReservationDetail() {
        navigationDispatcher.emit {
            navigate(
                R.id.reservation_detail,
                bundleOf("reservation" to reservation)
            )
        }
    }
}
