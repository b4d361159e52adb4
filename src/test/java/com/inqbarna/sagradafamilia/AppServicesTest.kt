/*
 * Tests the app's services by reading its own log. AppLog is planted as a Timber tree and sorts
 * each message into analytics events, analytics screens or everything else by prefix. Each test
 * starts part of the app under Robolectric, then checks those lists, the remote config values or
 * the next started activity. tearDown uproots the tree and destroys the database instance so the
 * next test starts fresh.
 */
package com.inqbarna.sagradafamilia

import android.content.Intent
import com.inqbarna.sagradafamilia.data.local.AppDatabase
import com.inqbarna.sagradafamilia.domain.Analytic
import com.inqbarna.sagradafamilia.domain.AnalyticEvent
import com.inqbarna.sagradafamilia.domain.RemoteConfig
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timber.log.Timber
import venue.VenueServer

/** The app's own log while a test runs: analytics events and screens as AnalyticSourceImpl posts them, and the rest. */
class AppLog : Timber.Tree() {
    /**
     * Messages can be logged from other threads while the test reads these lists, so copy-on-write
     * lists are used.
     */
    val events = CopyOnWriteArrayList<String>()
    val screens = CopyOnWriteArrayList<String>()
    val messages = CopyOnWriteArrayList<String>()

    /**
     * Planted on construction, so a new AppLog collects at once. close() must be called, or it
     * keeps receiving the messages of later tests.
     */
    init { Timber.plant(this) }

    fun close() = Timber.uproot(this)

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        when {
            // The prefix is removed, so "Analytics Event: [ticket_buy], params: …" is stored as
            // "[ticket_buy], params: …", the form the assertions compare.
            message.startsWith("Analytics Event: ") -> events += message.removePrefix("Analytics Event: ")
            message.startsWith("Analytics Screen: ") -> screens += message.removePrefix("Analytics Screen: ")
            else -> messages += message
        }
    }
}

@RunWith(AppTestRunner::class)
class AppServicesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val log = AppLog()

    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun tearDown() {
        log.close()
        // Destroys the shared database instance so the next test opens a new one.
        AppDatabase.destroyInstance()
    }

    @Test
    fun pushMessageAndNewTokenReachTheService() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // A push receive intent with one data extra. The service logs the message object's default
        // string, so the assertion matches only its class-name prefix.
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("google.message_id", "m1").putExtra("from", "1234567890").putExtra("visit", "today"))
        service.handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t1"))

        assertTrue(log.messages.any { it.startsWith("com.google.firebase.messaging.RemoteMessage@") })
        assertTrue("New messaging token received" in log.messages)
    }

    @Test
    fun startReadsTheDefaultsActivatesFetchedValuesAndRefreshesCurrentValues() {
        val data = folder.newFolder()
        // A new data folder with the stub files and a remote config whose towers_product_ids is
        // the JSON string "[4443]".
        listOf("reservations.json", "open_doors.json", "products.json").forEach { File("stubs/data", it).copyTo(File(data, it)) }
        File(data, "remote_config.json").writeText("""{"towers_product_ids": "[4443]"}""")
        val backend = AppHost.server.url
        val server = VenueServer.start(data, 0, null)
        // The app reads the backend from this property, so the launch below fetches from the
        // second server.
        System.setProperty("venue.backend", server.url)
        try {
            val main = AppHost.launch()
            // The string value "[4443]" ends up as the list [4443].
            assertEquals(listOf(4443), RemoteConfig.CurrentValues.towerVisitIds)
            // Only in res/xml/remote_config_defaults.xml.
            assertEquals("1.0.0", main.remoteConfig.getString(RemoteConfig.MIN_ANDROID_VERSION))
            // Later tests find the venue's own values active.
            System.setProperty("venue.backend", backend)
            // Fetches again from the shared server and refreshes CurrentValues, so its values stay
            // active after this test.
            runBlocking { main.remoteConfig.fetchAndActivateNow() }
            RemoteConfig.CurrentValues.updateValues(main.remoteConfig)
        } finally {
            // Runs even when an assertion fails, so later tests keep the shared server and the
            // second server is stopped.
            System.setProperty("venue.backend", backend)
            server.stop()
        }
    }

    @Test
    fun screensAndEventsArePostedToAnalytics() {
        val main = AppHost.launch()
        // containsAll ignores order and any other screens logged in between.
        AppHost.waitFor { log.screens.takeIf { it.containsAll(listOf("[discover], params: ", "[tickets], params: ")) } }

        main.analyticUseCase.post(Analytic.Event(AnalyticEvent.TICKET_BUY, "product_id" to 4443))
        // Expected form: the event name in brackets, then each parameter as [key]-[value] followed
        // by a comma.
        assertEquals("[ticket_buy], params: [product_id]-[4443],", log.events.last())
    }

    @Test
    fun withoutPlayStoreThereIsNoUpdateAndTheSplashGoesOn() {
        // Reading the lazy server starts it and sets the backend property before the splash runs.
        AppHost.server
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).setClass(app, SplashActivity::class.java)).setup()
        val next = AppHost.waitFor { shadowOf(app).nextStartedActivity }

        assertEquals(MainActivity::class.java.name, next.component?.className)
        // A null install status shows no update flow was started.
        assertNull(splash.get().inAppUpdatesProcessor.installStatus.value)
        splash.pause().stop().destroy()
    }
}
