/*
 * Holds shared player setup and helpers. These are the audio attribute presets, the buffering
 * policy, and the factories PlayerManager uses to build its player and notification manager.
 * Alongside them are a byte-count formatter, a position-in-period helper, and parsing of ID3 and
 * ICY stream metadata into ParsedMetadata, which the track logging in LogUtils uses.
 */
package com.inqbarna.sagradafamilia.audioplayer.player

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.icy.IcyHeaders
import com.google.android.exoplayer2.metadata.id3.ApicFrame
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.inqbarna.sagradafamilia.audioplayer.NotificationManager
import com.inqbarna.sagradafamilia.audioplayer.models.ParsedMetadata
import kotlin.math.log2
import kotlin.math.pow

/**
 * One Period reused by every elapsedTime call and overwritten each time.
 */
private val period = Timeline.Period()

val defaultAudioAttributes: AudioAttributes = AudioAttributes.Builder()
    .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
    .setUsage(C.USAGE_MEDIA)
    .build()

/**
 * Same content type as the default, but with alarm usage. preparePlayer switches any non-default
 * attributes back to defaultAudioAttributes.
 */
val alarmAudioAttributes: AudioAttributes = AudioAttributes.Builder()
    .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
    .setUsage(C.USAGE_ALARM)
    .build()

/**
 * Picks the unit from log2 of the size divided by 10, since each unit is 1024 = 2^10 of the
 * previous. For example, 1536 gives log2 ≈ 10.58, exp 1, the format "%.1f KB" and the result "1.5
 * KB", while 500 gives exp 0 and "500 B". Zero is treated as 1 for the logarithm, so it prints "0
 * B".
 */
fun Long.getFormatAsFileSize(): String {
    val bytes = if (this != 0L)
        toDouble()
    else
        1.0
    val unit = 1024
    val exp = (log2(bytes) / 10.0).toInt()
    val pre: String = arrayOf("", "K", "M", "G", "T", "P", "E", "Z", "Y")[exp]
    val format = "%." + when (exp) {
        0 -> 0
        1 -> 1
        else -> 2
    } + "f $pre" + "B"

    return String.format(format, this / unit.toDouble().pow(exp.toDouble()))
}

/**
 * Uses the shared load control and media attributes with audio focus handling (the true flag).
 * Playback starts as soon as the player is ready, and a network wake lock is held.
 */
fun createDefaultPlayer(context: Context, mediaSessionConnector: MediaSessionConnector) : ExoPlayer {
    return ExoPlayer.Builder(context)
        .setLoadControl(loadControl)
        .build()
        .apply {
            setAudioAttributes(defaultAudioAttributes, true)
            addAnalyticsListener(CustomAnalyticsListener(mediaSessionConnector, this))
            playWhenReady = true
            setWakeMode(C.WAKE_MODE_NETWORK)
        }
}

@Suppress("DEPRECATION")
fun createPlayerNotificationManager(context: Context, mediaDescriptionAdapter: PlayerNotificationManager.MediaDescriptionAdapter, notificationListener: PlayerNotificationManager.NotificationListener) : PlayerNotificationManager {
    // The notification uses the service's notification id and the tour channel.
    return PlayerNotificationManager.Builder(context, AudioService.NOTIFICATION_ID, NotificationManager.TOUR_CHANNEL_ID)
        .apply {
            setMediaDescriptionAdapter(mediaDescriptionAdapter)
            setNotificationListener(notificationListener)
        }
        .build()
}
/**
 * Minimum and maximum are both 120 s, so loading continues until two minutes are buffered ahead
 * and resumes as soon as the buffer drops below that.
 */
const val DEFAULT_MIN_BUFFER_MS = 120_000
const val DEFAULT_MAX_BUFFER_MS = 120_000
/**
 * Playback starts with 2500 ms buffered, and resumes with 5000 ms after a rebuffer. The byte
 * target is left unset, so the control derives one from the selected tracks. Because time is not
 * prioritised over size, reaching that byte target stops loading even before the time targets are
 * met.
 */
val loadControl: DefaultLoadControl =
    DefaultLoadControl.Builder()
        .setAllocator(DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
        .setBufferDurationsMs(DEFAULT_MIN_BUFFER_MS, DEFAULT_MAX_BUFFER_MS, 2500, 5000)
        .setTargetBufferBytes(C.LENGTH_UNSET)
        .setPrioritizeTimeOverSizeThresholds(false)
        .build()
/**
 * Subtracts the current period's offset within its window from the window position. For example,
 * 70000 ms into a window whose period starts at 60000 ms gives 10000. An empty timeline returns
 * the raw position.
 */
fun Player.elapsedTime(): Long {
    val position = currentPosition
    val timeline = currentTimeline
    return if (!timeline.isEmpty) {
        position - timeline.getPeriod(currentPeriodIndex, period).positionInWindowMs
    } else {
        position
    }
}

/**
 * Reads metadata only from the first track of the first group. No groups or tracks gives null
 * through the caught IndexOutOfBoundsException, and a format without metadata also gives null.
 */
fun Tracks.getMetadata(): ParsedMetadata? {
    return try {
        groups[0].getTrackFormat(0).metadata?.parse()
    }
    catch (_: IndexOutOfBoundsException) {
        null
    }
}

/**
 * Walks every entry, so later entries overwrite earlier ones. For example, an ICY name after a
 * TIT2 frame replaces the track title. An entry that throws is skipped, and the rest are still
 * read.
 */
fun Metadata.parse(): ParsedMetadata {
    var parsedArt: Bitmap? = null
    var parsedTrack: String? = null
    var parsedArtist: String? = null

    if (length() > 0) {
        for (i in 0 until length()) {
            try {
                when (val entry = get(i)) {
                    is ApicFrame -> {
                        parsedArt = entry.getPicture()
                    }
                    is TextInformationFrame -> {
                        // TIT2 and TPE1 are the ID3 frame ids for the title and the lead artist.
                        when (entry.id) {
                            "TIT2" -> parsedTrack = entry.value
                            "TPE1" -> parsedArtist = entry.value
                        }
                    }
                    is IcyHeaders -> {
                        // The ICY header name is used as the track title.
                        parsedTrack = entry.name
                    }
                    else -> {

                    }
                }
            } catch (_: Exception) {

            }
        }
    }
    return ParsedMetadata(parsedTrack, parsedArtist, parsedArt)
}

fun ApicFrame.getPicture(): Bitmap {
    return BitmapFactory.decodeByteArray(pictureData, 0, pictureData.size)
}
