/*
 * Renders one card of a Groupie list from a BeforeVisitType. Binding loads the type's icon and
 * string title into the card, and a tap on the card passes that same type back to the caller's
 * callback.
 */
package com.inqbarna.sagradafamilia.presentation.linkedTickets.items

import android.view.View
import coil.load
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.databinding.ItemStepsCardBinding
import com.inqbarna.sagradafamilia.utils.context
import com.xwray.groupie.viewbinding.BindableItem

class BeforeVisitItem(
    private val beforeVisitType: BeforeVisitType,
    private val onClick: (BeforeVisitType)-> Unit
) : BindableItem<ItemStepsCardBinding>() {

    override fun initializeViewBinding(view: View) = ItemStepsCardBinding.bind(view)

    override fun getLayout() = R.layout.item_steps_card

    /**
     * Groupie calls this for each row shown, so the click listener is set again on every bind and
     * always refers to this item's type.
     */
    override fun bind(viewBinding: ItemStepsCardBinding, position: Int) {
        viewBinding.icon.load(beforeVisitType.icon)
        viewBinding.title.text = viewBinding.context.getString(beforeVisitType.title)
        viewBinding.root.setOnClickListener { onClick(beforeVisitType) }
    }
}
