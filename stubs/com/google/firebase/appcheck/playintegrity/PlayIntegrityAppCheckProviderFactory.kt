// Stand-in for Firebase App Check's Play Integrity provider
// (com.google.firebase:firebase-appcheck-playintegrity), not served by the registry: a plain
// stand-in that provides nothing.
package com.google.firebase.appcheck.playintegrity

import com.google.firebase.appcheck.AppCheckProviderFactory

class PlayIntegrityAppCheckProviderFactory private constructor() : AppCheckProviderFactory {
    companion object {
        private val instance = PlayIntegrityAppCheckProviderFactory()

        @JvmStatic
        fun getInstance() = instance
    }
}
