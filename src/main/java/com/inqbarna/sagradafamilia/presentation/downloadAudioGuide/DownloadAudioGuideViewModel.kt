/*
 * Backs the screen where the user picks an audio guide language and starts its download. The
 * repository's guides become LanguageItem rows, and currentListItems switches between one
 * ChosenLanguageItem and the full list through the two listeners at the end of the class.
 * Downloading replaces the guide's Fetch group with one request per downloadable. Analytics are
 * posted only if every request enqueues without error, and the screen is left right after
 * enqueuing.
 */
package com.inqbarna.sagradafamilia.presentation.downloadAudioGuide

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.core.navigation.safePopBackstack
import com.inqbarna.sagradafamilia.di.GuidesPath
import com.inqbarna.sagradafamilia.domain.Analytic
import com.inqbarna.sagradafamilia.domain.DownloadAudioGuideRepository
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase
import com.inqbarna.sagradafamilia.domain.models.AudioGuide
import com.inqbarna.sagradafamilia.domain.models.Downloadable
import com.inqbarna.sagradafamilia.presentation.downloadAudioGuide.items.AudioGuideLanguageListener
import com.inqbarna.sagradafamilia.presentation.downloadAudioGuide.items.ChosenLanguageItem
import com.inqbarna.sagradafamilia.presentation.downloadAudioGuide.items.LanguageItem
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.Request
import com.xwray.groupie.viewbinding.BindableItem
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

