package com.inqbarna.sagradafamilia

import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * Starts the app from its launcher against the venue stub server, prints what the screen shows and
 * saves a screenshot: `mvn -B test -Dtest=AppRun [-Dapp.link=https://venue.example/tickets?…]`.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRun {
    @Test
    fun run() {
        val link = System.getProperty("app.link")?.takeIf { it.isNotBlank() }?.let(Uri::parse)
        val main = AppHost.launch(link)
        AppHost.idle(2000)
        // A link's search ends with the permission request below or with an error toast.
        if (link != null) AppHost.waitFor(30) { shadowOf(main).lastRequestedPermission ?: ShadowToast.getTextOfLatestToast() }
        // After tickets are linked the app asks for the notification permission: the user allows it.
        shadowOf(main).lastRequestedPermission?.let {
            println("Asked for: " + it.requestedPermissions.joinToString())
            main.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            AppHost.idle(2000)
        }
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottomNavView)
        println("Screen: " + AppHost.screenTexts(main).joinToString(" | "))
        println("Selected tab: " + tabs.menu.findItem(tabs.selectedItemId).title)
        AppHost.screenshot(main, File("target/app-screen.png"))
        if (link == null) {
            // No tickets and open_app_in_tickets_tab on: InitialTabDelegate picks Tickets.
            assertEquals(R.id.tickets, tabs.selectedItemId)
        }
    }

    @Test
    fun eachTabShowsItsScreen() {
        val main = AppHost.launch()
        val navController = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        for (tab in listOf(R.id.discover, R.id.visit, R.id.tickets)) {
            main.findViewById<View>(tab).performClick()
            AppHost.idle()
            // Tickets with no tickets shows the initial information sheet over its screen.
            assertTrue(tab in navController.visibleEntries.value.map { it.destination.id })
        }
    }
}
