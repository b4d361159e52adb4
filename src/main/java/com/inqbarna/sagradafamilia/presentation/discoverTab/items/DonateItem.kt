/*
 * Shows the donate card in a Groupie list. The item sets its margins when it is constructed, and
 * bind wires the button so a tap opens the donate URL in custom tabs and then posts a section
 * event and a screen event.
 */
package com.inqbarna.sagradafamilia.presentation.discoverTab.items

import android.view.View

import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.core.specificMargins
import com.inqbarna.sagradafamilia.databinding.ItemDonateBinding
import com.inqbarna.sagradafamilia.domain.Analytic
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase
import com.inqbarna.sagradafamilia.utils.context
import com.inqbarna.sagradafamilia.utils.openCustomTabs
import com.xwray.groupie.viewbinding.BindableItem

class DonateItem(
    private val analyticUseCase: PostAnalyticUseCase,
) : BindableItem<ItemDonateBinding>() {

    init {
        // This runs once per instance in init, not in bind, so rebinding a recycled view does not
        // apply the margins again.
        specificMargins(0, 24)
    }

    override fun bind(viewBinding: ItemDonateBinding, position: Int) {
        viewBinding.materialButton.setOnClickListener {
            // The URL comes from a string resource, so it is resolved through the view's context
            // at tap time.
            val url = viewBinding.context.getString(R.string.home_url_donate)
            viewBinding.context.openCustomTabs(url)

            // The section event uses the same format as the buy-tickets and discover cards; the
            // screen event that follows records discover_donate.
            analyticUseCase.post(
                Analytic.Event(
                    "discover_section",
                    Pair("section", "donate")
                )
            )

            analyticUseCase.post(
                Analytic.ScreenEvent("discover_donate")
            )
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_donate
    }

    override fun initializeViewBinding(view: View): ItemDonateBinding {
        return ItemDonateBinding.bind(view)
    }
}
