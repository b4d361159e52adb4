/*
 * Pairs a Stop with its point in source-image coordinates and two 36.px marker bitmaps, filled and
 * unfilled, which are rendered once at construction; getCoordinatesRelativeToView maps that point
 * onto a SubsamplingScaleImageView's current view.
 */
package com.inqbarna.sagradafamilia.presentation.map.models

import android.content.Context
import android.graphics.PointF
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.domain.models.Stop
import com.inqbarna.sagradafamilia.utils.px

class StopPoint(val stop: Stop, context: Context) {
    /**
     * Construction throws IllegalArgumentException for a stop without coordinates, so every
     * StopPoint has a point.
     */
    val pointF: PointF = requireNotNull(stop.coordinates)
    private val drawable = requireNotNull(AppCompatResources.getDrawable(context, R.drawable.marker_fill))
    private val altDrawable = requireNotNull(AppCompatResources.getDrawable(context, R.drawable.marker_no_fill))
    val icon = drawable.toBitmap(width = 36.px, height = 36.px)
    val altIcon = altDrawable.toBitmap(width = 36.px, height = 36.px)

    /**
     * The nullable result of sourceToViewCoord is passed through as is.
     */
    fun getCoordinatesRelativeToView(view: SubsamplingScaleImageView): PointF? {
        return view.sourceToViewCoord(pointF)
    }
}
