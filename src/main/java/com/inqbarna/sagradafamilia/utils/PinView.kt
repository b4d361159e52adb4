/*
 * Draws map pins over a zoomable image and reports taps on them. Callers hand in a list of stop
 * points, which is kept as the live pin set and redrawn through invalidate on each change. Each
 * draw groups stops by source position and places one icon per group, converting source to view
 * coordinates once the image is ready. A gesture detector hit-tests single taps against the same
 * projected positions and passes every matching stop to the registered listener.
 */
package com.inqbarna.sagradafamilia.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.presentation.map.models.StopPoint

class PinView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : SubsamplingScaleImageView(context, attr) {

    private val whitePaint = Paint().apply {
        color = Color.WHITE
        textSize = 15.px.toFloat()
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
    }

    private val blackPaint = Paint().apply {
        color = context.getColorCompat(R.color.dark_text)
        textSize = 15.px.toFloat()
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
    }

    // Keep a reference to the list of visible categories.
    private var stopPoints: MutableList<StopPoint> = mutableListOf()

    private var onPinClickListener: OnPinClickListener? = null

    init {
        initTouchListener()
    }

    /**
     * Stores the caller's list itself rather than a copy, so the later removals also change that
     * list.
     */
    fun addCategories(stopPoints: MutableList<StopPoint>) {
        this.stopPoints = stopPoints
        invalidate()
    }

    fun removeCategories(stopPoints: MutableList<StopPoint>?) {
        stopPoints?.let { this.stopPoints.removeAll(it) }
        invalidate()
    }

    fun removeAllCategories() {
        stopPoints.clear()
        invalidate()
    }

    fun setOnPinClickListener(listener: OnPinClickListener?) {
        onPinClickListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Before the image is ready, sourceToViewCoord cannot map pins, so only the base image is
        // drawn.
        if (!isReady) {
            return
        }

        // Stops sharing a position are drawn as a single pin labelled with their count.
        val stopPointsMap = stopPoints.groupBy { it.pointF }
        // For example, three stops at one point give one pin with the alternate icon, the label
        // "3" and the dark paint.
        stopPointsMap.forEach { (pointF, stopPoints) ->
            val icon = if (stopPoints.size == 1) stopPoints.first().icon else stopPoints.first().altIcon

            val vPoint = sourceToViewCoord(pointF)
            // The icon's bottom centre sits on the point: a 40×60 icon at view (100, 200) is drawn
            // from (80, 140).
            val vX = vPoint!!.x - (icon.width / 2)
            val vY = vPoint.y - (icon.height)

            val code = if (stopPoints.size == 1) stopPoints.first().stop.code else stopPoints.size.toString()
            val paint = if (stopPoints.size == 1) whitePaint else blackPaint

            // The label is drawn centred over the pin, not into the shared icon bitmap, so a
            // changed count never lands on an older one.
            canvas.drawBitmap(icon, vX, vY, whitePaint)
            // The label is centred horizontally, with its text baseline at the icon's vertical
            // middle.
            canvas.drawText(code, vX + icon.width / 2, vY + icon.height / 2, paint)
        }
    }

    private fun initTouchListener() {
        val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                if (isReady && stopPoints.isNotEmpty()) {
                    val touchPoint = PointF(e.x, e.y)
                    // Every pin is hit-tested with the first stop's icon size.
                    val width = stopPoints[0].icon.width
                    val height = stopPoints[0].icon.height
                    stopPoints.mapNotNull {
                        val pointF = sourceToViewCoord(it.pointF)
                        val x = pointF!!.x.toInt()
                        // Shifts the box centre up half an icon height, onto the middle of the
                        // drawn pin.
                        val y = (pointF.y - (height / 2)).toInt()
                        if (touchPoint.x >= x - (width / 2) && touchPoint.x <= x + (width / 2) &&
                            touchPoint.y >= y - (height / 2) && touchPoint.y <= y + (height / 2)
                        ) {
                            // Overlapping pins can all match, so the listener may receive several
                            // stops.
                            return@mapNotNull it
                        }

                        return@mapNotNull null
                    }.takeIf { it.isNotEmpty() }?.run {
                        onPinClickListener?.onPinClick(this)
                    }
                }
                return true
            }
        })

        setOnTouchListener { _, event ->
            return@setOnTouchListener gestureDetector.onTouchEvent(event)
        }
    }
}
