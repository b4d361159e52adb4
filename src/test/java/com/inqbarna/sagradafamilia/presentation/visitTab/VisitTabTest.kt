/*
 * Tests the Visit tab's card list: tag filtering, what each card does when tapped, whether a
 * selected tag survives changes to the tags, deep-link scrolling, and how the cards and their
 * order follow the stored reservations. The private helpers all go through visit(), which waits
 * for VisitFragment to have more than one adapter item. cards() drops item 0 and maps the rest to
 * classes, so assertions compare sequences of card classes. Each tap helper idles the app
 * afterwards, so the next read sees the result. The database is destroyed when the field is built
 * and again after each test.
 */
package com.inqbarna.sagradafamilia.presentation.visitTab

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.CalendarContract
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.inqbarna.sagradafamilia.AppHost
import com.inqbarna.sagradafamilia.AppTestRunner
import com.inqbarna.sagradafamilia.MainActivity
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.appDatabase
import com.inqbarna.sagradafamilia.data.local.AppDatabase
import com.inqbarna.sagradafamilia.data.serverReservation
import com.inqbarna.sagradafamilia.domain.models.Reservation
import com.inqbarna.sagradafamilia.presentation.visitTab.items.*
import java.time.ZonedDateTime
import kotlin.reflect.KClass
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class VisitTabTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Destroying first makes each test instance start from a new database instead of any instance
     * left open.
     */
    private val database = AppDatabase.destroyInstance().let { appDatabase() }
    private val now = ZonedDateTime.now()

    @After
    fun destroyDatabaseInstance() = AppDatabase.destroyInstance()

    /**
     * runBlocking lets each insert finish before the helper returns, so a following wait sees the
     * new reservation.
     */
    private fun store(vararg reservations: Reservation) = runBlocking { reservations.forEach { database.reservationDAO().insertReservations(it) } }
    private fun remove(vararg ids: Int) = runBlocking { ids.forEach { database.reservationDAO().deleteReservationById(it) } }
    private val MainActivity.navHost get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    /**
     * Returns the first child fragment of type T in the nav host, or null if none is shown.
     */
    private inline fun <reified T : Fragment> MainActivity.shown() = navHost.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
    /**
     * More than one item is required because cards() skips item 0.
     */
    private fun MainActivity.visit() = AppHost.waitFor { shown<VisitFragment>()?.takeIf { it.adapter.itemCount > 1 } }
    private fun MainActivity.cards() = visit().adapter.items.drop(1).map { it.javaClass }
    private val MainActivity.list get() = visit().requireView().findViewById<RecyclerView>(R.id.card_list)

    private fun MainActivity.tap(card: KClass<*>) {
        // indexOfFirst gives -1 when no item is of that class, and the scroll and the holder
        // lookup below then fail.
        val position = visit().adapter.items.indexOfFirst { card.isInstance(it) }
        // Scrolling first makes the holder exist. findViewHolderForAdapterPosition returns null
        // for items that are not laid out, and the !! would then throw.
        list.scrollToPosition(position)
        AppHost.idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppHost.idle()
    }

    private fun MainActivity.tagViews(): List<TextView> {
        val tags = visit().requireView().findViewById<RecyclerView>(R.id.tagsList)
        // Reads only the tag views that are laid out, and each one has to be a TextView.
        return (0 until tags.childCount).map { tags.getChildAt(it) as TextView }
    }

    private fun MainActivity.tapTag(name: String) {
        // first throws if no shown tag has this text. Tapping a selected tag again clears it.
        tagViews().first { it.text == name }.performClick()
        AppHost.idle(600)
    }

    private fun MainActivity.sheetTitle(): String {
        val sheet = AppHost.waitFor { shown<ExpandedCardFragment>()?.view }
        // Pops the sheet after reading its title, so the next card tap starts from the list.
        return sheet.findViewById<TextView>(R.id.title).text.toString().also { navHost.navController.popBackStack(); AppHost.idle() }
    }

    /**
     * Each call pops the next started intent, so it has to follow exactly one tap that starts an
     * activity.
     */
    private fun opened() = shadowOf(app).nextStartedActivity.data.toString()

    @Test
    fun tagsFilterTheCardsAndEachCardActs() {
        // A towers visit going on now: the app opens on the Visit tab.
        store(serverReservation(1, now.minusMinutes(10), productId = 4443))
        val main = AppHost.launch()
        main.tapTag("Rules")
        // With the Rules tag on, only these two cards are left.
        assertEquals(listOf(RulesInfoCard::class.java, ClothingInfoCard::class.java), main.cards())
        main.tap(RulesInfoCard::class)
        assertEquals("Rules of the visit", main.sheetTitle())
        main.tapTag("Rules")
        // Tapping Rules again clears the filter, and all 16 cards for the ongoing visit come back.
        assertEquals(16, main.cards().size)

        main.tap(ScheduleInfoCard::class)
        assertTrue(main.sheetTitle().startsWith("The Basílica is open"))
        main.tap(MapInfoCard::class)
        assertEquals(R.id.map_fragment, main.navHost.navController.currentDestination?.id)
        // The map opens without a sheet, so this pop does by hand what sheetTitle does for sheets.
        main.navHost.navController.popBackStack()
        main.tap(HowToArriveInfoCard::class)
        assertTrue(opened().startsWith("geo:"))
        main.tap(StoreInfoCard::class)
        assertEquals("https://shop.venue.example", opened())
        main.tap(QuestionInfoCard::class)
        assertEquals("https://www.venue.example/faqs", opened())
        main.tap(HelpInfoCard::class)
        assertEquals("mailto:visitor@help-center.example", opened())
        main.tap(TicketHelpInfoCard::class)
        assertEquals("mailto:support@contact.example", opened())
        main.tap(OpinionInfoCard::class)
        assertEquals("http://links.example/survey", opened())
        // Your visit adds the visit to the calendar app.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "calendar"; name = "calendar.Edit" } })
        main.tap(YourVisitInfoCard::class)
        val event = shadowOf(app).nextStartedActivity
        assertEquals(CalendarContract.Events.CONTENT_URI, event.data)
        // The begin time is in milliseconds and has to equal the start's epoch seconds times 1000.
        // For example, a start at epoch second 1,000 must give 1,000,000, with any fraction of a
        // second dropped.
        assertEquals(now.minusMinutes(10).toEpochSecond() * 1000, event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        // With no maps app, directions say so instead of failing.
        shadowOf(app).checkActivities(true)
        main.tap(HowToArriveInfoCard::class)
        assertEquals("You need an installed maps app", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSelectedTagStaysWithItsTagWhenTheTagsChange() {
        val main = AppHost.launch()
        // No reservation is stored, so the tab is opened by tapping its navigation item.
        main.findViewById<android.view.View>(R.id.visit).performClick()
        main.tapTag("Rules")
        // Tickets add the "Your visit" tag in front of the others.
        store(serverReservation(1, now.plusDays(3), productId = 4443))
        // The tags adapter lives in the VisitViewModel scoped to the VisitFragment, so the test
        // reads the same selection the screen uses.
        val tagsAdapter = ViewModelProvider(main.visit())[VisitViewModel::class.java].adapter
        // Waits until the stored reservation has brought the tags to five.
        AppHost.waitFor { tagsAdapter.takeIf { it.itemCount == 5 } }
        AppHost.idle(600)
        // A selected tag is recognised by its white text color.
        val selected = main.tagViews().filter { it.currentTextColor == app.getColor(R.color.white) }
        assertEquals(listOf("Rules"), selected.map { it.text })
        assertEquals(listOf(VisitTag.RULES), tagsAdapter.getSelectedItems().map { (it as VisitTagItem).visitTag })
        // After the tags changed, the filter still gives the same two cards.
        assertEquals(listOf(RulesInfoCard::class.java, ClothingInfoCard::class.java), main.cards())
    }

    @Test
    fun audioGuideLinkScrollsToTheGuides() {
        store(serverReservation(1, now.plusDays(3), productId = 4443))
        // Launches with the audio guide deep link instead of a plain start.
        val main = AppHost.launch(Uri.parse("sagradafamilia://www.venue.example/audioguide"))
        val position = main.visit().adapter.items.indexOfFirst { it is AudioGuideInfoCard }
        val layout = main.list.layoutManager as LinearLayoutManager
        // Waits until the list has scrolled off the top and the audio guide card is at or above
        // the last visible position.
        AppHost.waitFor { layout.takeIf { it.findFirstVisibleItemPosition() > 0 && position <= it.findLastVisibleItemPosition() } }
        assertTrue(AppHost.screenTexts(main).containsAll(listOf("Basilica", "Towers")))
    }

    @Test
    fun cardsFollowTheVisitState() {
        val main = AppHost.launch()
        main.findViewById<android.view.View>(R.id.visit).performClick()
        fun assertCards(vararg expected: KClass<*>) {
            val classes = expected.map { it.java }
            // Waits up to 5 for the expected classes. runCatching swallows a timeout so the
            // assertEquals below reports the actual list instead.
            runCatching { AppHost.waitFor(5) { main.cards().takeIf { it == classes } } }
            assertEquals(classes, main.cards())
        }
        // No tickets: no ticket cards, and no covid rules while the remote flag is off.
        assertCards(ScheduleInfoCard::class, MapInfoCard::class, HowToArriveInfoCard::class, RulesInfoCard::class,
            ClothingInfoCard::class, StoreInfoCard::class, QuestionInfoCard::class, HelpInfoCard::class)
        // Towers (not guided) in three days.
        store(serverReservation(1, now.plusDays(3), productId = 4443))
        // Only the order changes when a ticket is stored; the same tag-free card list now leads
        // with the visit and ticket cards.
        assertCards(YourVisitInfoCard::class, YourTowerTourInfoCard::class, TicketHelpInfoCard::class, AudioGuideInfoCard::class,
            MapInfoCard::class, ScheduleInfoCard::class, HowToArriveInfoCard::class, RulesInfoCard::class, ClothingInfoCard::class,
            StoreInfoCard::class, QuestionInfoCard::class, HelpInfoCard::class, AccessInfoCard::class, DiscountInfoCard::class)
        // An earlier visit of the same kind is the next one now: back on the tab, the visit card gives its day.
        fun yourVisit() = main.list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.title).text.toString()
        // Position 1 is the first card after item 0, here the visit card. Its title is saved to
        // compare with the title shown after the earlier reservation is added.
        val threeDays = yourVisit()
        store(serverReservation(4, now.plusDays(2), productId = 4443))
        AppHost.idle(500)
        // Leaving the tab and coming back lets the card pick up the earlier visit.
        main.findViewById<android.view.View>(R.id.tickets).performClick()
        AppHost.idle()
        main.findViewById<android.view.View>(R.id.visit).performClick()
        // The wait ignores a timeout, and the assertion below then reports the old title.
        runCatching { AppHost.waitFor(5) { yourVisit().takeIf { it != threeDays } } }
        assertTrue(threeDays, yourVisit() != threeDays)
        // Removing reservation 4 leaves only reservation 1 for the states that follow.
        remove(4)
        // A guided tour going on now is the next visit.
        store(serverReservation(2, now.minusMinutes(10), productId = 4374))
        // Reservation 1, three days ahead, is still stored next to this ongoing one.
        assertCards(AudioGuideInfoCard::class, MapInfoCard::class, ScheduleInfoCard::class, HowToArriveInfoCard::class,
            RulesInfoCard::class, ClothingInfoCard::class, StoreInfoCard::class, QuestionInfoCard::class, HelpInfoCard::class,
            TicketHelpInfoCard::class, YourVisitInfoCard::class, YourGuidedTourInfoCard::class, AccessInfoCard::class,
            DiscountInfoCard::class, ThankYouInfoCard::class, OpinionInfoCard::class)
        remove(1, 2)
        // This reservation has an explicit end as well as a start, both two days ago, so it is the
        // only visit and it is in the past.
        store(serverReservation(3, now.minusDays(2).minusHours(2), now.minusDays(2)))
        assertCards(ThankYouInfoCard::class, OpinionInfoCard::class, StoreInfoCard::class, ScheduleInfoCard::class,
            MapInfoCard::class, HowToArriveInfoCard::class, RulesInfoCard::class, ClothingInfoCard::class,
            QuestionInfoCard::class, HelpInfoCard::class)
        // An open-doors visit ahead wins over the one just past.
        store(serverReservation(5, now.plusDays(3), productId = 666))
        // Reservation 3 stays stored, yet the card list follows the upcoming reservation 5.
        assertCards(YourVisitInfoCard::class, TicketHelpInfoCard::class, AudioGuideInfoCard::class, MapInfoCard::class,
            HowToArriveInfoCard::class, RulesInfoCard::class, ClothingInfoCard::class, StoreInfoCard::class,
            QuestionInfoCard::class, HelpInfoCard::class)
    }
}
