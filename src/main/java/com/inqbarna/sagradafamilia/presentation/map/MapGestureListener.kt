/*
 * Turns confirmed single taps on a SubsamplingScaleImageView into image source coordinates and
 * hands them to a callback.
 */
package com.inqbarna.sagradafamilia.presentation.map

import android.graphics.PointF
import android.view.GestureDetector
import android.view.MotionEvent
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

class MapGestureListener(
    private val view: SubsamplingScaleImageView,
    private val onCoordinatesTouched: (PointF) -> Unit
) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // Before the image is ready there is no coordinate mapping, so taps are ignored. A null
        // result from viewToSourceCoord is dropped.
        if (view.isReady) {
            view.viewToSourceCoord(e.x, e.y)?.let(onCoordinatesTouched)
        }

        // Returns true even when no callback was made, so the tap counts as handled.
        return true
    }
}
