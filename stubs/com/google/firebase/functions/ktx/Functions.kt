// Stand-in for the Kotlin extensions of Firebase Cloud Functions
// (com.google.firebase:firebase-functions-ktx), not served by the registry: only the members this
// app calls.
package com.google.firebase.functions.ktx

import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.ktx.Firebase

/** Every region is answered by the one venue stub server, so the region changes nothing. */
@Suppress("UNUSED_PARAMETER")
fun Firebase.functions(regionOrCustomDomain: String): FirebaseFunctions = FirebaseFunctions()
