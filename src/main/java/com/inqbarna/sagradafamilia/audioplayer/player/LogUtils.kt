/*
 * Turns player events and playback state into short log text and sends messages to Timber at a
 * chosen level. dualLog maps a LogLevel to the matching Timber call. The logInfo extensions build
 * text from ExoPlayer load and track data, and stateString names a media session playback state.
 */
package com.inqbarna.sagradafamilia.audioplayer.player

import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import timber.log.Timber

/**
 * Levels other than the four matched below fall to the empty branch and log nothing.
 */
fun dualLog(message: String, logLevel: LogLevel = LogLevel.DEBUG) {
    when (logLevel) {
        LogLevel.DEBUG -> Timber.d(message)
        LogLevel.INFO -> Timber.i(message)
        LogLevel.WARNING -> Timber.w(message)
        LogLevel.ERROR -> Timber.e(message)
        else -> {}
    }
}

fun LoadEventInfo.logInfo(): String {
    var result = "Loading $uri. "
    result += "Loaded $loadDurationMs ms. "

    return result
}

fun MediaLoadData.logInfo(): String {
    var result = "Media start time: $mediaStartTimeMs ms. "
    // A negative end time is printed as "Unknown" rather than as a number.
    result += "Media end time: ${mediaEndTimeMs.takeIf { it >= 0 } ?: "Unknown"}"

    return result
}

fun Tracks.logInfo(): String {
    // Any exception gives an empty string, while a null result from getMetadata prints as "null".
    return try {
        getMetadata().toString()
    }
    catch (e: Exception) {
        ""
    }
}

/**
 * States not listed here give an empty string.
 */
fun PlaybackStateCompat.stateString(): String {
    return when (state) {
        PlaybackStateCompat.STATE_NONE -> "STATE NONE"
        PlaybackStateCompat.STATE_STOPPED -> "STATE STOPPED"
        PlaybackStateCompat.STATE_BUFFERING -> "STATE BUFFERING"
        PlaybackStateCompat.STATE_PLAYING -> "STATE PLAYING"
        PlaybackStateCompat.STATE_PAUSED -> "STATE_PAUSED"
        PlaybackStateCompat.STATE_ERROR -> "STATE ERROR"
        else -> ""
    }
}
