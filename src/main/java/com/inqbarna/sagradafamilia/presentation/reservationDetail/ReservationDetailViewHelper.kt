/*
 * Shows one reservation's tickets in a ViewPager2 and builds the screen title with two text sizes.
 * onViewCreated streams ticket items from the view model into the adapter, attaches that adapter
 * to the pager, removes overscroll on the pager's inner RecyclerView and links the dot indicator.
 * It then applies the seeAround helper and finally calls setTitle. The title puts the localized
 * heading and the bracketed reservation id in one SpannableString, with a separate size span on
 * each part.
 */
package com.inqbarna.sagradafamilia.presentation.reservationDetail

import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.core.BasicAdapter
import com.inqbarna.sagradafamilia.core.RecyclerUtils
import com.inqbarna.sagradafamilia.databinding.FragmentReservationDetailBinding
import com.inqbarna.sagradafamilia.utils.context
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ReservationDetailViewHelper() {

    fun onViewCreated(
        binding: FragmentReservationDetailBinding,
        adapter: BasicAdapter,
        lifecycleScope: LifecycleCoroutineScope,
        viewModel: ReservationDetailViewModel,
    ) {
        // The flow is collected in lifecycleScope, so updates stop when that scope is cancelled.
        // Each emitted list is handed to adapter.update.
        viewModel.ticketItems.onEach {
            adapter.update(it)
        }.launchIn(lifecycleScope)
        binding.ticketsViewpager.adapter = adapter

        (binding.ticketsViewpager.getChildAt(0) as? RecyclerView)?.run {
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }

        // The indicator is linked after the adapter is set, so it reads the pager's page count.
        binding.dotsIndicator.setViewPager2(binding.ticketsViewpager)
        with(RecyclerUtils) { binding.ticketsViewpager.seeAround() }

        setTitle(binding,viewModel)
    }

    private fun setTitle(binding: FragmentReservationDetailBinding, viewModel: ReservationDetailViewModel) {
        val titleTextSize: Int =
            binding.context.resources.getDimensionPixelSize(R.dimen.title_size)
        val subTitleTextSize: Int =
            binding.context.resources.getDimensionPixelSize(R.dimen.subtitle_size)

        val portionOne: String = binding.context.getString(R.string.ticket_details_title)
        val portionTwo = "(${viewModel.reservation.reservationId})"

        val concatenated = TextUtils.concat(portionOne, " ", portionTwo)
        val spanContent =
            SpannableString(concatenated)
        // The title size covers only the heading, from 0 to its length. The joining space gets no
        // span.
        spanContent.setSpan(AbsoluteSizeSpan(titleTextSize), 0, portionOne.length, 0)

        val subSpan = AbsoluteSizeSpan(subTitleTextSize)
        // The subtitle span runs from the first match of the bracketed id to the end. For example,
        // heading "Tickets" and id 42 give "Tickets (42)", so this span covers 8 to 12.
        spanContent.setSpan(
            subSpan,
            concatenated.indexOf(portionTwo),
            concatenated.length,
            0
        )

        binding.yourTickets.text = spanContent
    }
}
