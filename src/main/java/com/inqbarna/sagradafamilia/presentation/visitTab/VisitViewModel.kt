/*
 * Builds the visit tab's list, which is a header item followed by info cards chosen and ordered
 * from the current visit state, the selected tag and the downloaded guide ids. The repository's
 * visit state is copied into a state flow and deduplicated. The deduplicated state drives both the
 * header creation and the card combine. The adapter reports tag selections back through
 * onSelection, which updates selectedTag and so re-runs the combine. The injected card instances
 * are shared and changed in place by attachData on every recompute before they are filtered and
 * sorted.
 */
package com.inqbarna.sagradafamilia.presentation.visitTab

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.inqbarna.sagradafamilia.core.lists.SelectableItemAdapter
import com.inqbarna.sagradafamilia.di.VisitCards
import com.inqbarna.sagradafamilia.domain.Analytic
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase
import com.inqbarna.sagradafamilia.domain.RemoteConfig
import com.inqbarna.sagradafamilia.domain.TimeStateManager
import com.inqbarna.sagradafamilia.domain.VisitRepository
import com.inqbarna.sagradafamilia.presentation.visitTab.items.AudioGuideInfoCard
import com.inqbarna.sagradafamilia.presentation.visitTab.items.CovidRulesInfoCard
import com.inqbarna.sagradafamilia.presentation.visitTab.items.InfoCardItem
import com.inqbarna.sagradafamilia.presentation.visitTab.items.MapInfoCard
import com.inqbarna.sagradafamilia.presentation.visitTab.items.VisitListHeaderItem
import com.inqbarna.sagradafamilia.presentation.visitTab.items.VisitTag
import com.inqbarna.sagradafamilia.presentation.visitTab.items.VisitTagItem
import com.inqbarna.sagradafamilia.presentation.visitTab.items.YourGuidedTourInfoCard
import com.inqbarna.sagradafamilia.presentation.visitTab.items.YourTowerTourInfoCard
import com.xwray.groupie.Group
import com.xwray.groupie.Item
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The view model is itself the adapter's selection listener, so tag taps in the list feed straight
 * back into the filtering below.
 */
