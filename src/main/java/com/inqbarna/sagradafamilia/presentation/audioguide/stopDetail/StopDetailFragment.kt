/*
 * Shows one audio guide stop: once the view exists, it passes the binding, view model, injected
 * audio manager and navigation dispatcher, a view-lifecycle scope and a list adapter to a helper
 * that sets up the screen, then asks the view model to track the screen.
 */
package com.inqbarna.sagradafamilia.presentation.audioguide.stopDetail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.audioplayer.AudioGuideAudioManager
import com.inqbarna.sagradafamilia.core.BasicAdapter
import com.inqbarna.sagradafamilia.core.lifecycleAwareLazy
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.databinding.FragmentStopDetailBinding
import com.inqbarna.sagradafamilia.utils.viewLifecycleScope
import com.wada811.viewbinding.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class StopDetailFragment :
    Hilt_StopDetailFragment(R.layout.fragment_stop_detail) {

    @Inject
    lateinit var audioGuideAudioManager: AudioGuideAudioManager

    @Inject
    lateinit var navigationDispatcher: NavigationDispatcher

    private val binding by viewBinding { FragmentStopDetailBinding.bind(it) }
    private val viewModel: StopDetailViewModel by viewModels()

    /**
     * Built lazily because requireActivity and the binding only work once the fragment is attached
     * and has a view, and its first use is in onViewCreated.
     */
    private val viewHelper by lifecycleAwareLazy {
        StopDetailViewHelper(
            requireActivity(),
            binding,
            viewModel,
            navigationDispatcher,
            viewLifecycleScope,
            audioGuideAudioManager,
            adapter
        )
    }

    /**
     * This is declared after the helper but is already set when the helper is built, because it is
     * assigned at construction, before the lazy block first runs.
     */
    private val adapter = BasicAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewHelper.onViewCreated()
        viewModel.trackScreen()
    }
}
