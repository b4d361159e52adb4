/*
 * Gives the media session a title, subtitle and duration, read from the player's current media
 * item whenever the session connector asks for metadata.
 */
package com.inqbarna.sagradafamilia.audioplayer.player

import android.support.v4.media.MediaMetadataCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector

class MediaMetadataProvider: MediaSessionConnector.MediaMetadataProvider {
    override fun getMetadata(player: Player): MediaMetadataCompat {
        // If there is no current item or no title, toString on null stores the text "null" instead
        // of leaving the key out. The duration is whatever player.duration reports, including its
        // unset value.
        return MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, player.currentMediaItem?.mediaMetadata?.title.toString())
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, player.currentMediaItem?.mediaMetadata?.subtitle.toString())
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, player.duration)
            .build()
    }

}
