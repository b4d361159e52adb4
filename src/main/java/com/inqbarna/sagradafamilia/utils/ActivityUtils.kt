package com.inqbarna.sagradafamilia.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.WindowInsets
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * Change the color of the Status Bar
 * This function try to change the text color of the StatusBar too.
 * If the status bar color is a darkColor, will change the text color to light.
 */
fun Activity.changeStatusBarColor(colorRes: Int) {
    // The light status bar flag exists only from API 23, so older devices keep their default bar
    // and icon colors.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val color = getColorCompat(colorRes)
        window.apply {
            statusBarColor = color
            // A dark bar clears the light flag so its icons turn light. A light bar sets the flag
            // so its icons turn dark. OR-ing keeps every other visibility bit.
            if (isColorDark(window.statusBarColor)) {
                clearLightMode(this@changeStatusBarColor, SystemUI.STATUS_BAR)
            } else if (!isColorDark(window.statusBarColor)) {
                decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }
}

/**
 * Change the color of the Navigation Bar
 * This function try to change the color of the Text of the icons inside too.
 * If the navigation bar color is a darkColor, will change the text color to light.
 */
fun Activity.changeNavigationBarColor(colorRes: Int) {
    // The light navigation bar flag exists only from API 26, so older devices are left unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val color = getColorCompat(colorRes)
        window.apply {
            navigationBarColor = color
            if (isColorDark(window.navigationBarColor)) {
                clearLightMode(this@changeNavigationBarColor, SystemUI.NAVIGATION_BAR)
            } else if (!isColorDark(window.navigationBarColor)) {
                decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
    }
}

/**
 * Only the flag for the given bar is cleared, so the other bar's light mode and the remaining bits
 * are kept.
 */
private fun clearLightMode(activity: Activity, systemUI: SystemUI) {
    var flags = activity.window.decorView.systemUiVisibility
    flags =
        if (systemUI == SystemUI.STATUS_BAR) flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        else flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
    activity.window.decorView.systemUiVisibility = flags
}

private fun isColorDark(color: Int): Boolean {
    // Luminance runs from 0 (black) to 1 (white), so a mid gray just under 0.5 counts as dark and
    // gets light icons.
    return ColorUtils.calculateLuminance(color) < 0.5
}

fun AppCompatActivity.safeFindNavController(@IdRes viewId: Int): NavController {
    // The id must host a NavHostFragment. Any other fragment, or none at all, makes this cast
    // throw.
    val navHostFragment = supportFragmentManager.findFragmentById(viewId) as NavHostFragment
    return navHostFragment.navController
}

/**
 * This assigns the flags rather than OR-ing them, so any light status or navigation bar flag set
 * earlier is dropped.
 */
fun Activity.hideSystemUI() {
    // Enables sticky immersive mode.
    window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            // Keep the app content behind the bars even if user swipes them up
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // Hide the nav bar and status bar
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            )
}

fun Context.sharePlanText(text: String){
    val sendIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, text)
        type = "text/plain"
    }

    // A null title leaves the system default chooser heading, and the chooser is shown even when a
    // default share app is set.
    val shareIntent = Intent.createChooser(sendIntent, null)
    startActivity(shareIntent)
}

/**
 * For example, 16 dp on a screen with density 2.0 gives 32 px.
 */
fun Context.dpToPx(value:Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, this.resources.displayMetrics)

val Activity.windowHeight: Int
    get() {
        // Calculate window height for fullscreen use
        val windowHeight: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsets(WindowInsets.Type.systemBars())
            // Bounds of 2400 with a 100 top inset and a 130 bottom inset give 2170.
            windowHeight =
                windowMetrics.bounds.height() - insets.bottom - insets.top
        } else {
            val decorView = window.decorView
            val insets = WindowInsetsCompat.toWindowInsetsCompat(decorView.rootWindowInsets, decorView)
                .getInsets(WindowInsetsCompat.Type.systemBars())
            windowHeight =
                resources.displayMetrics.heightPixels - insets.bottom - insets.top
        }
        return windowHeight
    }

val Activity.windowWidth: Int
    get() {
        // Calculate window width for fullscreen use
        val windowWidth: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsets(WindowInsets.Type.systemBars())
            // Bounds of 1080 with no side insets stay 1080, while a 120 inset on either side gives
            // 960.
            windowWidth =
                windowMetrics.bounds.width() - insets.left - insets.right
        } else {
            val decorView = window.decorView
            val insets = WindowInsetsCompat.toWindowInsetsCompat(decorView.rootWindowInsets, decorView)
                .getInsets(WindowInsetsCompat.Type.systemBars())
            windowWidth =
                resources.displayMetrics.widthPixels - insets.left - insets.right
        }
        return windowWidth
    }
