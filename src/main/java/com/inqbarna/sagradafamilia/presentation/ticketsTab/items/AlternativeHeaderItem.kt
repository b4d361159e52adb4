/*
 * Defines a Groupie list row with a title and an optional subtitle, both given as string resource
 * ids, plus shared header rows for the tickets and discover lists. Each bind turns the resource
 * ids into text through the view's context.
 */
package com.inqbarna.sagradafamilia.presentation.ticketsTab.items

import android.view.View
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.databinding.ItemAltHeaderBinding
import com.inqbarna.sagradafamilia.utils.context
import com.inqbarna.sagradafamilia.utils.visible
import com.xwray.groupie.viewbinding.BindableItem

class AlternativeHeaderItem(
    val title: Int,
    val subtitle: Int? = null,
) : BindableItem<ItemAltHeaderBinding>() {

    override fun bind(viewBinding: ItemAltHeaderBinding, position: Int) {
        viewBinding.title.text = viewBinding.context.getString(title)
        // When there is no subtitle, the view is hidden and its text is set to null, so a recycled
        // row that showed a subtitle keeps no stale text.
        viewBinding.subtitle.visible(subtitle != null)
        viewBinding.subtitle.text = subtitle?.let { viewBinding.context.getString(it) }
    }

    override fun initializeViewBinding(view: View) = ItemAltHeaderBinding.bind(view)
    override fun getLayout() = R.layout.item_alt_header
}

/**
 * Tickets group
 */
val currentHeader = AlternativeHeaderItem(
    R.string.tickets_tab_your_tickets_title,
    R.string.tickets_tab_your_tickets_subtitle
)
val pastHeader = AlternativeHeaderItem(
    R.string.tickets_tab_expired_tickets_title,
    R.string.tickets_tab_expired_tickets_subtitle
)

/**
 * Discover group
 */
val productHeader = AlternativeHeaderItem(R.string.discover_buy_tickets_card_buy_button)
