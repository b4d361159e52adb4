/*
 * Builds the fixed list of groups that the discover screen shows, and records the screen-view
 * analytic. The list is built once, when the view model is constructed, and the fragment reads it
 * from there. Every item gets the analytics use case. Only the buy-products item also gets the tab
 * dispatcher.
 */
package com.inqbarna.sagradafamilia.presentation.discoverTab

import androidx.lifecycle.ViewModel
import com.inqbarna.sagradafamilia.core.DiscoverHeader
import com.inqbarna.sagradafamilia.core.tabs.TabDispatcher
import com.inqbarna.sagradafamilia.domain.Analytic
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase
import com.inqbarna.sagradafamilia.presentation.discoverTab.items.BuyProductsItem
import com.inqbarna.sagradafamilia.presentation.discoverTab.items.DiscoverCard
import com.inqbarna.sagradafamilia.presentation.discoverTab.items.DiscoverItem
import com.inqbarna.sagradafamilia.presentation.discoverTab.items.DonateItem
import com.inqbarna.sagradafamilia.presentation.discoverTab.items.RRSSItem
import com.xwray.groupie.Group
import com.xwray.groupie.Section
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DiscoverViewModel @Inject constructor(
    private val tabDispatcher: TabDispatcher,
    private val postAnalyticUseCase: PostAnalyticUseCase
) : ViewModel() {

    /**
     * Set at construction, so composeList runs once per view model and the same group instances
     * are handed out on every read.
     */
    val cards: List<Group> = composeList()

    private fun composeList(): List<Group> {

        // Creates one item per DiscoverCard constant, in declaration order.
        val list = DiscoverCard.values().map { card ->
            DiscoverItem(card, postAnalyticUseCase)
        }

        // The order of this list is the display order: the header section with the card items
        // first, then the buy-products, donate and RRSSItem entries.
        return listOf(
            Section(DiscoverHeader, list),
            BuyProductsItem(postAnalyticUseCase, tabDispatcher),
            DonateItem(postAnalyticUseCase),
            RRSSItem
        )
    }

    fun trackScreen() {
        postAnalyticUseCase.post(Analytic.ScreenEvent("discover"))
    }
}
