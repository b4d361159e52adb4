package com.inqbarna.sagradafamilia.core

import androidx.recyclerview.widget.ItemTouchHelper

/**
 * Custom implementation from [ItemTouchCallback]
 */
object ItemTouch: ItemTouchHelper(ItemTouchCallback)