@HiltViewModel
class DownloadAudioGuideViewModel @Inject constructor(
    downloadAudioGuideRepository: DownloadAudioGuideRepository,
    private val postAnalyticUseCase: PostAnalyticUseCase,
    savedStateHandle: SavedStateHandle,
    private val fetch: Fetch,
    private val navigationDispatcher: NavigationDispatcher,
    @GuidesPath private val guidePath: File
) : ViewModel() {

    /**
     * requireNotNull makes construction fail if any of these three arguments is missing, while
     * INSIDE_GUIDE is optional and defaults to false.
     */
    val id: Int = requireNotNull(savedStateHandle.get<Int>(AUDIOGUIDE_ID))
    val ticketProvider: String = requireNotNull(savedStateHandle.get<String>(TICKET_PROVIDER))
    val ticketEventStartTime: String = requireNotNull(savedStateHandle.get<String>(TICKET_EVENT_START_TIME))
    val insideGuide = savedStateHandle.get<Boolean>(INSIDE_GUIDE) ?: false

    /**
     * The flow emits once each time it starts. WhileSubscribed(5000) keeps it running for 5
     * seconds after the last collector leaves, so a quick re-subscribe reuses the list, but a
     * later one calls the repository again.
     */
    val audioGuide: StateFlow<List<AudioGuide>> = flow {
        emit(downloadAudioGuideRepository.getAudioGuide(id))
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = emptyList()
    )

    /**
     * The lambdas here run only when the flow is collected, after construction, so the listeners
     * and state flows declared below are initialised by then. onEach picks the default before map,
     * so the default row is the one marked selected, unless a guide is chosen already.
     */
    val languages: StateFlow<List<LanguageItem>> = audioGuide
        .onEach {
            // The default is applied only while nothing is selected, so a restart of the flow
            // keeps the user's choice. An empty list yields null and changes nothing.
            it.findDefault()?.takeIf { currentAudioGuideSelected.value == null }?.let { audioGuide ->
                currentAudioGuideSelected.value = audioGuide
                currentListItems.value =
                    listOf(ChosenLanguageItem(audioGuide).apply { onLanguageChoosen = clickListener })
            }
        }
        .map {
            it.map { audioGuide ->
                LanguageItem(audioGuide).apply {
                    onLanguageChoosen = onLanguageChoosenListener
                    // Rows are matched with AudioGuide's equals against the current selection.
                    isSelected = audioGuide == currentAudioGuideSelected.value
                }
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    /**
     * Holds what the list shows: either one ChosenLanguageItem or the LanguageItem rows.
     */
    val currentListItems = MutableStateFlow<List<BindableItem<*>>>(emptyList())
    val currentAudioGuideSelected = MutableStateFlow<AudioGuide?>(null)

    fun onDownloadClicked() {
        // Does nothing when no guide is selected. Navigation is emitted at once, without waiting
        // for the enqueue callback.
        currentAudioGuideSelected.value?.let {
            startDownload(it)
            navigationDispatcher.emit {
                // Inside a guide the host Activity is finished; otherwise the back stack is
                // popped.
                if (insideGuide) {
                    (context as Activity).finish()
                } else {
                    safePopBackstack()
                }
            }
        }
    }

    private fun startDownload(selectedAudioGuide: AudioGuide) {
        // Each downloadable becomes one Request, saved under a local path built from guidePath,
        // the guide id and the filename.
        selectedAudioGuide.listOfDownloadables
            .map { downloadable ->
                Request(
                    downloadable.url,
                    Downloadable.getLocalPath(
                        guidePath = guidePath.path,
                        audioGuideId = selectedAudioGuide.id,
                        filename = downloadable.filename
                    )
                ).apply {
                    identifier = downloadable.id.toLong()
                    // Grouping by guide id lets deleteGroup below target exactly this guide's
                    // downloads; the tag carries the language.
                    groupId = selectedAudioGuide.id
                    autoRetryMaxAttempts = 3
                    tag = selectedAudioGuide.lang
                }
            }
            .apply {
                // Removes the group's earlier downloads before the new ones are enqueued, so a
                // repeated download does not stack on the old ones.
                fetch.deleteGroup(selectedAudioGuide.id)
                fetch.enqueue(this) { requestOutcome ->
                    (requestOutcome.all { it.second == Error.NONE }).also {
                        Timber.d("Requests enqueue success: $it")
                        if (it) {
                            postEvent(selectedAudioGuide)
                        }
                    }
                }
            }
    }

    private fun postEvent(selectedAudioGuide: AudioGuide) {
        // The event key comes first, then the parameter pairs from the guide and the ticket
        // arguments.
        postAnalyticUseCase.post(
            Analytic.Event(
                key = "download_tour",
                "tour_id".to(selectedAudioGuide.id.toString()),
                "language".to(selectedAudioGuide.lang),
                "ticket_provider".to(ticketProvider),
                "ticket_visit_date".to(ticketEventStartTime)
            )
        )
    }

    fun trackScreen() {
        // The screen is reported as "tour_download_" with the guide id passed separately.
        postAnalyticUseCase.post(Analytic.ScreenEvent("tour_download_", id.toString()))
    }

    val clickListener: AudioGuideLanguageListener = AudioGuideLanguageListener {
        // Expands the single chosen row back into the full list. It sets `isSelected` on the
        // existing LanguageItem objects rather than new ones.
        currentListItems.value = languages.value.map {
            // This mutates the same LanguageItem objects held by languages, so their selection
            // marks change there too.
            it.apply {
                isSelected = it.audioguide == currentAudioGuideSelected.value
            }
        }
    }

    val onLanguageChoosenListener: AudioGuideLanguageListener = AudioGuideLanguageListener {
        // Choosing collapses the list to one ChosenLanguageItem, whose click runs clickListener to
        // expand it again.
        currentAudioGuideSelected.value = it
        currentListItems.value = listOf(ChosenLanguageItem(it).apply { onLanguageChoosen = clickListener })
    }

    companion object {
        const val AUDIOGUIDE_ID = "audioguide_id"
        const val TICKET_PROVIDER = "ticket_provider"
        const val TICKET_EVENT_START_TIME = "ticket_event_start_time"
        const val INSIDE_GUIDE = "inside_guide"
    }

}

/**
 * Tries the device language, then "en", then the first guide. With device language "ca": [es, en]
 * gives en, [es, fr] gives es, and an empty list gives null.
 */
fun List<AudioGuide>.findDefault(): AudioGuide? =
    firstOrNull { it.lang == Locale.getDefault().language }
        ?: firstOrNull { it.lang == "en" }
        ?: firstOrNull()
