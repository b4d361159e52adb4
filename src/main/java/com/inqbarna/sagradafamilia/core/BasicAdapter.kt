package com.inqbarna.sagradafamilia.core

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/**
 * The app's plain Groupie adapter. Open, so adapters with extra behaviour (SelectableItemAdapter)
 * build on it.
 */
open class BasicAdapter : GroupAdapter<GroupieViewHolder>() {

    /**
     * Every item currently shown, in adapter order; index i is adapter position i.
     */
    val items: List<Item<*>>
        get() = (0 until itemCount).map { getItem(it) }

    /**
     * The shown items of type T, in adapter order.
     */
    @JvmName("getItemsOfType")
    inline fun <reified T> getItems(): List<T> = items.filterIsInstance<T>()
}
