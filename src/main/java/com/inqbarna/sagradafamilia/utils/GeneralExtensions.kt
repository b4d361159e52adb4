/*
 * Small helpers for contexts, drawables and nullable booleans. Colors and drawables are read
 * through the compat libraries, dp values are converted to pixels, and a context's language or
 * hosting activity can be looked up.
 */
package com.inqbarna.sagradafamilia.utils

import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.TypedValue
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewbinding.ViewBinding

fun Boolean?.nonNull() = this == true
fun Boolean?.orFalse() = this ?: false
fun Boolean.toggle(): Boolean = !this

val ViewBinding.context: Context get() = root.context

fun Context.getDrawableCompat(@DrawableRes drawable: Int) = ContextCompat.getDrawable(this, drawable)

/**
 * Wraps and mutates before tinting so the tint does not spread to other drawables that share its
 * state. The returned drawable may not be the receiver.
 */
fun Drawable.setTint(context: Context, @ColorRes color: Int): Drawable = DrawableCompat.wrap(this)
    .mutate().also {
        DrawableCompat.setTint(it, context.getColorCompat(color))
    }

fun Context.getColorCompat(@ColorRes color: Int): Int = ContextCompat.getColor(this, color)

fun Context.toast(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Truncates rather than rounds; e.g. 3dp at density 1.5 gives 4.5, which becomes 4.
 */
fun Int.toPx(context: Context): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this.toFloat(), context.resources.displayMetrics
).toInt()

fun GradientDrawable.setCornerRadius(
    topLeft: Float = 0f,
    topRight: Float = 0f,
    bottomRight: Float = 0f,
    bottomLeft: Float = 0f
) {
    // Holds an x and y radius for each corner, clockwise from top-left, so every corner is
    // circular.
    cornerRadii = floatArrayOf(
        topLeft, topLeft,
        topRight, topRight,
        bottomRight, bottomRight,
        bottomLeft, bottomLeft
    )
}

val Context.currentLanguage get(): String {
    // From API 24 the configuration holds a locale list, and its first entry is the primary
    // locale.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        return resources.configuration.locales.get(0).language
    }
    else {
        return resources.configuration.locale.language
    }
}

fun Context.activity(): AppCompatActivity {
    var context = this
    // Unwraps ContextWrapper layers until it reaches an AppCompatActivity. A context that is not a
    // wrapper ends the loop and leads to the exception.
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) {
            return context
        }
        context = context.baseContext
    }
    throw Exception("No activity found")
}
