/*
 * Supplies ExoPlayer's notification manager with the title, tap intent and large icon for the
 * current media item. Each value is read from the player's metadata on every call. The icon is
 * decoded at once, so the bitmap callback is never used. There is no content text.
 */
package com.inqbarna.sagradafamilia.audioplayer.player.notifications

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.inqbarna.sagradafamilia.audioplayer.NotificationManager
import com.inqbarna.sagradafamilia.utils.decodeFile
import java.io.File

internal class MediaDescriptorAdapter (private val context: Context) : PlayerNotificationManager.MediaDescriptionAdapter {
    /**
     * Pixel sizes are read once at construction and passed to decodeFile on every icon request.
     */
    private val iconHeight = context.resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_height)
    private val iconWidth = context.resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width)

    override fun getCurrentContentTitle(player: Player): CharSequence {
        return player.currentMediaItem?.mediaMetadata?.title ?: ""
    }

    override fun createCurrentContentIntent(player: Player): PendingIntent? {
        // FLAG_IMMUTABLE is only available from API 23 (M), so older devices get
        // FLAG_UPDATE_CURRENT alone.
        val flags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        return PendingIntent.getActivity(context, 0, NotificationManager.getAppIntent(context), flags)
    }

    override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
        // Returns null when there is no current item, artwork URI or path. Only the path is used,
        // as a local file.
        return player.currentMediaItem?.mediaMetadata?.artworkUri?.path?.let {
            decodeFile(File(it), iconWidth, iconHeight) }
    }

    override fun getCurrentContentText(player: Player): CharSequence? {
        return null
    }
}
