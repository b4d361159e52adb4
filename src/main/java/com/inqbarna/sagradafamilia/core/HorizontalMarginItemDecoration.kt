package com.inqbarna.sagradafamilia.core

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every page the same left and right margin, read from a dimension resource, so a pager
 * whose neighbours peek in keeps a gap around the current page.
 */
class HorizontalMarginItemDecoration(context: Context, @DimenRes horizontalMargin: Int) :
    RecyclerView.ItemDecoration() {

    private val horizontalMarginPx: Int = context.resources.getDimension(horizontalMargin).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = horizontalMarginPx
        outRect.right = horizontalMarginPx
    }
}
