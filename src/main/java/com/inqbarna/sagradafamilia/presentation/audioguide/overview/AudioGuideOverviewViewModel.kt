/*
 * Backs the audio guide overview screen by reading the guide id and two ticket strings from the
 * saved navigation arguments, loading the guide once, and combining it with the repository's
 * stream of seen stop ids into Groupie groups: one header, then one item per stop. Stop items call
 * back into playMedia, which passes the loaded guide and a stop index to the audio manager.
 */
package com.inqbarna.sagradafamilia.presentation.audioguide.overview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.inqbarna.sagradafamilia.audioplayer.AudioGuideAudioManager
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.domain.Analytic
import com.inqbarna.sagradafamilia.domain.AudioGuideOverviewRepository
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase
import com.inqbarna.sagradafamilia.domain.models.AudioGuide
import com.inqbarna.sagradafamilia.domain.models.Stop
import com.inqbarna.sagradafamilia.presentation.audioguide.overview.items.AudioGuideHeaderItem
import com.inqbarna.sagradafamilia.presentation.audioguide.overview.items.AudioGuideStopItem
import com.xwray.groupie.Group
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

@HiltViewModel
class AudioGuideOverviewViewModel @Inject constructor(
    private val repo: AudioGuideOverviewRepository,
    savedState: SavedStateHandle,
    internal val navigationDispatcher: NavigationDispatcher,
    private val audioGuideAudioManager: AudioGuideAudioManager,
    private val postAnalyticUseCase: PostAnalyticUseCase,
) : ViewModel() {
    /**
     * requireNotNull throws if a key is absent, so every navigation here must set all three
     * arguments.
     */
    val id: Int = requireNotNull(savedState[AUDIOGUIDE_ID])
    val ticketProvider: String = requireNotNull(savedState[TICKET_PROVIDER])
    val ticketEventStartTime: String = requireNotNull(savedState[TICKET_EVENT_START_TIME])

    /**
     * Emits whenever either the current stop or the player state changes, keeping only the guide
     * half of the current-stop pair.
     */
    val isPlaying: Flow<Pair<AudioGuide?, AudioGuideAudioManager.PlayerState>> =
        audioGuideAudioManager.currentStop.combine(
            audioGuideAudioManager.currentState
        ) { stopAudioGuide, state ->
            stopAudioGuide.first to state
        }

    /**
     * Emits at most once; if the repository returns null the state stays at its initial null, and
     * listItems stays empty.
     */
    val audioguide: StateFlow<AudioGuide?> = flow {
        repo.getAudioGuide(id)?.let {
            emit(it)
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    val seenStops: Flow<List<Int>> = repo.getSeenStops(id)

    /**
     * Nothing is built until both flows have emitted, and each new seen-stop list rebuilds every
     * item.
     */
    val listItems: StateFlow<List<Group>> = audioguide.combine(
        repo.getSeenStops(id),
        ::composeList
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private suspend fun composeList(
        audioGuide: AudioGuide?,
        seenStops: List<Int>
    ): List<Group> = withContext(Dispatchers.IO) {
        if (audioGuide == null) return@withContext emptyList()
        val headerItems = listOf(
            AudioGuideHeaderItem(
                audioGuide,
                seenStops,
                navigationDispatcher,
                ticketProvider,
                ticketEventStartTime
            )
        )
        // A stop is marked seen when its id is in seenStops, so with seenStops [3, 7] only stops
        // with id 3 and 7 are marked.
        val stops = audioGuide.stops.map { stop ->
            AudioGuideStopItem(
                stop,
                seen = seenStops.any { it == stop.id },
                this@AudioGuideOverviewViewModel::playMedia,
                navigationDispatcher,
                audioGuide.stops
            )
        }

        return@withContext headerItems + stops
    }

    internal fun playMedia(stop: Stop) {
        // Does nothing if the guide has not loaded yet.
        val audioGuide = audioguide.value ?: return
        // The stop is found by code, not id.
        audioGuideAudioManager.playAudioguideStop(audioGuide, audioGuide.stops.indexOfFirst { it.code == stop.code })
    }

    companion object {
        const val AUDIOGUIDE_ID = "audioguideId"
        const val TICKET_PROVIDER = "ticket_provider"
        const val TICKET_EVENT_START_TIME = "ticket_event_start_time"
    }

    fun trackScreen() {
        // Before the guide loads, the id becomes the text "null" and the language is empty.
        postAnalyticUseCase.post(Analytic.ScreenEvent("tour_detail_", audioguide.value?.id.toString(), "language" to (audioguide.value?.lang?:"")))
    }
}
