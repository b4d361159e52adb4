package com.inqbarna.sagradafamilia.presentation.ticketsTab

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.inqbarna.sagradafamilia.AppHost
import com.inqbarna.sagradafamilia.MainActivity
import com.inqbarna.sagradafamilia.R

/** What the tickets tests read and tap on the app's screens. */

val MainActivity.navController: NavController
    get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

private val MainActivity.sheetFragment
    get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.fragments.last() as DialogFragment

/** The view of the sheet on top (reservation detail, linked tickets…). */
val MainActivity.sheet: View get() = sheetFragment.requireView()

/** Goes back from the sheet on top, as the back key does. */
fun MainActivity.closeSheet() {
    sheetFragment.requireDialog().onBackPressed()
    AppHost.idle()
}

/** Selects the Tickets tab and shows its list from the top. */
fun MainActivity.openTicketsTab() {
    findViewById<View>(R.id.tickets).performClick()
    AppHost.idle(1000)
    findViewById<RecyclerView>(R.id.tickets_list).scrollToPosition(0)
    AppHost.idle()
}

/** The texts shown, top to bottom. */
fun View.texts(): List<String> = AppHost.texts(this)

/** Taps the [index]th shown view with [text], then lets the app run. */
fun View.tap(text: String, index: Int = 0) {
    shownWithText(text).getOrElse(index) { error("No '$text' #$index in ${texts()}") }.performClick()
    AppHost.idle(1000)
}

private fun View.shownWithText(text: String): List<View> = when {
    !isShown -> emptyList()
    this is TextView && this.text.toString() == text -> listOf(this)
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownWithText(text) }
    else -> emptyList()
}
