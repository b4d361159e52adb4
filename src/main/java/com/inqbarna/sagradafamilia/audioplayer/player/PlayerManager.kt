/*
 * Owns the ExoPlayer for the audio service and wires it to the media session and the playback
 * notification. The property initializers build the connector, notification manager, preparer and
 * player, then init links them. The session gets the player, metadata provider and preparer, and
 * the notification manager gets the player and the session token. Playback requests arrive through
 * preparePlayer, either directly or through PlaybackPreparer, and release shuts the player down.
 */
package com.inqbarna.sagradafamilia.audioplayer.player

import android.net.Uri
import android.support.v4.media.session.MediaSessionCompat
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.audioplayer.player.notifications.MediaDescriptorAdapter
import com.inqbarna.sagradafamilia.audioplayer.player.notifications.PlayerNotificationListener
import timber.log.Timber

class PlayerManager(
    audioService: AudioService,
    private val defaultMediaSourceFactory: DefaultMediaSourceFactory,
    mediaSession: MediaSessionCompat,
) {
    private val mediaSessionConnector = MediaSessionConnector(mediaSession)
    private val mediaDescriptionAdapter = MediaDescriptorAdapter(audioService.applicationContext)
    private val mediaMetadataProvider = MediaMetadataProvider()
    private val notificationListener = PlayerNotificationListener(audioService)
    private val playerNotificationManager = createPlayerNotificationManager(
        audioService.applicationContext,
        mediaDescriptionAdapter,
        notificationListener
    )
    private val playbackPreparer = PlaybackPreparer(this)
    /**
     * Must stay below mediaSessionConnector, because property initializers run top to bottom and
     * the player's analytics listener takes the connector.
     */
    val player: ExoPlayer = createDefaultPlayer(audioService.applicationContext, mediaSessionConnector)

    init {
        mediaSessionConnector.apply {
            setPlayer(player)
            setMediaMetadataProvider(mediaMetadataProvider)
            setPlaybackPreparer(playbackPreparer)
        }
        // This listener only logs metadata changes; it does not push them to the session, which
        // reads metadata through MediaMetadataProvider.
        player.addListener(object : Player.Listener {
            override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
                super.onMediaMetadataChanged(mediaMetadata)
                Timber.d("NEW PLAYER METADATA: $mediaMetadata")
            }
        })
        // Previous and next actions appear in both the full and the compact notification layouts,
        // beside play/pause. The session token ties the notification to the media session.
        playerNotificationManager.apply {
            setPlayer(player)
            setColor(audioService.applicationContext.getColor(R.color.red))
            setUsePlayPauseActions(true)
            setUsePreviousAction(true)
            setUsePreviousActionInCompactView(true)
            setUseNextAction(true)
            setUseNextActionInCompactView(true)
            setMediaSessionToken(mediaSession.sessionToken)
        }
    }

    /**
     * Builds a single media item with the URI as its media id and prepares it. Returns true on
     * success, or false after logging if any step throws. Nothing here calls play, so playback
     * starts only through playWhenReady.
     */
    fun preparePlayer(uri: Uri, metadata: MediaMetadata = MediaMetadata.EMPTY): Boolean {
        return try {
            val audioSource = defaultMediaSourceFactory.createMediaSource(
                MediaItem.Builder()
                    .setUri(uri)
                    .setMediaMetadata(metadata)
                    .setMediaId(uri.toString())
                    .build()
            )
            // Restores the media attributes if they were switched, for example to
            // alarmAudioAttributes, with audio focus handled as in the initial setup.
            if (player.audioAttributes != defaultAudioAttributes) {
                player.setAudioAttributes(defaultAudioAttributes, true)
            }
            // Replaces whatever source was set before, so only this item is queued.
            player.setMediaSource(audioSource)
            player.prepare()
            dualLog("Prepared player for uri: $uri")
            true
        } catch (e: Exception) {
            Timber.e(e)
            dualLog("Failed to prepare player for uri: $uri")
            false
        }
    }

    /**
     * Clears the wake mode before releasing. The player is released here and is not rebuilt by
     * this class.
     */
    fun release() {
        player.apply {
            setWakeMode(C.WAKE_MODE_NONE)
            release()
        }
        dualLog("Released player")
    }
}
