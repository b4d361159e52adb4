/*
 * Collects Android helpers shared across the app: pixel and density-independent unit conversion, a
 * suspending wrapper around a Material date picker, and launchers for Custom Tabs, calendar,
 * wallet and maps intents. It also has raw-resource JSON loading and a downsampling bitmap
 * decoder. The Custom Tab launchers hand off to `createCustomTab`, where the String overload
 * parses the text and delegates to the Uri overload. The four launchers (calendar, wallet, browser
 * and maps) show a toast when no app can handle their intent. `readJson` and `deserializeFromRaw`
 * switch to the IO dispatcher, so callers may invoke them from the main thread.
 */
package com.inqbarna.sagradafamilia.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.CalendarContract
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.defaultJson
import com.inqbarna.sagradafamilia.domain.models.Reservation
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.time.Instant
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import timber.log.Timber

/**
 * Fourteen days in milliseconds, 1,209,600,000; the date picker uses it as its earliest selectable
 * point.
 */
const val TWO_WEEKS_IN_MILLISECONDS = 14L * 24 * 60 * 60 * 1000

val GOOGLE_PAY = "com.google.android.apps.walletnfcrel"

/**
 * Maps each UTF-16 code unit to its number, joined by the default ", " separator, so "AB" becomes
 * "65, 66".
 */
fun String.toAscii(): String {
    return this.map { it.code }.joinToString()
}

/**
 * Divides by the system display density to turn a pixel count into dp; at density 2.0, 100.dp
 * gives 50, and toInt truncates toward zero.
 */
val Int.dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()
/**
 * Multiplies by the system display density; at density 2.75, 100.px gives 275.
 */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Passing true makes the field unfocusable, so it can't be typed into. The default TYPE_NULL input
 * type also keeps the soft keyboard away, even when false is passed without an explicit type.
 */
fun EditText.setReadOnly(value: Boolean, inputType: Int = EditorInfo.TYPE_NULL) {
    isFocusable = value.not()
    isFocusableInTouchMode = value.not()
    setInputType(inputType)
}

/**
 * findFragment throws if this view is not hosted inside a fragment.
 */
suspend fun View.datePicker(): Instant? = findFragment<Fragment>().datePicker()

/**
 * Suspends until the user confirms a date or dismisses the dialog. The selection starts at today
 * in UTC, and the validator allows dates from two weeks before now onward. Showing the picker on
 * the child fragment manager ties it to this fragment.
 */
suspend fun Fragment.datePicker(): Instant? = suspendCancellableCoroutine { continuation ->
    val picker = MaterialDatePicker.Builder.datePicker()
        .setTitleText(requireContext().getString(R.string.download_tickets_date_and_hour_title))
        .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
        .setCalendarConstraints(
            CalendarConstraints.Builder()
                .setValidator(
                    DateValidatorPointForward.from(
                        System.currentTimeMillis() - TWO_WEEKS_IN_MILLISECONDS
                    )
                )
                .build()
        )
        .build()

    // Resume the coroutine with either a User selection (on the date picker positive button pressed) or null (when the picker is dismissed)
    with(continuation) {
        // Confirming a date also dismisses the dialog, so both listeners fire. The isActive check
        // lets only the first resume through, avoiding a second resume on an already completed
        // continuation.
        picker.addOnDismissListener { if (continuation.isActive) resume(null) }
        picker.addOnPositiveButtonClickListener {
            // The selection is UTC midnight in epoch milliseconds, wrapped as an Instant.
            if (continuation.isActive) resume(
                Instant.ofEpochMilli(it)
            )
        }
    }
    picker.show(childFragmentManager, "datePicker")
}

/**
 * Any exception from parsing or building yields null instead of propagating.
 */
fun Context.createCustomTab(url: String): CustomTabsIntent? {
    return try {
        val uri = url.toUri()
        createCustomTab(uri)
    } catch (e: Exception) {
        null
    }
}

fun Context.createCustomTab(url: Uri): CustomTabsIntent {
    val customTabsIntentBuilder = CustomTabsIntent.Builder()
    customTabsIntentBuilder.setDefaultColorSchemeParams(
        CustomTabColorSchemeParams.Builder()
            .setToolbarColor(
                ContextCompat.getColor(this, R.color.white)
            )
            .build()
    )

    val customTabsIntent = customTabsIntentBuilder.build()
    // The URL is also stored as the intent data, besides being passed to launchUrl.
    customTabsIntent.intent.data = url

    return customTabsIntent
}

