/*
 * Runs audio playback as a media browser service. On creation it starts itself as a foreground
 * service, builds a media session and hands that session to a PlayerManager. Commands arrive as
 * intents in onStartCommand: a media URL extra prepares the player and a stop flag halts it.
 * Browser clients get a fixed root id whose child list is empty. The session and the player
 * manager are both created in onCreate and both released in onDestroy, so commands are only
 * handled after onCreate has run.
 */
package com.inqbarna.sagradafamilia.audioplayer.player

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.inqbarna.sagradafamilia.audioplayer.NotificationManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class AudioService : Hilt_AudioService() {

    companion object {
        /**
         * Intent extra keys read by onExtras: a parcelable Uri under MEDIA_URL and a boolean under
         * STOP.
         */
        const val MEDIA_URL = "media_url"
        const val STOP = "stop"
        const val NOTIFICATION_ID = 2
        /**
         * Root id given to every client by onGetRoot; onLoadChildren answers it with no items.
         */
        const val MY_EMPTY_MEDIA_ROOT_ID = "25"

        /**
         * Returns the foreground flag of the first running service whose class name matches.
         * Returns false when the activity manager is unavailable or the service isn't running.
         */
        fun <T> Context.isServiceForegrounded(service: Class<T>) =
            (getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.getRunningServices(Int.MAX_VALUE)
                ?.find { it.service.className == service.name }?.foreground ?: false
    }

    @Inject
    lateinit var defaultMediaSourceFactory: DefaultMediaSourceFactory

    @Inject
    lateinit var notificationManager: NotificationManager

    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var playerManager: PlayerManager

    override fun onCreate() {
        super.onCreate()

        // Starting itself through startForegroundService triggers onStartCommand, which must then
        // call startForeground. The action string is only set on the intent and is never read by
        // onExtras.
        ContextCompat.startForegroundService(
            applicationContext,
            Intent(applicationContext, AudioService::class.java)
                .setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
        )

        dualLog("AudioService created")

        // The session must exist before PlayerManager is built, because the manager receives it.
        mediaSession = createMediaSession()
        // TODO: DependencyInjection
        playerManager = PlayerManager(this, defaultMediaSourceFactory, mediaSession)
        notificationManager

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Calling startForeground meets the platform requirement that follows
        // startForegroundService. stopForeground(true) then removes the placeholder notification
        // at once.
        startForeground(NOTIFICATION_ID, NotificationManager.dummyNotification(applicationContext))
        stopForeground(true)
        dualLog("onStartCommand in AudioService")
        // A null intent skips extra handling entirely.
        intent?.let(::onExtras)
        return super.onStartCommand(intent, flags, startId)
    }

    private fun createMediaSession(): MediaSessionCompat {
        val mediaSessionCompat = MediaSessionCompat(this, "MediaSession")
        mediaSessionCompat.setPlaybackState(
            PlaybackStateCompat.Builder().setActions(
                PlaybackStateCompat.ACTION_PLAY_FROM_URI or
                        PlaybackStateCompat.ACTION_PLAY_PAUSE or
                        PlaybackStateCompat.ACTION_PLAY or
                        PlaybackStateCompat.ACTION_STOP
            ).build()
        )
        // Setting the token on the browser service exposes this session to connecting clients.
        sessionToken = mediaSessionCompat.sessionToken
        return mediaSessionCompat
    }

    private fun onExtras(intent: Intent) {
        val mediaUrl: Uri? = intent.getParcelableExtra(MEDIA_URL)
        mediaUrl?.let {
            dualLog("AudioService started with media url, preparing player")
            playerManager.preparePlayer(it)
        }

        // This flag is checked after the URL, so an intent carrying both first prepares the new
        // media and then stops it.
        if (intent.getBooleanExtra(STOP, false)) {
            playerManager.player.stop()
            dualLog("AudioService started with stop flag, stopping audio.")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Logs whether the service is still foregrounded while it is being torn down.
        Timber.d("Destroying service: ${isServiceForegrounded(AudioService::class.java)}")
        mediaSession.release()
        playerManager.release()
        dualLog("AudioService $this destroyed")
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot? {
        return BrowserRoot(MY_EMPTY_MEDIA_ROOT_ID, null)
    }

    override fun onLoadChildren(
        parentId: String,
        result: Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {

        if (MY_EMPTY_MEDIA_ROOT_ID == parentId) {
            // A null result tells the browser the root has no children. Other parent ids get no
            // result from this method.
            result.sendResult(null)
        }
    }
}
