/*
 * Hosts the tickets tab. Once the view exists, it hands the binding, a list adapter, the
 * view-lifecycle scope, the view model and the injected navigation dispatcher to
 * TicketsViewHelper, which does all the view wiring. On each resume it asks the view model to
 * track the screen.
 */
package com.inqbarna.sagradafamilia.presentation.ticketsTab

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.core.BasicAdapter
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.databinding.FragmentTicketsBinding
import com.inqbarna.sagradafamilia.utils.viewLifecycleScope
import com.wada811.viewbinding.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TicketsFragment : Hilt_TicketsFragment(R.layout.fragment_tickets) {

	private val binding by viewBinding { FragmentTicketsBinding.bind(it) }
	private val viewModel: TicketsViewModel by viewModels()

	@Inject
	lateinit var  navigationDispatcher: NavigationDispatcher

	/**
	 * Created once per fragment instance rather than per view, so the same adapter is reused if
	 * the view is recreated.
	 */
	private val adapter = BasicAdapter()
	private val ticketsViewHelper = TicketsViewHelper()


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Runs after super so the created view exists for the binding delegate to bind.
		ticketsViewHelper.onViewCreated(binding, adapter, viewLifecycleScope, viewModel, navigationDispatcher)
	}
	
	override fun onResume() {
		super.onResume()
		viewModel.trackScreen()
	}

}
