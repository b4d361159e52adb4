/*
 * Extension helpers that set up a RecyclerView or ViewPager2 with a Groupie GroupAdapter. Each
 * RecyclerView setup picks or takes a layout manager, adds decorations only when the view has
 * none, attaches the adapter, then installs a single-scroll-direction guard. The guard is one
 * object registered as both touch listener and scroll listener: touch callbacks record the drag
 * delta, and the scroll-state callback reads it when dragging begins. Calling setup twice keeps
 * the first decorations, but it adds another guard each time.
 */
package com.inqbarna.sagradafamilia.core

import android.view.MotionEvent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.inqbarna.sagradafamilia.R
import com.xwray.groupie.GroupAdapter
import kotlin.math.abs

object RecyclerUtils {

    fun RecyclerView.setup(
        adapter: GroupAdapter<*>,
        horizontal: Boolean = false,
        horizontalMargin: Int = 0,
        verticalMargin: Int = horizontalMargin,
        divider: Boolean = false,
        columns: Int = 1,
        fixedSize: Boolean = false,
        reorderAllowed: Boolean = false
    ) {
        fun getLinearLayoutManager(): LinearLayoutManager {
            return LinearLayoutManager(context, if (horizontal) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL, false)
        }
        fun getGridLayoutManager(): LinearLayoutManager {
            return GridLayoutManager(context, columns)
        }
        // A columns value of 1 gives a linear list that honours horizontal; any other value builds
        // a grid, which is vertical because horizontal is not passed to it.
        val lm = if (columns == 1) {
            getLinearLayoutManager()
        } else {
            getGridLayoutManager()
        }
        // The grid shares its span count with the adapter and takes the adapter's span lookup, so
        // each Groupie item decides how many columns it covers.
        if (lm is GridLayoutManager) {
            adapter.spanCount = lm.spanCount
            lm.spanSizeLookup = adapter.spanSizeLookup
        }
        setHasFixedSize(fixedSize)
        // Decorations are added only to a view that has none, so a later call with different
        // margins or divider settings keeps the existing ones.
        if (itemDecorationCount == 0) {
            addItemDecoration(MarginItemDecoration(horizontalMargin, verticalMargin, columns))
            if (divider) {
                // The divider follows the chosen orientation; if the divider drawable cannot be
                // loaded, DividerItemDecoration keeps its own default drawable.
                addItemDecoration(DividerItemDecoration(context, lm.orientation).apply {
                    ContextCompat.getDrawable(context, R.drawable.divider)?.also { drawable ->
                        setDrawable(drawable)
                    }
                })
            }
        }
        layoutManager = lm
        setAdapter(adapter)
        enforceSingleScrollDirection()
        if (reorderAllowed) {
            ItemTouch.attachToRecyclerView(this)
        }
    }

    /**
     * Variant for a caller-built layout manager: there is no span wiring and no divider, and the
     * margins are built with a column count of 1.
     */
    fun RecyclerView.setup(
        adapter: GroupAdapter<*>,
        layoutManager: RecyclerView.LayoutManager,
        horizontalMargin: Int = 0,
        verticalMargin: Int = horizontalMargin,
        fixedSize: Boolean = false,
        reorderAllowed: Boolean = false
    ) {
        setHasFixedSize(fixedSize)
        if (itemDecorationCount == 0) {
            addItemDecoration(MarginItemDecoration(horizontalMargin, verticalMargin, 1))
        }
        this.layoutManager = layoutManager
        setAdapter(adapter)
        enforceSingleScrollDirection()
        if (reorderAllowed) {
            ItemTouch.attachToRecyclerView(this)
        }
    }

    /**
     * Stops a drag that begins along the axis the list cannot scroll. For example, a vertical list
     * whose finger moved dx=30, dy=5 before dragging began has that scroll stopped.
     */
    private class SingleScrollDirectionEnforcer: RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {

        private var scrollState = RecyclerView.SCROLL_STATE_IDLE

        private var initialTouchX : Int = 0
        private var initialTouchY : Int = 0
        private var dx : Int = 0
        private var dy: Int = 0
        /**
         * Holds -1 until a down event stores a real pointer id; while no matching index is found,
         * move events leave the delta unchanged.
         */
        private var scrollPointerId = -1

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when(e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    scrollPointerId = e.getPointerId(0)
                    // Adding .5f before truncating rounds positive coordinates to the nearest
                    // pixel, so 10.6 becomes 11.
                    initialTouchX = (e.x + .5f).toInt()
                    initialTouchY = (e.y + .5f).toInt()
                }
                // A newly added finger becomes the tracked pointer, and the origin moves to where
                // it touched down.
                MotionEvent.ACTION_POINTER_DOWN -> {
                    val idx = e.actionIndex
                    scrollPointerId = e.getPointerId(idx)
                    initialTouchX = (e.getX(idx) + .5f).toInt()
                    initialTouchY = (e.getY(idx) + .5f).toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    val idx = e.findPointerIndex(scrollPointerId)
                    // The delta stops updating once dragging starts, so it keeps the motion that
                    // triggered the drag.
                    if (idx >= 0 && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                        val x = (e.getX(idx) + .5f).toInt()
                        val y = (e.getY(idx) + .5f).toInt()
                        dx = x - initialTouchX
                        dy = y - initialTouchY
                    }
                }
            }
            // It never intercepts, so RecyclerView still handles every touch itself.
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val oldState = scrollState
            scrollState = newState

            // Only the change from idle to dragging is checked; settling and later state changes
            // pass through.
            if (oldState == RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                recyclerView.layoutManager?.let { lm ->
                    val horizontally = lm.canScrollHorizontally()
                    val vertically = lm.canScrollVertically()
                    // This applies only when exactly one axis can scroll; layouts that scroll both
                    // ways or neither are left alone.
                    if (horizontally != vertically) {
                        if (horizontally && abs(dy) > abs(dx) || vertically && abs(dx) > abs(dy)) {
                            // We detect there's a missfire interpretation in initial events, just stop it
                            recyclerView.stopScroll()
                        }
                    }
                }
            }
        }
    }

    fun RecyclerView.enforceSingleScrollDirection() {
        SingleScrollDirectionEnforcer().also {
            addOnItemTouchListener(it)
            addOnScrollListener(it)
        }
    }

    fun ViewPager2.setup(
        adapter: GroupAdapter<*>,
        itemMargin: Int = 0
    ) {
        // A margin decoration is added only for a non-zero margin, and only when no decoration
        // exists yet.
        if (getItemDecorationCount() == 0 && itemMargin != 0) {
            addItemDecoration(MarginItemDecoration(itemMargin, itemMargin, 1))
        }
        setAdapter(adapter)
    }

    fun ViewPager2.seeAround() {
        offscreenPageLimit = 1 // keep neighbouring pages ready
        // The offset is the visible slice of the next page plus the current page's margin, both
        // read from dimension resources in pixels.
        val pageTranslationX = resources.run {
            getDimension(R.dimen.viewpager_next_item_visible) + getDimension(R.dimen.viewpager_current_item_horizontal_margin)
        }
        // Pulls each page toward the centre by pageTranslationX per page of distance, so the
        // neighbours peek in; with 40px the page at position 1 moves 40px left.
        setPageTransformer { page, position -> page.translationX = -pageTranslationX * position }
        addItemDecoration(HorizontalMarginItemDecoration(context, R.dimen.viewpager_current_item_horizontal_margin))
    }
}
