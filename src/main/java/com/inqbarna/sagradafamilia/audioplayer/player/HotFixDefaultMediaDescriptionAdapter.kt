/*
 * Supplies the notification's title, text, tap intent and large icon. When the preferred metadata
 * field is empty, it falls back to another one.
 */
package com.inqbarna.sagradafamilia.audioplayer.player

import android.app.PendingIntent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager

/** [PlayerNotificationManager.MediaDescriptionAdapter] that reads title, text and artwork from the player's media metadata. */
class HotFixDefaultMediaDescriptionAdapter(private val pendingIntent: PendingIntent?) :
    PlayerNotificationManager.MediaDescriptionAdapter {
    override fun getCurrentContentTitle(player: Player): CharSequence {
        // Uses displayTitle when it is non-empty, then title, then an empty string, so the result
        // is never null.
        val displayTitle = player.mediaMetadata.displayTitle
        return if (!TextUtils.isEmpty(displayTitle)) {
            displayTitle!!
        } else player.mediaMetadata.title ?: ""
    }

    override fun createCurrentContentIntent(player: Player): PendingIntent? {
        // Returns the intent given to the constructor, which may be null.
        return pendingIntent
    }

    override fun getCurrentContentText(player: Player): CharSequence? {
        // Falls back to albumArtist when artist is null or empty; that fallback may itself be
        // null.
        val artist = player.mediaMetadata.artist
        return if (!TextUtils.isEmpty(artist)) {
            artist
        } else player.mediaMetadata.albumArtist
    }

    override fun getCurrentLargeIcon(
        player: Player, callback: PlayerNotificationManager.BitmapCallback
    ): Bitmap? {
        // Artwork is decoded synchronously, so the callback is never used. Missing artwork returns
        // null, and bytes that BitmapFactory cannot decode also yield null.
        val artworkData: ByteArray = player.mediaMetadata.artworkData ?: return null
        return BitmapFactory.decodeByteArray(artworkData, 0, artworkData.size)
    }
}
