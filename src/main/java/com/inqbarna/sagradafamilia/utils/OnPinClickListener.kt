/*
 * Callback that receives the list of stop points for a clicked pin.
 */
package com.inqbarna.sagradafamilia.utils

import com.inqbarna.sagradafamilia.presentation.map.models.StopPoint

interface OnPinClickListener {
    fun onPinClick(stopPoints: List<StopPoint>)
}