@HiltViewModel
class VisitViewModel @Inject constructor(
    val visitRepository: VisitRepository,
    @VisitCards private val cardItems: List<InfoCardItem>,
    savedStateHandle: SavedStateHandle,
    private val postAnalyticUseCase: PostAnalyticUseCase,
    private val remoteConfig: RemoteConfig
) : ViewModel(), SelectableItemAdapter.SelectionListener {

    /**
     * The adapter receives savedStateHandle along with this listener, and stable ids are enabled
     * before any items are supplied.
     */
    val adapter = SelectableItemAdapter(this, savedStateHandle).apply {
        setHasStableIds(true)
    }

    /**
     * A null value means no tag filter is applied, so every card that passes the other checks is
     * shown.
     */
    private val selectedTag = MutableStateFlow<VisitTag?>(null)

    /**
     * The state holds NoTickets until the repository emits its first state.
     */
    private val _visitState = MutableStateFlow<TimeStateManager.VisitState>(TimeStateManager.NoTickets)
    /**
     * A state of the same class (so the same cardOrder) with the same reservation and audioguide
     * flag is dropped; any other reaches headerItem and listItems.
     */
    private val visitState: Flow<TimeStateManager.VisitState>
        get() = _visitState.distinctUntilChanged { old, new ->
            old::class == new::class && old.reservation == new.reservation && old.hasAudioguide == new.hasAudioguide
        }

    init {
        // The collection lasts as long as viewModelScope, and each repository emission overwrites
        // the current value.
        viewModelScope.launch {
            visitRepository.getVisitState().collect {
                _visitState.value = it
            }
        }
    }

    /**
     * The flow reads the ids once per collection, so the ids are read again only when listItems
     * restarts its upstream after its sharing has stopped.
     */
    private val downloadsInfo = flow {
        emit(visitRepository.getDownloadedGuidesIds())
    }.flowOn(Dispatchers.IO)

    private val headerItem = visitState
            .map {
                // The header takes the adapter, so it is built on the main thread even though the
                // surrounding map is already on Main.
                withContext(Dispatchers.Main) {
                    VisitListHeaderItem(
                        adapter,
                        it,
                        this@VisitViewModel
                    )
                }
            }.distinctUntilChanged()
            .onEach {
                // updateAdapter runs once for each header that is not equal to the previous one.
                it.updateAdapter()
            }
            .flowOn(Dispatchers.Main)

    /**
     * combine emits nothing until each of the four flows has emitted once, then recomputes
     * whenever any of them emits. stateIn keeps the upstream alive for 5000 ms after the last
     * subscriber leaves, and shows an empty list until then.
     */
    val listItems: Flow<List<Group>> =
        combine(visitState, headerItem, selectedTag, downloadsInfo) { visitState, headerItem, tag, list ->
            val orderIndexByClassName = visitState.cardOrder.withIndex().associate {
                it.value to it.index
            }

            cardItems.forEach {
                // Every card is updated here, including cards that the filters below then drop.
                attachData(it, visitState, list)
            }

            // All four filters repeat the cardOrder and tag checks, and a card is kept only if it
            // passes all of them.
            val filteredCards = cardItems
                    .filter {
                        filterCards(it, visitState, tag)
                    }
                    .filter { // Filter out the guided tour card from the general VISIT card set
                        filterGuidedTourCards(it, visitState, tag)
                    }
                    .filter { // Filter out the tower tour card from the general VISIT card set
                        filterTowerTourCards(it, visitState, tag)
                    }
                    .filter {
                        filterCovidRulesInfoCard(it, visitState, tag)
                    }
                    .sortedBy {
                        // Each surviving card's name is in cardOrder, because the filters require
                        // it, so the lookup finds an index.
                        orderIndexByClassName[it.javaClass.name]
                    }
            mutableListOf<Group>().apply {
                // The header is always the first group, with the cards after it.
                add(headerItem)
                addAll(filteredCards)
            }
        }
                .flowOn(Dispatchers.IO)
                .stateIn(
                        scope = viewModelScope,
                        started = SharingStarted.WhileSubscribed(5000),
                        initialValue = emptyList()
                )

    private fun attachData(card: InfoCardItem, visitState: TimeStateManager.VisitState, list: List<Int>) {
        card.state = visitState
        if (card is AudioGuideInfoCard) {
            card.downloadsInfo = list
        }
        if (card is MapInfoCard) {
            // With no reservation, mapVersion is set to null.
            card.mapVersion = visitState.reservation?.mapVersion
        }
    }

    private fun filterCards(card: InfoCardItem, state: TimeStateManager.VisitState, selectedTag: VisitTag?): Boolean {
        // When hasAudioguide is false only AudioGuideInfoCard is removed, and other cards go on to
        // the remaining checks.
        return (state.hasAudioguide || card.javaClass.name != AudioGuideInfoCard::class.java.name)
                && state.cardOrder.contains(card.javaClass.name)
                && (selectedTag == null || card.visitTags.contains(selectedTag))
    }

    private fun filterGuidedTourCards(card: InfoCardItem, state: TimeStateManager.VisitState, selectedTag: VisitTag?): Boolean {
        val reservation = state.reservation
        // YourGuidedTourInfoCard survives only when a reservation exists and has a guided visit.
        return ((reservation != null && reservation.hasGuidedVisit) || card.javaClass.name != YourGuidedTourInfoCard::class.java.name)
                && state.cardOrder.contains(card.javaClass.name)
                && (selectedTag == null || card.visitTags.contains(selectedTag))
    }

    private fun filterTowerTourCards(card: InfoCardItem, state: TimeStateManager.VisitState, selectedTag: VisitTag?): Boolean {
        val reservation = state.reservation
        // YourTowerTourInfoCard survives only when a reservation exists and has a tower visit.
        return ((reservation != null && reservation.hasTowerVisit) || card.javaClass.name != YourTowerTourInfoCard::class.java.name)
                && state.cardOrder.contains(card.javaClass.name)
                && (selectedTag == null || card.visitTags.contains(selectedTag))
    }

    private fun filterCovidRulesInfoCard(card: InfoCardItem, state: TimeStateManager.VisitState, selectedTag: VisitTag?): Boolean {
        // covidRules is read on each recompute and is not a flow, so a change shows only when
        // another input emits.
        return (remoteConfig.covidRules || card.javaClass.name != CovidRulesInfoCard::class.java.name) &&
                (state.cardOrder).contains(card.javaClass.name) &&
                (selectedTag == null || card.visitTags.contains(selectedTag))
    }

    override fun onSelection(selectedItems: List<Item<*>>) {
        // Only the first selected VisitTagItem counts, and an empty selection gives null, which
        // clears the tag filter.
        selectedTag.value = selectedItems.filterIsInstance<VisitTagItem>().map { it.visitTag }.firstOrNull()
    }

    /**
     * The call suspends until the repository delivers its first state.
     */
    suspend fun forceStateUpdate() {
        // Only the first emission is taken. If its class, reservation and audioguide flag match
        // the current state, nothing downstream changes.
        _visitState.value = visitRepository.getVisitState().first()
    }

    fun trackScreen() {
        // Each call posts a new screen event named "visit".
        postAnalyticUseCase.post(Analytic.ScreenEvent("visit"))
    }
}
