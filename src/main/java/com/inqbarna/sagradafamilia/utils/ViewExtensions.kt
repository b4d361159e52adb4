/*
 * Extension helpers for views: window size minus system bars, visibility via VisibilityHelper,
 * keyboard control, layout inflation, larger touch targets, ripple and tint backgrounds, and
 * RecyclerView and link tweaks. Each helper stands alone. windowHeight and windowWidth reach the
 * hosting activity through the context's activity().
 */
package com.inqbarna.sagradafamilia.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Build
import android.text.Spannable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.TintableBackgroundView
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * On API 30+ this uses the current window bounds, otherwise the display height, minus the top and
 * bottom system bar insets. For example, 2400 with insets of 80 and 120 gives 2200.
 */
fun View.windowHeight(): Int {
    val activity = activity()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = activity.windowManager.currentWindowMetrics
        val insets = windowMetrics.windowInsets
            .getInsets(WindowInsets.Type.systemBars())

        return windowMetrics.bounds.height() - insets.bottom - insets.top
    } else {
        @Suppress("DEPRECATION")
        val insets = WindowInsetsCompat.toWindowInsetsCompat( activity.window.decorView.rootWindowInsets, activity.window.decorView).getInsets(WindowInsetsCompat.Type.systemBars())
        @Suppress("DEPRECATION")
        return (activity.resources.displayMetrics.heightPixels - insets.bottom - insets.top)
    }
}

/**
 * Same approach horizontally, subtracting the left and right insets.
 */
fun View.windowWidth(): Int {
    val activity = activity()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = activity.windowManager.currentWindowMetrics
        val insets = windowMetrics.windowInsets
            .getInsets(WindowInsets.Type.systemBars())

        return windowMetrics.bounds.width() - insets.left - insets.right
    } else {
        @Suppress("DEPRECATION")
        val insets = WindowInsetsCompat.toWindowInsetsCompat( activity.window.decorView.rootWindowInsets, activity.window.decorView).getInsets(WindowInsetsCompat.Type.systemBars())
        @Suppress("DEPRECATION")
        return (activity.resources.displayMetrics.widthPixels - insets.left - insets.right)
    }
}

fun View.visible(visible: Boolean) {
    visibility = with(VisibilityHelper) { visible.toVisibility() }
}

/**
 * Unlike visible, false gives INVISIBLE, so the view keeps its layout space.
 */
fun View.visibleNoGone(visible: Boolean) {
    visibility = with(VisibilityHelper) { visible.toVisibilityNoGone() }
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

fun View.makeInVisible() {
    visibility = View.INVISIBLE
}

fun View.makeGone() {
    visibility = View.GONE
}

fun View.activity(): AppCompatActivity = context.activity()


fun View.showKeyboard() {
    // The keyboard is only touched once this view takes focus, and toggleSoftInputFromWindow flips
    // the current state rather than forcing it open.
    if (requestFocus()) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInputFromWindow(windowToken, 0, 0)
    }
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * With attachToRoot false, the receiver only supplies layout params and the returned view is
 * unattached.
 */
fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

/**
 * To use this function, the view must have a parent. If not you can pass the parent using parentView param
 * extend hit area by a chosen padding, intended to be used with + or - values indicating how much should we change the original padding
 */
fun View.expandViewHitAreaBy(left : Int = 0, top : Int = 0, right : Int = 0, bottom : Int = 0, parentView: ViewGroup = parent as ViewGroup) {
    // Posting defers the work until after layout, so getHitRect reads final bounds in parent
    // coordinates. Positive values grow the area: a (10,10,50,50) rect with left = 8 becomes
    // (2,10,50,50). A parent holds one TouchDelegate, so a later call replaces it.
    parentView.post {
        val rect = Rect()
        getHitRect(rect)
        rect.left -= left
        rect.top -= top
        rect.right += right
        rect.bottom += bottom
        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}

/**
 * Resolves the theme attribute to a resource id and sets it, replacing any existing background;
 * addCircleRipple uses the borderless variant.
 */
fun View.addRipple() = with(TypedValue()) {
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, this, true)
    setBackgroundResource(resourceId)
}

fun View.addCircleRipple() = with(TypedValue()) {
    context.theme.resolveAttribute(
        android.R.attr.selectableItemBackgroundBorderless,
        this,
        true
    )
    setBackgroundResource(resourceId)
}

fun TextView.setTextColorRes(@ColorRes color: Int)
= setTextColor(context.getColorCompat(color))

val View.inflater: LayoutInflater
    get() = LayoutInflater.from(context)

fun View.changeViewBackgroundColor(@ColorRes color: Int?) {
    // A colour is applied as a tint only on TintableBackgroundView views, and other views are left
    // unchanged; null clears the tint on any view.
    if(color != null) {
        val theColor = ContextCompat.getColor(context, color)
        if (this is TintableBackgroundView) {
            backgroundTintList = ColorStateList.valueOf(theColor)
        }
    } else {
        backgroundTintList = null
    }
}

fun RecyclerView.disableItemAnimator() {
    val animator = this.itemAnimator
    // Only change animations stop; add, remove and move still animate. A null or other animator is
    // left untouched.
    if (animator is SimpleItemAnimator) {
        animator.supportsChangeAnimations = false
    }
}

fun TextView.removeLinksUnderline() {
    // Has an effect only when the text is already a Spannable; the span covers the whole text.
    val spannable = text as? Spannable
    spannable?.also {
        spannable.setSpan(NoUnderlineSpan(), 0, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}
