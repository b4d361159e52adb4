package com.inqbarna.sagradafamilia

import android.net.Uri
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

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
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottomNavView)
        println("Screen: " + AppHost.screenTexts(main).joinToString(" | "))
        println("Selected tab: " + tabs.menu.findItem(tabs.selectedItemId).title)
        AppHost.screenshot(main, File("target/app-screen.png"))
        if (link == null) {
            // No tickets and open_app_in_tickets_tab on: InitialTabDelegate picks Tickets.
            assertEquals(R.id.tickets, tabs.selectedItemId)
        }
    }
}
