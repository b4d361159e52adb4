/*
 * Binds the download screen's views to DownloadAudioGuideViewModel. onViewCreated starts
 * collecting the view model's flows in the given lifecycle scope, sets up the list and routes
 * button clicks back to the view model. The selected guide enables the button and fills the title
 * and subtitle. Each new item list refreshes the adapter and reveals the list after a short delay.
 */
package com.inqbarna.sagradafamilia.presentation.downloadAudioGuide

import androidx.lifecycle.LifecycleCoroutineScope
import com.inqbarna.sagradafamilia.core.BasicAdapter
import com.inqbarna.sagradafamilia.core.RecyclerUtils.setup
import com.inqbarna.sagradafamilia.databinding.FragmentDownloadAudioguideBinding
import com.inqbarna.sagradafamilia.domain.models.AudioGuide
import com.inqbarna.sagradafamilia.utils.context
import com.inqbarna.sagradafamilia.utils.visible
import com.inqbarna.sagradafamilia.utils.visibleNoGone
import com.xwray.groupie.viewbinding.BindableItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DownloadAudioGuideViewHelper(
    private val binding: FragmentDownloadAudioguideBinding,
    private val adapter: BasicAdapter,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val viewModel: DownloadAudioGuideViewModel

) {
    fun onViewCreated() {
        // Collected with no handler, so the flow's own upstream work runs for as long as
        // lifecycleScope is active.
        viewModel.languages.launchIn(lifecycleScope)
        viewModel.currentAudioGuideSelected.onEach(this::changeAudioGuide).launchIn(lifecycleScope)
        viewModel.currentListItems.onEach(this::onItemsChanged).launchIn(lifecycleScope)
        binding.downloadList.setup(adapter, false, 10)
        binding.downloadButton.setOnClickListener { viewModel.onDownloadClicked() }
    }

    private fun changeAudioGuide(audioGuide: AudioGuide?) {
        // A null selection disables the button and clears both texts.
        binding.downloadButton.isEnabled = audioGuide != null
        binding.title.text = audioGuide?.title
        binding.subtitle.text = audioGuide?.getDurationAndSpace(binding.context)
    }

    private fun onItemsChanged(items: List<BindableItem<*>>) {
        // Header views show only for zero or one item: 1 item shows them, 3 items hide them.
        binding.title.visible(items.size < 2)
        binding.arrow.visible(items.size < 2)
        binding.subtitle.visible(items.size < 2)
        // The list is hidden before updating, then shown again DELAY_TO_SHOW_LIST (200 ms) later.
        // Each emission launches its own delayed reveal.
        binding.downloadList.visibleNoGone(false)
        adapter.update(items)
        lifecycleScope.launch {
            delay(DELAY_TO_SHOW_LIST)
            binding.downloadList.visible(true)
        }
    }

    companion object{
        const val DELAY_TO_SHOW_LIST = 200L
    }
}
