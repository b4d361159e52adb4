/*
 * Drives the screen for one audio-guide stop. The stop is read from saved state, marked as seen
 * and logged as an analytics event when the model is created. Its guide is loaded into a StateFlow
 * once a collector subscribes. The shared audio manager's current guide/index pair and player
 * state are combined to tell whether this stop is the one playing. playOrPause depends on that
 * guide having loaded, and the media list opens with an optional video item followed by image
 * items that open the image viewer.
 */
package com.inqbarna.sagradafamilia.presentation.audioguide.stopDetail

import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.audioplayer.AudioGuideAudioManager
import com.inqbarna.sagradafamilia.audioplayer.AudioGuideAudioManager.PlayerState
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.data.local.PersistanceRepo
import com.inqbarna.sagradafamilia.domain.Analytic
import com.inqbarna.sagradafamilia.domain.AudioGuideOverviewRepository
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase
import com.inqbarna.sagradafamilia.domain.models.AudioGuide
import com.inqbarna.sagradafamilia.domain.models.Stop
import com.inqbarna.sagradafamilia.presentation.audioguide.stopDetail.items.StopImageItem
import com.inqbarna.sagradafamilia.presentation.audioguide.stopDetail.items.StopVideoItem
import com.xwray.groupie.viewbinding.BindableItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class StopDetailViewModel @Inject constructor(
    private val navigationDispatcher: NavigationDispatcher,
    private val repo: AudioGuideOverviewRepository,
    savedStateHandle: SavedStateHandle,
    private val audioGuideAudioManager: AudioGuideAudioManager,
    private val persistanceRepo: PersistanceRepo,
    private val analyticUseCase: PostAnalyticUseCase
) : ViewModel() {

    /**
     * requireNotNull throws if the navigation arguments carry no "stop", so the screen cannot be
     * built without one.
     */
    val stop: Stop = requireNotNull(savedStateHandle.get<Stop>("stop"))

    /**
     * Runs after stop is set but before audioguide and the properties below are initialized, so it
     * may only use stop.
     */
    init {
        viewModelScope.launch { persistanceRepo.addSeen(stop.id, stop.audioGuideID) }
        postEvent()
    }

    /**
     * Stays null until loaded, and for good if the repository returns null; the upstream is
     * cancelled 5 s after the last subscriber leaves.
     */
    val audioguide: StateFlow<AudioGuide?> =
        flow {
            repo.getAudioGuide(stop.audioGuideID)?.let { emit(it) }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    val isPlaying = audioGuideAudioManager.currentStop.combine(
        audioGuideAudioManager.currentState,
    ) { stopAudioGuide, state ->
        stopAudioGuide to state
    }.map {
        checkIfPlaying(it)
    }

    val isNextSelected = audioGuideAudioManager.nextStopSelected
    val isPreviousSelected = audioGuideAudioManager.previousStopSelected

    val images: List<BindableItem<out ViewBinding>> = (
        listOfNotNull(
            if (!stop.media.isAudio) StopVideoItem(stop, navigationDispatcher) else null
        ) + stop.images.map { StopImageItem(it, ::onImageClicked) }
        )

    fun playOrPause() {
        // Toggles only when the manager holds a guide and isn't on another stop; otherwise it
        // starts this stop, matched by code, and does nothing while audioguide is still null.
        if (audioGuideAudioManager.currentStop.value.first != null && !isDifferentStop()) {
            audioGuideAudioManager.togglePlayer()
        } else {
            audioguide.value?.run {
                this.stops.indexOfFirst { it.code == stop.code }.let { index ->
                    audioGuideAudioManager.playAudioguideStop(this, index)
                }
            }
        }
    }

    private fun isDifferentStop(): Boolean {
        val otherStopIndex = audioGuideAudioManager.currentStop.value.second
        val currentStopIndex = audioguide.value?.stops?.indexOf(stop)

        // False when either index is unknown, so that case counts as the same stop. With the
        // manager at index 2 and this stop at index 4, it returns true and playback restarts here.
        return (otherStopIndex != null && currentStopIndex != null && otherStopIndex != audioguide.value?.stops?.indexOf(
            stop
        ))
    }

    private fun checkIfPlaying(data: Pair<Pair<AudioGuide?, Int?>, PlayerState>): Boolean {
        val currentGuide = data.first.first
        val currentStopIndex = data.first.second
        val audioguideStop = currentGuide?.stops?.getOrNull(currentStopIndex!!)
        // True only when the state is Playing and the stop at the manager's index equals this
        // stop.
        return data.second is PlayerState.Playing && (audioguideStop == stop)
    }

    private fun onImageClicked(position: Int) {
        navigationDispatcher.emit {
            // The clicked position goes to the viewer as its starting image.
            navigate(R.id.image_viewer, bundleOf(
                "stop" to stop,
                "initialPosition" to position
            ))
        }
    }

    private fun postEvent() {
        analyticUseCase.post(
            Analytic.Event(
                key = "view_stop",
                "tour_id" to stop.audioGuideID.toString(),
                "language" to stop.lang,
                "stop_id" to stop.id.toString(),
                "code" to stop.code,
            )
        )
    }

    // Screen Tracking
    fun trackScreen() {
        // The screen name is a fixed prefix plus guide id and stop code, so guide 7 with code "12"
        // gives "7_12".
        analyticUseCase.post(
            Analytic.ScreenEvent(
                "tour_stop_",
                "${stop.audioGuideID}_${stop.code}"
            )
        )
    }
}
