/*
 * Draws the bottom navigation bar's background as a filled outline with a raised, rounded middle
 * peak and a soft shadow, instead of a flat color. The outline is written in a fixed 375 by 95
 * coordinate space. It is rescaled to the view's current size on every draw, so the shape
 * stretches with the view. The plain background is set transparent at construction. Only the drawn
 * path then shows behind the menu items, which are child views drawn after onDraw.
 */
package com.inqbarna.sagradafamilia.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.inqbarna.sagradafamilia.R

class CustomBottomNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    BottomNavigationView(context, attrs) {
    private val drawColor = ResourcesCompat.getColor(resources, R.color.tab_bar_white, null)
    private val shadowColor = ResourcesCompat.getColor(resources, R.color.tab_bar_shadow, null)
    /**
     * Each path x below is multiplied by width/375 and each y by height/95.
     */
    private val viewportWidth = 375f
    private val viewportHeight = 95f
    private val paint = Paint().apply {
        color = drawColor
        isAntiAlias = true
        isDither = true
        setShadowLayer(8.px.toFloat(), 0f, 0f, shadowColor)
        style = Paint.Style.FILL_AND_STROKE
    }

    init {
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val svgPath = Path().apply {
            // Scale factors, for example a 750 by 190 view gives 2 on both axes, so the peak top
            // at y 0.23 lands near 0.46 px.
            val pHeight = height / viewportHeight
            val pWidth = width / viewportWidth
            moveTo(0 * pWidth, 95f * pHeight)
            lineTo(12.995246f * pWidth, 34.896984f * pHeight)
            cubicTo(
                14.794277f * pWidth,
                26.576466f * pHeight,
                21.663029f * pWidth,
                20.306568f * pHeight,
                30.112705f * pWidth,
                19.271914f * pHeight
            )
            // A straight edge rises to the peak. The next curve rounds its top symmetrically about
            // x 187.5, the middle of the viewport.
            lineTo(181.9091f * pWidth, 0.6845993f * pHeight)
            cubicTo(
                185.62250f * pWidth,
                0.22989787f * pHeight,
                189.37750f * pWidth,
                0.22989787f * pHeight,
                193.0909f * pWidth,
                0.6845993f * pHeight
            )

            lineTo(344.88730f * pWidth, 19.271914f * pHeight)
            cubicTo(
                353.33698f * pWidth,
                20.306568f * pHeight,
                360.20572f * pWidth,
                26.576466f * pHeight,
                362.00476f * pWidth,
                34.896984f * pHeight
            )
            lineTo(375f * pWidth, 95f * pHeight)
            // Closes the shape along the bottom edge so the fill covers everything under the
            // outline.
            lineTo(0 * pWidth, 95f * pHeight)
        }
        canvas.drawPath(svgPath, paint)
    }

    override fun setBackground(background: Drawable?) {
        super.setBackground(background)
    }


}
