// Stand-in for the Kotlin extension of Firebase Dynamic Links (firebase-dynamic-links-ktx),
// not served by the registry: only the member this app calls. It hands on to the served
// firebase-dynamic-links library.
package com.google.firebase.dynamiclinks.ktx

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()
