/*
 * Holds contact constants and builds the app's outbound links. The ticket shop URLs start from
 * baseTicketUrl and a language segment, which is the app language only when supportedWebLanguages
 * lists it and "en" otherwise, then add product segments and fixed campaign query parameters.
 * Sharing a ticket may first write it to Firestore, then wraps an encoded reservation deep link in
 * the dynamic link template and opens a share chooser. composeEmail starts a mailto intent.
 */
package com.inqbarna.sagradafamilia.data

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.ShareCompat
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.inqbarna.sagradafamilia.baseDynamicLink
import com.inqbarna.sagradafamilia.baseTicketUrl
import com.inqbarna.sagradafamilia.domain.models.ProductType
import com.inqbarna.sagradafamilia.domain.models.ReservationFields
import com.inqbarna.sagradafamilia.domain.models.Ticket
import com.inqbarna.sagradafamilia.utils.currentLanguage
import com.inqbarna.sagradafamilia.utils.toast
import com.tonyodev.fetch2core.isNetworkAvailable
import java.net.URLEncoder
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.tasks.await
import timber.log.Timber

internal const val customerPhone = "900000001"

internal const val email = "customer@venue.example"

internal const val latLng = "41.403711,2.174068"

internal const val openDoorsCustomerPhone = "900000002"

internal const val openDoorsEmail = "opendoors@ext.venue.example"

internal const val defaultAppLanguage = "en"

internal val baseDeepLink = Uri.parse("https://venue.example/tickets")

internal val audioGuideDeeplink = Uri.parse("sagradafamilia://www.venue.example/audioguide")

internal val twitter = "https://twitter.com/example_venue"

internal val instagram = "https://www.instagram.com/example_venue/"

internal val facebook = "https://www.facebook.com/ExampleVenue/"

internal val youtube = "https://www.youtube.com/user/examplevenue"

/**
 * Languages accepted as the URL language segment; a current language of "fr", for example, becomes
 * defaultAppLanguage, giving "en".
 */
internal val supportedWebLanguages = listOf(
    "en",
    "ca",
    "es"
)

internal fun Context.getAppLanguage(): String {
    val currentAppLanguage = currentLanguage
    return if (currentAppLanguage in supportedWebLanguages) {
        currentAppLanguage
    } else {
        defaultAppLanguage
    }
}

internal fun Context.assembleBuyUrl(productId: String, productType: ProductType): Uri {
    val currentAppLanguage = currentLanguage
    val language = if (currentAppLanguage in supportedWebLanguages) {
        currentAppLanguage
    } else {
        defaultAppLanguage
    }
    // With language "es", a product type whose value is 1 and product id "abc", the URL ends in
    // /es/1/abc?utm_source=app&utm_medium=cpc&utm_campaign=app.
    return baseTicketUrl.buildUpon().appendPath(language).appendPath(productType.value.toString())
        .appendPath(productId).appendQueryParameter("utm_source", "app")
        .appendQueryParameter("utm_medium", "cpc").appendQueryParameter("utm_campaign", "app")
        .build()
}

internal fun Context.assembleInfoUrl(productId: String, productType: ProductType): Uri {
    val currentAppLanguage = currentLanguage
    val language = if (currentAppLanguage in supportedWebLanguages) {
        currentAppLanguage
    } else {
        defaultAppLanguage
    }
    // Same path as the buy URL plus an info segment, e.g. /es/1/abc/info.
    return baseTicketUrl.buildUpon().appendPath(language).appendPath(productType.value.toString())
        .appendPath(productId).appendPath("info").appendQueryParameter("utm_source", "app")
        .appendQueryParameter("utm_medium", "cpc").appendQueryParameter("utm_campaign", "app")
        .build()
}

internal fun Context.assembleDummyGroupInfoUrl(): Uri {
    val currentAppLanguage = currentLanguage
    val language = if (currentAppLanguage in supportedWebLanguages) {
        currentAppLanguage
    } else {
        defaultAppLanguage
    }
    // The fixed segment 37-groups stands in place of the product type and id, so no product is
    // needed.
    return baseTicketUrl.buildUpon().appendPath(language).appendPath("37-groups")
        .appendQueryParameter("utm_source", "app").appendQueryParameter("utm_medium", "cpc")
        .appendQueryParameter("utm_campaign", "app").build()
}

/**
 * Uri.Builder escapes each query value; the whole deep link is then URL-encoded again so it fits
 * as a single value inside baseDynamicLink.
 */
internal fun assembleDynamicLink(fields: ReservationFields.TicketReservationFields): String {
    val baseUriWithParams = baseDeepLink.buildUpon()
        .appendQueryParameter("locator", fields.reservationId)
        .appendQueryParameter("email", fields.email)
        .appendQueryParameter("date", fields.date)
        .appendQueryParameter("ticketId", fields.ticketId)
        .appendQueryParameter("checkForInvite", "true")
        .appendQueryParameter("open_doors", fields.isOpenDoorsTicket.toString())
        .build()
    val encodedUrl = URLEncoder.encode(baseUriWithParams.toString(), "UTF-8")

    // Every %replace in the template is swapped, ignoring case; a template without one yields a
    // link that carries no reservation data.
    return baseDynamicLink.replace("%replace", encodedUrl, true)
}

internal suspend fun Context.shareTicket(ticket: Ticket, isOpenDoorsProduct: Boolean) {
    if (!isNetworkAvailable()) {
        toast("You need internet to share your tickets")
        return
    }
    try {
        // Only tickets that are neither shared nor open-doors are written to Firestore before
        // sharing; all others go straight to the chooser.
        val wasSharedSuccessfully = if (!ticket.shared && !isOpenDoorsProduct) {
            Timber.d("Preregistering ticket: ${if (!isOpenDoorsProduct) ticket.ticketId else ticket.barcode}")
            // A timeout leaves the ticket unregistered, so sharing is reported as failed
            withTimeoutOrNull(3000) {
                // The document is keyed by the ticket id string and set overwrites any existing
                // document with toFirestoreMap.
                Firebase.firestore
                    .collection("tickets")
                    .document(if (!isOpenDoorsProduct) ticket.ticketIdAsString else ticket.barcode )
                    .set(ticket.toFirestoreMap())
                    .await()
                true
            } ?: false
        } else {
            true
        }

        if (wasSharedSuccessfully) {
            val shareText = ShareCompat.IntentBuilder(this)
                .setType("text/plain")
                .setChooserTitle("Share URL")
                .setText(assembleDynamicLink(ticket.getReservationFields()))
            shareText.startChooser()
        } else {
            toast(
                "There was an error sharing your tickets. Please check your internet " +
                    "connection"
            )
        }
    } catch (t: Exception) {
        // An exception from the Firestore write or from starting the chooser gives the same
        // message as a timeout.
        Timber.e(t)
        toast(
            "There was an error sharing your tickets. Please check your internet " +
                "connection"
        )
    }
}

/**
 * ACTION_SENDTO with a mailto URI offers only apps that handle it; if none exists, startActivity
 * throws and the catch shows a toast.
 */
internal fun Context.composeEmail(emailInput: String = "customer@venue.example") {
    val intent = Intent(Intent.ACTION_SENDTO)
    intent.data = Uri.parse("mailto:$emailInput")
    intent.putExtra(Intent.EXTRA_EMAIL, emailInput)
    try {
        startActivity(intent)
    } catch (t: Exception) {
        Timber.e(t)
        toast("You need an installed email app")
    }
}
