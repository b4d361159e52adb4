/*
 * Single shared list row showing the item_header_image layout. bind does nothing, so the row
 * displays only what the layout itself contains.
 */
package com.inqbarna.sagradafamilia.core

import android.view.View
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.databinding.ItemHeaderImageBinding
import com.xwray.groupie.viewbinding.BindableItem

object DiscoverHeader : BindableItem<ItemHeaderImageBinding>() {

    override fun initializeViewBinding(view: View): ItemHeaderImageBinding {
        return ItemHeaderImageBinding.bind(view)
    }

    override fun bind(viewBinding: ItemHeaderImageBinding, position: Int) {}

    override fun getLayout(): Int = R.layout.item_header_image
}