fun Context.addToCalendar(reservation: Reservation) {
    // With both guided and tower visits, the event starts 15 minutes early, so 10:00 becomes 9:45.
    val startDateTime = if (reservation.hasGuidedVisit && reservation.hasTowerVisit) {
        reservation.eventStartDatetime.minusMinutes(15)
    } else {
        reservation.eventStartDatetime
    }

    // Guided plus tower uses the first ticket's own start time. Without a guided visit this is
    // empty. Guided-only uses the first ticket's first complement start time, which can be null.
    val towerStartTime =
        if ((reservation.hasGuidedVisit) && reservation.hasTowerVisit) reservation.ticketList.firstOrNull()?.validStartDatetime?.format(
            timeFormat
        ) else if (!reservation.hasGuidedVisit) "" else reservation.ticketList.firstOrNull()?.ticketComplementSet?.firstOrNull()?.validStartDatetime?.format(
            timeFormat
        )
    // Set only when the first ticket has a tower visit, taken from its first complement.
    val towerEndTime =
        if (reservation.ticketList.firstOrNull()?.hasTowerVisit == true) reservation.ticketList.firstOrNull()?.ticketComplementSet?.firstOrNull()?.validStartDatetime?.format(
            timeFormat
        ) else ""

    // The guided line appears only for guided visits and the tower line only for tower visits. The
    // visit start line is prepended afterwards.
    var description = getString(
        R.string.visit_card_your_guided_tour_info_title,
        reservation.ticketList.firstOrNull()?.guidedVisitLanguage
    )
        .plus(" $towerStartTime\n").let { if (reservation.hasGuidedVisit) it else "" }
        .plus(
            getString(
                R.string.visit_card_your_tower_tour_info_title,
                reservation.ticketList.firstOrNull()?.ticketComplementSet?.firstOrNull()?.venueCapacityName ?: ""
            )
                .plus(" $towerEndTime")
                .let {
                    if (reservation.hasTowerVisit) it else ""
                }
        )
    description =
        getString(R.string.visit_card_your_visit_info_title).plus(" ${startDateTime.format(timeFormat)}").plus("\n")
            .plus(description)

    // Begin and end are epoch milliseconds, and the event lasts one hour from the adjusted start.
    val intent = Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDateTime.toEpochSecond() * 1000)
        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, startDateTime.plusHours(1).toEpochSecond() * 1000)
        .putExtra(CalendarContract.Events.TITLE, getString(R.string.calendar_event_reservation_title))
        .putExtra(CalendarContract.Events.EVENT_LOCATION, "Sagrada Família")
        .putExtra(CalendarContract.Events.DESCRIPTION, description)
        .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
        .putExtra(Intent.EXTRA_EMAIL, reservation.email)

    // resolveActivity() returns null when no calendar app is available (or it is disabled)
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    } else {
        Toast.makeText(this, "No calendar app installed", Toast.LENGTH_SHORT).show()
    }
}

fun Context.addToWallet(url: String) {
    // An empty URL is ignored silently. Any exception from startActivity is logged and shown as a
    // toast.
    if (url.isEmpty()) return
    val uri : Uri = Uri.parse(url)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    try {
        startActivity(intent)
    } catch (e: Exception) {
        Timber.e(e)
        toast("You need an installed wallet app")
    }
}

fun Context.openCustomTabs(url: Uri) {
    try {
        val customTabsIntent = createCustomTab(url)
        // A failure to build or launch the tab is logged and reported as a missing browser.
        customTabsIntent.launchUrl(this, url)
    } catch (e: Exception) {
        Timber.e(e)
        toast("You need an installed browser app")
    }
}

fun Context.openCustomTabs(url: String) {
    try {
        val customTabsIntent = createCustomTab(url)
        // If createCustomTab returns null because the text could not be parsed, nothing is
        // launched and no toast is shown.
        customTabsIntent?.launchUrl(this, url.toUri())
    } catch (e: Exception) {
        Timber.e(e)
        toast("You need an installed browser app")
    }
}

fun Context.openNavigationApp() {
    // Fixed coordinates, used both as the location and as the query.
    val uri = "geo: 41.403711,2.174068 ?q= 41.403711,2.174068"
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
    try {
        // Only ActivityNotFoundException is caught; other exceptions propagate.
        ContextCompat.startActivity(this, intent, null)
    } catch (e: ActivityNotFoundException) {
        Timber.e(e)
        toast("You need an installed maps app")
    }
}

suspend fun Context.readJson(rawResource: Int): String = withContext(Dispatchers.IO) {
    // Reads the whole raw resource as text, and use closes the reader even on failure.
    resources.openRawResource(rawResource).bufferedReader().use { it.readText() }
}


/**
 * Because the function is inline with a reified T, the serializer for T is resolved at the call
 * site. A missing resource or malformed JSON is logged and returns null.
 */
suspend inline fun <reified T> Context.deserializeFromRaw(rawResource: Int): T? =
    withContext(Dispatchers.IO) {
        try {
            defaultJson.decodeFromString<T?>(readJson(rawResource))
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

private fun Context.isAppInstalled(packageName: String): Boolean {
    return try {
        // NameNotFoundException means the package is not installed, which turns into false.
        packageManager?.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

fun isNetworkAvailable(context: Context): Boolean {
    val networkInfo =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
    // activeNetworkInfo is null when there is no default network; a network that is still
    // connecting also counts as available.
    return networkInfo != null && networkInfo.isConnectedOrConnecting
}

/**
 * Takes two passes: the first reads only the dimensions, and the second decodes with a
 * power-of-two sample size. For 4000x3000 with a 1000x700 target, scale goes 1→2→4, then stops
 * because 500 < 1000, giving 1000x750. Only FileNotFoundException returns null; other errors
 * propagate.
 */
fun decodeFile(f: File, width: Int, height: Int): Bitmap? {
    return try {
        // Decode image size
        var o = BitmapFactory.Options()
        o.inJustDecodeBounds = true
        FileInputStream(f).use { BitmapFactory.decodeStream(it, null, o) }
        // The new size we want to scale to
        val REQUIRED_WIDTH = width
        val REQUIRED_HEIGHT = height
        // Find the correct scale value. It should be the power of 2.
        var scale = 1
        // Doubles only while halving again keeps both dimensions at or above the target.
        while (o.outWidth / scale / 2 >= REQUIRED_WIDTH && o.outHeight / scale / 2 >= REQUIRED_HEIGHT) scale *= 2
        // Decode with inSampleSize
        val o2 = BitmapFactory.Options()
        o2.inSampleSize = scale
        FileInputStream(f).use { BitmapFactory.decodeStream(it, null, o2) }
    } catch (e: FileNotFoundException) {
        null
    }
}

/**
 * Title-cases the first character in the default locale only if it is lowercase; an empty string
 * comes back unchanged.
 */
fun String.capitalize(): String = this.replaceFirstChar {
    if (it.isLowerCase())
        it.titlecase(Locale.getDefault())
    else
        it.toString()
}
