/*
 * Lets each adapter item choose how many grid spans it fills, given the total span count and its
 * own position.
 */
package com.inqbarna.sagradafamilia.presentation.discoverTab

import androidx.recyclerview.widget.GridLayoutManager
import com.inqbarna.sagradafamilia.core.BasicAdapter

class BasicSpanSizeLookup(
    private val spanCount: Int,
    private val adapter: BasicAdapter
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return adapter.getItem(position).getSpanSize(spanCount, position)
    }
}
