/*
 * Hosts the download-audio-guide screen and delegates all of its view work to
 * DownloadAudioGuideViewHelper. The fragment owns the view binding, the view model, the list
 * adapter and the helper. When the view is created, it records the screen view and then starts the
 * helper.
 */
package com.inqbarna.sagradafamilia.presentation.downloadAudioGuide

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.core.BasicAdapter
import com.inqbarna.sagradafamilia.core.lifecycleAwareLazy
import com.inqbarna.sagradafamilia.databinding.FragmentDownloadAudioguideBinding
import com.inqbarna.sagradafamilia.utils.viewLifecycleScope
import com.wada811.viewbinding.viewBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DownloadAudioGuideFragment :
    Hilt_DownloadAudioGuideFragment(R.layout.fragment_download_audioguide) {

    private val binding by viewBinding(FragmentDownloadAudioguideBinding::bind)
    private val viewModel: DownloadAudioGuideViewModel by viewModels()
    private val adapter = BasicAdapter()
    /**
     * The helper is built on first access, which happens in onViewCreated, so the binding and
     * viewLifecycleScope it captures are read only once a view exists.
     */
    private val downloadAudioGuideViewHelper: DownloadAudioGuideViewHelper by lifecycleAwareLazy {
        DownloadAudioGuideViewHelper(
            binding,
            adapter,
            viewLifecycleScope,
            viewModel
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, before the helper wires up any flows.
        viewModel.trackScreen()
        downloadAudioGuideViewHelper.onViewCreated()
    }
}
