/*
 * Tests the Discover tab's cards and the initial information screen that the main activity shows
 * over the Tickets tab at launch. tap opens the Discover tab, scrolls to the first adapter item of
 * type T and clicks a view in its row. Link cards are checked through the next activity started on
 * the application's shadow. The products card and the initial information buttons are checked
 * through the selected bottom navigation item and the nav controller's current destination. Every
 * test answers the initial information screen first.
 */
package com.inqbarna.sagradafamilia.presentation.discoverTab

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.inqbarna.sagradafamilia.AppHost
import com.inqbarna.sagradafamilia.AppTestRunner
import com.inqbarna.sagradafamilia.MainActivity
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.data.local.AppDatabase
import com.inqbarna.sagradafamilia.presentation.discoverTab.items.BuyProductsItem
import com.inqbarna.sagradafamilia.presentation.discoverTab.items.DiscoverItem
import com.inqbarna.sagradafamilia.presentation.discoverTab.items.DonateItem
import com.inqbarna.sagradafamilia.presentation.discoverTab.items.RRSSItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class DiscoverTabTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun destroyDatabaseInstance() = AppDatabase.destroyInstance()

    private val MainActivity.navController get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    private val MainActivity.fragments get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments

    /** Opens the Discover tab and taps the view [id] (or the whole row) of its first item of type [T]. */
    private inline fun <reified T> MainActivity.tap(id: Int? = null) {
        findViewById<View>(R.id.discover).performClick()
        // Waits until DiscoverFragment is added and has a view, because its list and adapter are
        // read right after.
        val discover = AppHost.waitFor { fragments.filterIsInstance<DiscoverFragment>().firstOrNull()?.takeIf { it.view != null } }
        val list = discover.requireView().findViewById<RecyclerView>(R.id.card_list)
        val position = discover.adapter.items.indexOfFirst { it is T }
        list.scrollToPosition(position)
        // After scrolling and idling, the row is laid out, so findViewHolderForAdapterPosition
        // returns its holder instead of null.
        AppHost.idle()
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (id?.let { row.findViewById(it) } ?: row).performClick()
        AppHost.idle()
    }

    /**
     * nextStartedActivity takes the oldest started intent not read yet, so each call after a tap
     * returns that tap's link.
     */
    private fun opened() = shadowOf(app).nextStartedActivity.data.toString()

    @Test
    fun discoverCardsOpenTheirPagesAndBuyTicketsOpensTheTicketsTab() {
        val main = AppHost.launch()
        // The initial information over Tickets is answered first: a tab restored with it would keep it on top.
        main.initialInformation().findViewById<View>(R.id.no_tickets_bought_button).performClick()
        main.tap<DiscoverItem>()
        assertEquals("https://www.venue.example/gallery", opened())
        main.tap<DonateItem>(R.id.materialButton)
        assertEquals("https://www.venue.example/donate", opened())
        main.tap<RRSSItem>(R.id.youtube)
        assertEquals("https://www.youtube.com/user/examplevenue", opened())
        // The products card starts no activity. Instead it switches both the bottom navigation and
        // the nav destination to Tickets.
        main.tap<BuyProductsItem>(R.id.materialButton)
        assertEquals(R.id.tickets, main.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId)
        assertEquals(R.id.tickets, main.navController.currentDestination?.id)
    }

    private fun MainActivity.initialInformation() =
        AppHost.waitFor { fragments.filterIsInstance<InitialInformationFragment>().firstOrNull()?.view }

    @Test
    fun initialInformationWithoutTicketsLeadsToTheTicketsTab() {
        val main = AppHost.launch()
        main.initialInformation().findViewById<View>(R.id.no_tickets_bought_button).performClick()
        AppHost.idle()
        assertEquals(R.id.tickets, main.navController.currentDestination?.id)
        // Answering without tickets also removes the initial information fragment from the nav
        // host.
        assertNull(main.fragments.filterIsInstance<InitialInformationFragment>().firstOrNull())
    }

    @Test
    fun initialInformationWithTicketsOpensTheForm() {
        val main = AppHost.launch()
        main.initialInformation().findViewById<View>(R.id.already_have_tickets_button).performClick()
        AppHost.idle()
        assertEquals(R.id.find_tickets, main.navController.currentDestination?.id)
    }
}
