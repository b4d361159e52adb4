/*
 * Maps booleans and sibling visibilities to View constants. unlessAnyVisible returns GONE when any
 * other is VISIBLE or INVISIBLE and otherwise returns the receiver, so an empty array keeps it.
 */
package com.inqbarna.sagradafamilia.utils

import android.view.View

object VisibilityHelper {
    fun Int.unlessVisible(other: Int): Int {
        return unlessAnyVisible(arrayOf(other))
    }

    fun Int.unlessAnyVisible(others: Array<Int>): Int {
        if (others.any { it != View.GONE }) {
            return View.GONE
        }
        return this
    }

    fun Boolean.toVisibility(): Int = if(this) View.VISIBLE else View.GONE

    fun Boolean.toVisibilityNoGone(): Int = if(this) View.VISIBLE else View.INVISIBLE
}
