/*
 * List row that shows a LazySpannable in the item_header layout, whose root view is a TextView.
 */
package com.inqbarna.sagradafamilia.core

import android.view.View
import android.widget.TextView
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.databinding.ItemHeaderBinding
import com.inqbarna.sagradafamilia.utils.context
import com.xwray.groupie.viewbinding.BindableItem

class HeaderItem(private val spannable: LazySpannable): BindableItem<ItemHeaderBinding>() {
    override fun bind(viewBinding: ItemHeaderBinding, position: Int) {
        // The spannable is rebuilt from the view's context on every bind. SPANNABLE stores the
        // text as a Spannable.
        viewBinding.root.setText(spannable.getSpannable(viewBinding.context), TextView.BufferType.SPANNABLE)
    }

    override fun initializeViewBinding(view: View): ItemHeaderBinding = ItemHeaderBinding.bind(view)

    override fun getLayout(): Int {
        return R.layout.item_header
    }
}
