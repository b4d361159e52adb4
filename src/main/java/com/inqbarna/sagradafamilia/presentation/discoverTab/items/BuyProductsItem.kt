/*
 * Shows the buy-tickets card in a Groupie list. getLayout and initializeViewBinding supply the
 * view, and bind wires its button so that a tap posts two analytics events and then switches the
 * selected tab to tickets.
 */
package com.inqbarna.sagradafamilia.presentation.discoverTab.items

import android.view.View

import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.core.tabs.TabDispatcher
import com.inqbarna.sagradafamilia.databinding.ItemBuyProductsBinding
import com.inqbarna.sagradafamilia.domain.Analytic
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase
import com.xwray.groupie.viewbinding.BindableItem

class BuyProductsItem(
    private val analyticUseCase: PostAnalyticUseCase,
    private val tabDispatcher: TabDispatcher
) : BindableItem<ItemBuyProductsBinding>() {

    override fun bind(viewBinding: ItemBuyProductsBinding, position: Int) {
        // setOnClickListener replaces any earlier listener, so a recycled view never keeps a
        // handler from a previous bind.
        viewBinding.materialButton.setOnClickListener {
            // The generic discover_section event uses the same section-tag format as the donate
            // and discover cards; the second event, discover_buy_tickets, is specific to this
            // card.
            analyticUseCase.post(
                Analytic.Event(
                    "discover_section",
                    Pair("section", "buy_tickets")
                )
            )
            analyticUseCase.post(
                Analytic.Event("discover_buy_tickets")
            )

            // Switch the bottom navigation to the tickets tab
            tabDispatcher.emit {
                selectedItemId = R.id.tickets
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_buy_products
    }

    override fun initializeViewBinding(view: View): ItemBuyProductsBinding {
        return ItemBuyProductsBinding.bind(view)
    }
}
