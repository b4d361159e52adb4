// Stand-in for the Kotlin extensions of Firebase Remote Config
// (com.google.firebase:firebase-config-ktx), not served by the registry: only the members this app
// calls.
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

val Firebase.remoteConfig: FirebaseRemoteConfig get() = FirebaseRemoteConfig.instance
