/*
 * Tests finding tickets through the Tickets tab's form and through an opened link, against a
 * backend set by the venue.backend system property, which the tests restore to AppHost.server.url.
 * openForm walks from the Tickets tab to FindTicketsFragment. A successful search then asks for
 * POST_NOTIFICATIONS; answerNotificationPermission reads that request from the activity's shadow
 * and answers it by calling onRequestPermissionsResult, and the tests wait for
 * LinkedTicketsFragment after that. Results are checked on screen texts and on the reservation ids
 * from ticketRepository's reservations flow. shown finds a destination among the nav host's
 * children, and view reads a child of a fragment's view by id.
 */
package com.inqbarna.sagradafamilia.presentation.findTickets

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import com.inqbarna.sagradafamilia.AppHost
import com.inqbarna.sagradafamilia.AppTestRunner
import com.inqbarna.sagradafamilia.MainActivity
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.appDatabase
import com.inqbarna.sagradafamilia.data.local.AppDatabase
import com.inqbarna.sagradafamilia.presentation.discoverTab.InitialInformationFragment
import com.inqbarna.sagradafamilia.presentation.linkedTickets.LinkedTicketsFragment
import java.net.ServerSocket
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class FindTicketsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The database is obtained on first use, which in the link test comes after the activity has
     * found and stored the tickets.
     */
    private val database by lazy { appDatabase() }

    @After
    fun destroyDatabaseInstance() = AppDatabase.destroyInstance()

    @Test
    fun formFindsStoresAndShowsLinkedTickets() {
        val main = openForm()
        val form = main.shown<FindTicketsFragment>()!!
        val button = form.view<View>(R.id.find_your_tickets)
        assertTrue(form.view<View>(R.id.checkbox_ppoo).isShown)
        form.view<EditText>(R.id.ref_field).setText("1234567")
        form.view<EditText>(R.id.email_field).setText("visitor@example.com")
        AppHost.idle()
        // Reference and email alone leave the button disabled until a date is set.
        assertFalse(button.isEnabled)
        form.view<View>(R.id.date_field).performClick()
        AppHost.idle()
        // The picker is a dialog fragment tagged datePicker in the form's child manager.
        // Confirming it without changes sets today's date in ISO form.
        val picker = form.childFragmentManager.findFragmentByTag("datePicker") as DialogFragment
        picker.requireView().findViewById<View>(R.id.confirm_button).performClick()
        AppHost.idle()
        assertEquals(LocalDate.now().toString(), form.view<EditText>(R.id.date_field).text.toString())
        assertTrue(button.isEnabled)
        button.performClick()
        AppHost.idle()
        // Seven digits fail the format check, which shows as the error on ref_block.
        assertEquals(context.getString(R.string.download_tickets_form_invalid_format_message), form.view<TextInputLayout>(R.id.ref_block).error)
        form.view<EditText>(R.id.ref_field).setText("12345678")
        form.view<CheckBox>(R.id.checkbox_ppoo).isChecked = true
        button.performClick()
        // With checkbox_ppoo ticked, eight digits fail too, with a message asking for ten digits.
        // Unticking it lets eight digits pass again.
        assertEquals("Reservation number must have 10 digit", form.view<TextInputLayout>(R.id.ref_block).error)
        form.view<CheckBox>(R.id.checkbox_ppoo).isChecked = false

        form.view<EditText>(R.id.date_field).setText("2031-05-14")
        AppHost.idle()
        button.performClick()
        // Denying the permission still leads on to the linked tickets.
        answerNotificationPermission(main, PackageManager.PERMISSION_DENIED)
        val linked = AppHost.waitFor { main.shown<LinkedTicketsFragment>()?.view }
        AppHost.idle()
        assertTrue(texts(linked).containsAll(listOf("10:15", "2 tickets", "Send tickets", "Audio guide", "Prepare your visit")))
        assertEquals(listOf(12345678), runBlocking { main.ticketRepository.reservations.first() }.map { it.reservationId })
    }

    @Test
    fun linkFindsTicketsAndTheSameLinkAgainShowsInitialInformation() {
        // Notifications were refused once before, so the app explains why it asks first.
        shadowOf(context.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        val main = AppHost.launch(Uri.parse("https://venue.example/tickets?locator=0000098765&email=opendoors@example.com&date=2031-09-24&open_doors=true"))
        // The rationale dialog comes before the permission request, and its positive button is
        // clicked to reach the request.
        AppHost.waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        answerNotificationPermission(main, PackageManager.PERMISSION_GRANTED)
        val linked = texts(AppHost.waitFor { main.shown<LinkedTicketsFragment>()?.view })
        assertTrue(linked.containsAll(listOf("11:00", "2 tickets", "Audio guide", "Prepare your visit")))
        // This reservation shows no Send tickets entry, unlike the one found through the form.
        assertFalse(linked.contains("Send tickets"))
        // The locator's leading zeros are dropped in the stored id, so the link's 0000098765 is
        // stored as 98765.
        assertEquals(listOf(98765), runBlocking { main.ticketRepository.reservations.first() }.map { it.reservationId })

        // The tickets are gone when the activity comes back with the link it already handled.
        runBlocking { database.reservationDAO().deleteReservationById(98765) }
        // The shadow's controller is read by reflection so that the activity made by recreate()
        // can be reached after it replaces main.
        val controller = ReflectionHelpers.getField<ActivityController<MainActivity>>(shadowOf(main), "controller")
        main.recreate()
        // takeIf yields null while the controller still holds the old activity, so the wait ends
        // only on the new one.
        AppHost.waitFor { controller.get().takeIf { it !== main }?.shown<InitialInformationFragment>()?.view }
    }

    @Test
    fun linkKeepsAPlusOfTheEmail() {
        assertEquals(listOf(23456789), findByLink(familyLink))
    }

    @Test
    fun linkWithAStrayPercentIsReadAsItIs() {
        assertEquals(listOf(23456789), findByLink("$familyLink&campaign=100%"))
    }

    /**
     * The email parameter is percent-encoded, with the plus as %2B. Both link tests must find the
     * same reservation from it.
     */
    private val familyLink = "https://venue.example/tickets?locator=23456789&email=family%2Bvisit%40example.com&date=2031-06-20"

    private fun findByLink(link: String): List<Int> {
        val main = AppHost.launch(Uri.parse(link))
        // The search ends asking for the notification permission.
        AppHost.waitFor { shadowOf(main).lastRequestedPermission }
        // Ids are read only after the permission request, by which time the search has stored what
        // it found.
        return runBlocking { main.ticketRepository.reservations.first() }.map { it.reservationId }
    }

    @Test
    fun searchErrorsShowTheirMessages() {
        val main = openForm()
        val form = main.shown<FindTicketsFragment>()!!
        fun search(ref: String, email: String, date: String): String {
            // Toasts are reset so that the text awaited below comes from this search and not from
            // an earlier one.
            ShadowToast.reset()
            form.view<EditText>(R.id.ref_field).setText(ref)
            form.view<EditText>(R.id.email_field).setText(email)
            form.view<EditText>(R.id.date_field).setText(date)
            AppHost.idle()
            form.view<View>(R.id.find_your_tickets).performClick()
            return AppHost.waitFor { ShadowToast.getTextOfLatestToast() }
        }
        // Five searches that match nothing each get the not-found message. The sixth identical
        // search gets the too-many-requests message.
        repeat(5) {
            assertEquals("No booking found with these details (No reservation matches these details)",
                search("87654321", "nobody@example.com", "2031-05-14"))
        }
        assertTrue(search("87654321", "nobody@example.com", "2031-05-14").startsWith(context.getString(R.string.error_too_many_requests)))
        // Port 0 yields a free port, and use closes the socket at once, so nothing listens there
        // and the search cannot connect.
        val closed = ServerSocket(0).use { it.localPort }
        System.setProperty("venue.backend", "http://127.0.0.1:$closed")
        try {
            assertEquals(context.getString(R.string.error_no_connection), search("12345678", "visitor@example.com", "2031-05-14"))
        } finally {
            // finally puts the backend back even when the assert fails, so later searches reach
            // the test server again.
            System.setProperty("venue.backend", AppHost.server.url)
        }
        assertEquals(context.getString(R.string.error_no_valid_product), search("45678901", "visitor@example.com", "2031-07-01"))
        assertEquals(emptyList<Any>(), runBlocking { main.ticketRepository.reservations.first() })
    }

    private fun openForm(): MainActivity {
        val main = AppHost.launch()
        main.findViewById<View>(R.id.tickets).performClick()
        AppHost.idle()
        main.findViewById<View>(R.id.bought_tickets).performClick()
        AppHost.waitFor { main.shown<FindTicketsFragment>()?.view }
        return main
    }

    private fun answerNotificationPermission(main: MainActivity, result: Int) {
        val request = AppHost.waitFor { shadowOf(main).lastRequestedPermission }
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // The grant is set on the shadow before the result is passed on, so a later permission
        // check sees it. The result array holds one entry for the one permission asked.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
    }

    /**
     * Returns null until a fragment of type T is among the nav host's children.
     */
    private inline fun <reified T : Fragment> MainActivity.shown(): T? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    private fun <V : View> Fragment.view(id: Int): V = requireView().findViewById(id)

    private fun texts(view: View) = AppHost.texts(view)
}
