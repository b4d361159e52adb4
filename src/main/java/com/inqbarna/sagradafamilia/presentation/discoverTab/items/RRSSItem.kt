/*
 * Shows a row of four social-network buttons, each opening its own imported link in custom tabs.
 * As a single object with no fields, the item shares one instance wherever it is placed, and each
 * bind only sets the click listeners.
 */
package com.inqbarna.sagradafamilia.presentation.discoverTab.items

import android.view.View

import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.data.facebook
import com.inqbarna.sagradafamilia.data.instagram
import com.inqbarna.sagradafamilia.data.twitter
import com.inqbarna.sagradafamilia.data.youtube
import com.inqbarna.sagradafamilia.databinding.ItemRrssBinding
import com.inqbarna.sagradafamilia.utils.openCustomTabs
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Being an object, the item has exactly one instance; everything it needs comes from the binding
 * passed to bind.
 */
object RRSSItem : BindableItem<ItemRrssBinding>() {

    override fun bind(viewBinding: ItemRrssBinding, position: Int) {
        // Each listener takes its context from the tapped view itself, not from the binding, and
        // passes a link constant imported from the data package.
        viewBinding.twitter.setOnClickListener {
            it.context.openCustomTabs(twitter)
        }
        viewBinding.instagram.setOnClickListener {
            it.context.openCustomTabs(instagram)
        }
        viewBinding.facebook.setOnClickListener {
            it.context.openCustomTabs(facebook)
        }
        viewBinding.youtube.setOnClickListener {
            it.context.openCustomTabs(youtube)
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_rrss
    }

    override fun initializeViewBinding(view: View): ItemRrssBinding {
        return ItemRrssBinding.bind(view)
    }

}
