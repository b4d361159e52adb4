/*
 * Wires the tickets screen's views to TicketsViewModel. It sets up the list with the adapter, then
 * collects two view-model flows. List emissions go to the adapter, and the reservations flag
 * toggles the bought-tickets card. Clicking that card emits a navigation to find_tickets through
 * the dispatcher.
 */
package com.inqbarna.sagradafamilia.presentation.ticketsTab

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleCoroutineScope
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.core.BasicAdapter
import com.inqbarna.sagradafamilia.core.RecyclerUtils.setup
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.databinding.FragmentTicketsBinding
import com.inqbarna.sagradafamilia.utils.visible
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TicketsViewHelper {
	@SuppressLint("RestrictedApi")
	fun onViewCreated(binding: FragmentTicketsBinding, adapter: BasicAdapter, lifecycleScope: LifecycleCoroutineScope, viewModel: TicketsViewModel, navigationDispatcher: NavigationDispatcher) {
		binding.ticketsList.setup(adapter, horizontalMargin = 12)

		// Both collections run in the scope passed in, so updates stop once that scope is
		// cancelled.
		viewModel.listItems.onEach {
			adapter.update(it)
		}.launchIn(lifecycleScope)

		// The "bought tickets" card is only shown while there are no reservations
		viewModel.reservationsPresent.onEach {
			binding.boughtTickets.root.visible(it.not())
		}.launchIn(lifecycleScope)

		binding.boughtTickets.root.setOnClickListener {
			// The navigate call is wrapped in a block handed to the dispatcher rather than run
			// here.
			navigationDispatcher.emit {
				navigate(R.id.find_tickets)
			}
		}
	}
}
