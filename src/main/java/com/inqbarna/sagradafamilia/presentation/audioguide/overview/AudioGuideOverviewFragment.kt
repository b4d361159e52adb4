/*
 * Drives the audio guide overview screen: a stops list fed by the view model, a back button, and a
 * map button that opens the map with the loaded guide. Analytics run from onCreate, while list
 * collection and click listeners are set up again on each onViewCreated. List items from the view
 * model flow are pushed into one adapter owned by the fragment.
 */
package com.inqbarna.sagradafamilia.presentation.audioguide.overview

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.core.BasicAdapter
import com.inqbarna.sagradafamilia.core.RecyclerUtils
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.databinding.FragmentAudioguideOverviewBinding
import com.inqbarna.sagradafamilia.domain.Analytic
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase
import com.inqbarna.sagradafamilia.utils.viewLifecycleScope
import com.wada811.viewbinding.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

@AndroidEntryPoint
class AudioGuideOverviewFragment : com.inqbarna.sagradafamilia.presentation.audioguide.overview.Hilt_AudioGuideOverviewFragment(R.layout.fragment_audioguide_overview) {

    private val binding by viewBinding(FragmentAudioguideOverviewBinding::bind)
    private val viewModel by viewModels<AudioGuideOverviewViewModel>()

    @Inject
    lateinit var analyticUseCase: PostAnalyticUseCase
    @Inject
    lateinit var navigationDispatcher: NavigationDispatcher

    /**
     * Created with the fragment rather than the view, so the same adapter is handed to the rebuilt
     * RecyclerView on every onViewCreated.
     */
    private val adapter = BasicAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started from onCreate, so the tour event and screen tracking fire once per fragment
        // instance, not again when the view is rebuilt.
        track()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.map.setOnClickListener {
            // A tap before the guide has loaded does nothing.
            val audioguide = viewModel.audioguide.value ?: return@setOnClickListener
            navigationDispatcher.emit { navigate(R.id.map_fragment, bundleOf("audioguide" to audioguide)) }
        }
        binding.back.setOnClickListener { requireActivity().onBackPressed() }
        with(RecyclerUtils) {
            binding.stops.setup(adapter, horizontalMargin = 8)
        }
        viewModel.listItems
            .onEach { adapter.update(it) }
            .launchIn(viewLifecycleScope)
    }

    private fun track() {
        // The block waits whenever the fragment is below STARTED, so the event is posted only once
        // the screen is visible.
        lifecycleScope.launchWhenStarted {
            // Skip the null start value and wait for the loaded guide, which a recreated view
            // model replays
            val audioGuide = viewModel.audioguide.filterNotNull().firstOrNull() ?: return@launchWhenStarted
            analyticUseCase.post(Analytic.Event(
                "view_tour",
                "tour_id" to audioGuide.id.toString(),
                "language" to audioGuide.lang
            ))
            viewModel.trackScreen()
        }
    }
}
