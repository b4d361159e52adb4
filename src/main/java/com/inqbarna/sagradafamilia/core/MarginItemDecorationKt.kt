@file:JvmName("MarginItemDecorationKt")

package com.inqbarna.sagradafamilia.core

import com.xwray.groupie.Item

/**
 * Both keys are required for the override to take effect, and each value is passed through toPx.
 */
fun Item<*>.specificMargins(horizontalMargin: Int, verticalMargin: Int) {
    extras[MarginItemDecoration.HORIZONTAL] = horizontalMargin
    extras[MarginItemDecoration.VERTICAL] = verticalMargin
}

/**
 * The decoration then adds no offsets for this item.
 */
fun Item<*>.noDecoration() {
    extras[MarginItemDecoration.NO_MARGIN] = true
}
