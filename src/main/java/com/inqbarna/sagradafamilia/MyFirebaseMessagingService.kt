/*
 * Handles Firebase Cloud Messaging callbacks by debug-logging through Timber: the received
 * message, and a fixed note (not the token) on token refresh.
 */
package com.inqbarna.sagradafamilia

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import timber.log.Timber

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Timber.d(message.toString())
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("New messaging token received")
    }
}
