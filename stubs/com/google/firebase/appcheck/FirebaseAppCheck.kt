// Stand-in for Firebase App Check (com.google.firebase:firebase-appcheck), not served by the
// registry: a plain stand-in with only the members this app calls. It installs nothing, since the
// venue stub server asks for no App Check token.
package com.google.firebase.appcheck

interface AppCheckProviderFactory

class FirebaseAppCheck private constructor() {
    @Suppress("UNUSED_PARAMETER")
    fun installAppCheckProviderFactory(factory: AppCheckProviderFactory) = Unit

    companion object {
        private val instance = FirebaseAppCheck()

        @JvmStatic
        fun getInstance() = instance
    }
}
