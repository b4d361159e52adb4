/*
 * Sets RecyclerView item offsets from fixed horizontal and vertical margins, converted with toPx,
 * and from each item's span position in a GridLayoutManager. getItemOffsets first asks isDecorated
 * whether the item opted out. It then asks hasSpecificMargins whether the item's Groupie extras
 * supply their own margin pair. Only when neither applies does it derive offsets from spanPosition
 * and the layout orientation. The Item extensions at the end write the companion-object keys that
 * those checks read.
 */
package com.inqbarna.sagradafamilia.core

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.inqbarna.sagradafamilia.utils.toPx
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

class MarginItemDecoration(
    private val horizontalMargin: Int,
    private val verticalMargin: Int,
    private val columns: Int
) :
    RecyclerView.ItemDecoration() {

    /**
     * Which side of a grid row an item sits in; a null Position means there is no grid or the item
     * spans every column.
     */
    enum class Position {
        LEFT, MIDDLE, RIGHT
    }

    enum class Orientation {
        VERTICAL, HORIZONTAL, UNKNOWN
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (!isDecorated(view, parent))
            return

        with(outRect) {
            val orientation = parent.layoutManager?.getOrientation()
            val marginPair = hasSpecificMargins(view, parent)
            // Specific margins override the computed ones and are applied symmetrically, with the
            // first value on left and right and the second on top and bottom.
            when {
                marginPair != null -> {
                    //Specific margins
                    set(
                        marginPair.first.toPx(view.context),
                        marginPair.second.toPx(view.context),
                        marginPair.first.toPx(view.context),
                        marginPair.second.toPx(view.context)
                    )
                }
                else -> {
                    val position = spanPosition(view, parent)

                    val horizontalMarginPx = horizontalMargin.toPx(view.context)
                    val verticalMarginPx = verticalMargin.toPx(view.context)
                    // Sides facing another item get a quarter of the horizontal margin and outer
                    // sides get the full one; with horizontalMarginPx 16, margin4 is 4, and
                    // integer division turns 10 into 2.
                    val margin4 = horizontalMarginPx / 4
                    // Items whose adapter position is below columns, which is the first row when
                    // each item takes one span, get no top offset in a vertical list, while a
                    // horizontal one keeps verticalMarginPx. A null position matches neither side
                    // test, so such items get horizontalMarginPx on both sides.
                    if (parent.getChildAdapterPosition(view) < columns) {
                        if (orientation == Orientation.HORIZONTAL) {
                            set(
                                if (position == Position.RIGHT || position == Position.MIDDLE)
                                    margin4 else horizontalMarginPx,
                                verticalMarginPx,
                                if (position == Position.LEFT || position == Position.MIDDLE)
                                    margin4 else horizontalMarginPx,
                                verticalMarginPx
                            )
                        } else {
                            set(
                                if (position == Position.RIGHT || position == Position.MIDDLE)
                                    margin4 else horizontalMarginPx,
                                0,
                                if (position == Position.LEFT || position == Position.MIDDLE)
                                    margin4 else horizontalMarginPx,
                                verticalMarginPx
                            )
                        }
                    } else {
                        set(
                            if (position == Position.RIGHT || position == Position.MIDDLE)
                                margin4 else horizontalMarginPx,
                            verticalMarginPx,
                            if (position == Position.LEFT || position == Position.MIDDLE)
                                margin4 else horizontalMarginPx,
                            verticalMarginPx
                        )
                    }

                }
            }
        }
    }

    private fun RecyclerView.LayoutManager.getOrientation() = when (this) {
        is LinearLayoutManager -> {
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                Orientation.HORIZONTAL
            } else {
                Orientation.VERTICAL
            }
        }
        is GridLayoutManager -> {
            if (orientation == GridLayoutManager.HORIZONTAL) {
                Orientation.HORIZONTAL
            } else {
                Orientation.VERTICAL
            }
        }
        else -> Orientation.UNKNOWN
    }

    /**
     * With spanCount 3, span index 0 is LEFT, 2 is RIGHT and 1 is MIDDLE; null is returned without
     * a GridLayoutManager or when spanSize equals spanCount.
     */
    private fun spanPosition(view: View, parent: RecyclerView): Position? {
        val layoutManager = parent.layoutManager as? GridLayoutManager
        val spanCount = layoutManager?.spanCount ?: return null
        val spanSize = (view.layoutParams as GridLayoutManager.LayoutParams).spanSize
        val spanIndex =
            (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
        val lastIndex = spanCount - 1
        return if (spanCount == spanSize) {
            null
        } else {
            when (spanIndex) {
                0 -> Position.LEFT
                lastIndex -> Position.RIGHT
                else -> Position.MIDDLE
            }
        }
    }

    /**
     * Returns (horizontal, vertical) only when the view's holder is a GroupieViewHolder whose item
     * extras hold both keys; one key alone gives null.
     */
    private fun hasSpecificMargins(view: View, parent: RecyclerView): Pair<Int, Int>? {
        val viewholder = parent.getChildViewHolder(view) as? GroupieViewHolder
        return viewholder?.item?.extras?.let {
            if (it[VERTICAL] != null && it[HORIZONTAL] != null) {
                it[HORIZONTAL] as Int to it[VERTICAL] as Int
            } else null
        }
    }

    /**
     * An item is skipped only when its extras map NO_MARGIN to true; holders that aren't a
     * GroupieViewHolder, or items without the flag, are decorated.
     */
    private fun isDecorated(view: View, parent: RecyclerView): Boolean {
        val viewholder = parent.getChildViewHolder(view) as? GroupieViewHolder
        return viewholder?.item?.extras?.let {
            it[NO_MARGIN] != true
        } ?: return true
    }

    companion object {
        const val HORIZONTAL = "HorizontalMargin"
        const val VERTICAL = "VerticalMargin"
        const val NO_MARGIN = "NoMargin"
    }
}

/**
 * Stores margins that getItemOffsets applies instead of the computed ones, before toPx conversion.
 */
fun Item<*>.specificMargins(horizontalMargin: Int, verticalMargin: Int) {
    extras[MarginItemDecoration.HORIZONTAL] = horizontalMargin
    extras[MarginItemDecoration.VERTICAL] = verticalMargin
}

/**
 * Makes isDecorated return false, so the item gets no offsets at all.
 */
fun Item<*>.noDecoration() {
    extras[MarginItemDecoration.NO_MARGIN] = true
}
