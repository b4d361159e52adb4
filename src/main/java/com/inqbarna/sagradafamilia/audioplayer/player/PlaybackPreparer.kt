/*
 * Lets a media session client start playback by URI. Prepare-from-URI and play-from-URI requests
 * become a PlayerManager.preparePlayer call, with metadata taken from the request extras. The
 * other prepare entry points and custom commands are accepted but do nothing.
 */
package com.inqbarna.sagradafamilia.audioplayer.player

import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.net.toUri
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector

class PlaybackPreparer(private val playerManager: PlayerManager) : MediaSessionConnector.PlaybackPreparer {
    override fun getSupportedPrepareActions(): Long {
        // Only these two actions are advertised, which matches onPrepareFromUri being the only
        // prepare callback with a body.
        return PlaybackStateCompat.ACTION_PREPARE_FROM_URI or
                PlaybackStateCompat.ACTION_PLAY_FROM_URI
    }

    override fun onPrepare(playWhenReady: Boolean) = Unit

    override fun onPrepareFromMediaId(mediaId: String, playWhenReady: Boolean, extras: Bundle?) = Unit

    override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) = Unit

    override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) {
        // playWhenReady is not passed on, so whether playback starts depends on the player's own
        // setting, which createDefaultPlayer sets to true.
        playerManager.preparePlayer(uri, assembleMetadata(extras))
    }

    /**
     * Returning false reports that no custom command was handled.
     */
    override fun onCommand(
        player: Player,
        command: String,
        extras: Bundle?,
        cb: ResultReceiver?
    ) = false

    /**
     * Reads the title, artwork URI and subtitle from the extras under the MediaMetadataCompat key
     * names. A null bundle or a missing key leaves that field unset.
     */
    private fun assembleMetadata(extras: Bundle?): MediaMetadata {
        return MediaMetadata.Builder()
            .apply {
                setTitle(extras?.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
                setArtworkUri(extras?.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART)?.toUri())
                setSubtitle(extras?.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE))
            }
            .build()
    }
}
