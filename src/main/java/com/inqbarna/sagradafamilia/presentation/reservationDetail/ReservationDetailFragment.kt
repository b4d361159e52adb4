/*
 * Shows a reservation's details, handing the binding, adapter, view-lifecycle scope and view model
 * to ReservationDetailViewHelper for the view setup. The view model's showDialog callback is
 * pointed at shareTicket, so share requests come back here. Sharing the last audioguide ticket
 * first needs confirmation in a MaterialDialog. Screen views, shares and dismissal are reported
 * through the view model's tracking calls.
 */
package com.inqbarna.sagradafamilia.presentation.reservationDetail

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.core.BasicAdapter
import com.inqbarna.sagradafamilia.core.lifecycleAwareLazy
import com.inqbarna.sagradafamilia.data.shareTicket
import com.inqbarna.sagradafamilia.databinding.FragmentReservationDetailBinding
import com.inqbarna.sagradafamilia.domain.models.Ticket
import com.inqbarna.sagradafamilia.utils.viewLifecycleScope
import com.wada811.viewbinding.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ReservationDetailFragment :
    Hilt_ReservationDetailFragment(R.layout.fragment_reservation_detail) {

    private val binding by viewBinding { FragmentReservationDetailBinding.bind(it) }
    internal val viewModel by viewModels<ReservationDetailViewModel>()
    private val adapter = BasicAdapter()
    private val reservationDetailViewHelper = ReservationDetailViewHelper()
    private val dialog by lifecycleAwareLazy {
        MaterialDialog(requireContext()).message(R.string.lose_audioguide_message)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound reference to this fragment instance, reassigned on every view creation.
        viewModel.showDialog = ::shareTicket
        reservationDetailViewHelper.onViewCreated(binding, adapter, viewLifecycleScope, viewModel)
        viewModel.trackScreen()
    }

    internal fun shareTicket(ticket: Ticket) {
        viewModel.trackShareEvent()
        val numberAudioguide =
            viewModel.ticketItems.value.count { it.ticket.hasAudioGuideAvailable }
        val isAudioguideTicket = ticket.hasAudioGuideAvailable

        // Ask for confirmation before sharing the only audioguide ticket
        if (numberAudioguide < 2 && isAudioguideTicket) {
            // The lazily built dialog is reused on every share, with only this ticket's listener;
            // the share only runs if the user confirms.
            dialog.cancelable(true).clearPositiveListeners().positiveButton {
                lifecycleScope.launch {
                    // Both paths share through the fragment's lifecycleScope, passing whether the
                    // reservation is an open-doors product.
                    requireContext().shareTicket(ticket, viewModel.reservation.isOpenDoorsProduct())
                }
            }.show()
        } else {
            lifecycleScope.launch {
                requireContext().shareTicket(ticket, viewModel.reservation.isOpenDoorsProduct())
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dismissal is reported as a view of the parent screen.
        viewModel.trackParentScreen()
    }
}
