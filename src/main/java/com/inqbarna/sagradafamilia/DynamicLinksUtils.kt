/*
 * Reads a Firebase Dynamic Link from an intent and passes its link Uri to onSuccess. It calls
 * onFailure when the lookup fails or returns no link.
 */
package com.inqbarna.sagradafamilia

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase

fun lookForTicketsWithDynamicLinksListener(activity: Activity,
                                           intent: Intent,
                                           onSuccess: (token:Uri) -> Unit,
                                           onFailure: () -> Unit) {
    // Passing the activity scopes both listeners to it, so they are removed when that activity
    // stops.
    Firebase.dynamicLinks.getDynamicLink(intent)
        .addOnSuccessListener(activity) { pendingDynamicLinkData ->
            pendingDynamicLinkData?.link?.let(onSuccess) ?: onFailure.invoke()
        }
        .addOnFailureListener(activity
        ) { e ->
            onFailure.invoke()
        }
}
