/*
 * A view-binding item that takes its selected state from the first bind payload, which
 * SelectableItemAdapter supplies as a Boolean on every bind.
 */
package com.inqbarna.sagradafamilia.core.lists

import androidx.viewbinding.ViewBinding

import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.OnItemLongClickListener
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

abstract class SelectableItem<T : ViewBinding> : BindableItem<T>() {
    /**
     * The adapter sets itself here when the item is added.
     */
    var onItemClick: OnItemClickListener? = null

    var isSelected: Boolean = false
        private set

    override fun bind(
        viewHolder: GroupieViewHolder<T>,
        position: Int,
        payloads: MutableList<Any>,
        onItemClickListener: OnItemClickListener?,
        onItemLongClickListener: OnItemLongClickListener?
    ) {

        // The first payload must be a Boolean or absent; with no payloads the earlier state stays.
        isSelected = payloads.firstOrNull() as Boolean? ?: isSelected

        super.bind(viewHolder, position, payloads, onItemClickListener, onItemLongClickListener)
    }
}
