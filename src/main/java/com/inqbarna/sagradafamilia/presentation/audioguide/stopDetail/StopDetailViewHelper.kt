/*
 * Wires the stop detail screen's views to its view model, the audio manager and the navigation
 * dispatcher. onViewCreated sets click handlers for back, map and play, fills the image pager and
 * text fields from the view model's stop, and collects view-model flows in the lifecycle scope.
 * The play-state flow swaps the play icon. The next and previous flows pop the current screen,
 * then open a neighbouring stop. That stop is found by index in the audio manager's current-stop
 * pair and takes the location of the stop named by its code prefix.
 */
package com.inqbarna.sagradafamilia.presentation.audioguide.stopDetail

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleCoroutineScope
import coil.load
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.audioplayer.AudioGuideAudioManager
import com.inqbarna.sagradafamilia.core.BasicAdapter
import com.inqbarna.sagradafamilia.core.RecyclerUtils
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.core.navigation.safePopBackstack
import com.inqbarna.sagradafamilia.databinding.FragmentStopDetailBinding
import com.inqbarna.sagradafamilia.utils.visible
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class StopDetailViewHelper(
    private val activity: Activity,
    private val binding: FragmentStopDetailBinding,
    private val viewModel: StopDetailViewModel,
    private val navigationDispatcher: NavigationDispatcher,
    private val lifecycleCoroutineScope: LifecycleCoroutineScope,
    private val audioGuideAudioManager: AudioGuideAudioManager,
    private val adapter: BasicAdapter
) {
    /**
     * Each call launches a fresh set of collectors in the lifecycle scope, so it belongs once per
     * created view.
     */
    fun onViewCreated() {
        binding.back.setOnClickListener {
            activity.onBackPressed()
        }

        binding.map.setOnClickListener {
            val stop = viewModel.stop

            // The stop is read when the click happens and passed to the map under the "stop" key.
            navigationDispatcher.emit {
                navigate(
                    R.id.map_fragment,
                    bundleOf(
                        "stop" to stop
                    )
                )
            }
        }

        // The adapter gets its images before the pager is set up with it.
        adapter.update(viewModel.images)

        with(RecyclerUtils) {
            binding.images.setup(adapter)
        }

        with(RecyclerUtils) { binding.images.seeAround() }

        // Runs on every emitted play state, loading the pause icon while playing and the play icon
        // otherwise.
        viewModel.isPlaying
            .onEach { isPlaying ->
                binding.play.load(
                    if (isPlaying) {
                        R.drawable.pause_fill_svg
                    } else {
                        R.drawable.play_fill_svg
                    }
                )
            }.launchIn(lifecycleCoroutineScope)

        viewModel.isNextSelected
            .onEach { isClicked ->
                if (isClicked) {
                    // The pop is emitted before the navigate, so the next detail replaces this one
                    // instead of stacking on it.
                    navigationDispatcher.emit {
                        safePopBackstack()
                    }
                    // The next stop takes the location of its parent stop (code part before the first ".")
                    val next =
                        audioGuideAudioManager.currentStop.value.first?.stops?.getOrNull(
                            audioGuideAudioManager.currentStop.value.second + 1
                        )?.let {
                            // For example, with index 3 the next stop is at 4; if its code is
                            // "12.2", split gives "12" and the stop coded "12" lends its location.
                            // A code without "." matches itself. If no stop matches, [0] throws
                            // IndexOutOfBoundsException.
                            it.copy(
                                location = audioGuideAudioManager.currentStop.value.first!!.stops.filter {
                                        stop ->
                                    stop.code == audioGuideAudioManager
                                        .currentStop
                                        .value
                                        .first
                                        ?.stops
                                        ?.get(audioGuideAudioManager.currentStop.value.second + 1)
                                        ?.code
                                        ?.split(".")
                                        ?.get(0)
                                }[0].location
                            )
                        }
                    // On the last stop getOrNull gives null, so only the pop is emitted.
                    if (next != null) {
                        navigationDispatcher.emit {
                            navigate(
                                R.id.stop_detail,
                                bundleOf(
                                    "stop" to next
                                )
                            )
                        }
                    }
                }
            }.launchIn(lifecycleCoroutineScope)

        viewModel.isPreviousSelected
            .onEach { isClicked ->
                if (isClicked) {
                    // Mirrors the next branch with index minus one.
                    navigationDispatcher.emit {
                        safePopBackstack()
                    }
                    // The previous stop takes the location of its parent stop (code part before the first ".")
                    val prev =
                        audioGuideAudioManager.currentStop.value.first?.stops?.getOrNull(
                            audioGuideAudioManager.currentStop.value.second - 1
                        )?.let {
                            // At index 0 the lookup uses -1, getOrNull returns null, and nothing
                            // is copied.
                            it.copy(
                                location = audioGuideAudioManager.currentStop.value.first!!.stops.filter {
                                        stop ->
                                    stop.code == audioGuideAudioManager
                                        .currentStop
                                        .value
                                        .first
                                        ?.stops
                                        ?.get(audioGuideAudioManager.currentStop.value.second - 1)
                                        ?.code
                                        ?.split(".")
                                        ?.get(0)
                                }[0].location
                            )
                        }
                    if (prev != null) {
                        navigationDispatcher.emit {
                            navigate(
                                R.id.stop_detail,
                                bundleOf(
                                    "stop" to prev
                                )
                            )
                        }
                    }
                }
            }.launchIn(lifecycleCoroutineScope)

        // Collected only for its side effects; its values are not used here.
        viewModel.audioguide.launchIn(lifecycleCoroutineScope)

        binding.play.setOnClickListener {
            viewModel.playOrPause()
        }
        // Hidden when there are no images or the first description is null or blank.
        binding.imageDescription.visible(
            viewModel.stop.images.firstOrNull()?.description?.isNotBlank() ?: false
        )

        // Set even when null, which leaves the view empty.
        binding.imageDescription.text = viewModel.stop.images.firstOrNull()?.description

        // Binds the page indicator to the pager only after the adapter is attached.
        binding.indicator.setViewPager2(binding.images)

        binding.title.text = viewModel.stop.title
        binding.body.text = viewModel.stop.description
    }
}
