/*
 * Listens to ExoPlayer analytics events, mainly to log them through dualLog and to recover from
 * live-stream errors. Track changes also refresh the session metadata through the connector. On a
 * player error it checks for a behind-live-window condition or an HLS playlist reset or stuck
 * condition. If it finds one, it rewinds to the default position and prepares the same player
 * again rather than leaving it stopped. The player passed in must be the one this listener is
 * attached to, because recovery acts on it directly.
 */
package com.inqbarna.sagradafamilia.audioplayer.player

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker
import timber.log.Timber
import java.io.IOException

class CustomAnalyticsListener(
    private val mediaSessionConnector: MediaSessionConnector,
    private val player: ExoPlayer
) : AnalyticsListener {
    companion object {
        /**
         * Non-source ExoPlaybackExceptions are rejected at once. Otherwise the cause chain is
         * walked, but the exception itself is never tested. Example: a source error whose cause
         * wraps a BehindLiveWindowException two levels down returns true.
         */
        fun isBehindLiveWindow(e: PlaybackException): Boolean {
            if (e is ExoPlaybackException && e.type != ExoPlaybackException.TYPE_SOURCE) {
                return false
            }
            var cause: Throwable? = e.cause
            while (cause != null) {
                if (cause is BehindLiveWindowException) {
                    return true
                }
                cause = cause.cause
            }
            return false
        }
    }

    override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {
        super.onTracksChanged(eventTime, tracks)
        // Refresh the session metadata whenever the tracks change
        mediaSessionConnector.invalidateMediaSessionMetadata()

        dualLog("OnTracksChanged: ${tracks.logInfo()}")
    }

    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        super.onPlayerError(eventTime, error)
        // The elapsed value is converted to Int and then integer-divided by 1000, so 65432 is
        // logged as 65.
        dualLog(
            "Play time until this exception: ${player.elapsedTime().toInt() / 1000} seconds",
            LogLevel.INFO
        )
        Timber.e(error)
        // Only the direct cause is tested for the HLS playlist exceptions, while the
        // behind-live-window check searches the whole cause chain.
        if (isBehindLiveWindow(error) || error.cause is HlsPlaylistTracker.PlaylistResetException || error.cause is HlsPlaylistTracker.PlaylistStuckException) {
            dualLog("Trying to recover, re-preparing player", LogLevel.INFO)
            // After an error the player sits idle. Seeking to the default position and calling
            // prepare restarts loading, which for a live stream resumes at its default live
            // position.
            player.seekToDefaultPosition()
            player.prepare()
        }
    }

    override fun onLoadStarted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        super.onLoadStarted(eventTime, loadEventInfo, mediaLoadData)
        dualLog("OnLoad Started: ${loadEventInfo.logInfo()} , ${mediaLoadData.logInfo()}")
    }

    override fun onLoadCompleted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        super.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData)
        dualLog("OnLoad Completed: ${loadEventInfo.logInfo()} , ${mediaLoadData.logInfo()}")
    }

    override fun onLoadCanceled(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        super.onLoadCanceled(eventTime, loadEventInfo, mediaLoadData)
        dualLog("onLoad Canceled: ${loadEventInfo.logInfo()} , ${mediaLoadData.logInfo()}")
    }

    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        super.onLoadError(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled)
        // Logs only the load and media data. Whether and when to retry is decided by the load
        // error handling policy, not here.
        dualLog(
            "onLoad Error: ${loadEventInfo.logInfo()} , ${mediaLoadData.logInfo()}",
            LogLevel.ERROR
        )
    }

    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
        super.onPlaybackStateChanged(eventTime, state)
        val stateText = when (state) {
            Player.STATE_BUFFERING -> "Buffering"
            Player.STATE_ENDED -> "Finished playing"
            Player.STATE_READY -> "State ready"
            Player.STATE_IDLE -> "State idle"
            else -> ""
        }
        dualLog("OnPlaybackStateChanged. $stateText", LogLevel.INFO)
    }

    override fun onPlaybackSuppressionReasonChanged(
        eventTime: AnalyticsListener.EventTime,
        playbackSuppressionReason: Int
    ) {
        super.onPlaybackSuppressionReasonChanged(eventTime, playbackSuppressionReason)
        // Suppression reasons other than these two produce no log.
        when (playbackSuppressionReason) {
            Player.PLAYBACK_SUPPRESSION_REASON_NONE -> {
                dualLog("Playback not supressed")
            }
            Player.PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS -> {
                dualLog("Playback supression due to transient focus loss")
            }
        }
    }

    override fun onAudioUnderrun(
        eventTime: AnalyticsListener.EventTime,
        bufferSize: Int,
        bufferSizeMs: Long,
        elapsedSinceLastFeedMs: Long
    ) {
        super.onAudioUnderrun(eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs)
        // Only the buffer duration and the feed gap are logged; the bufferSize argument is
        // ignored.
        dualLog("Audio underrun. Buffer size; $bufferSizeMs ms. Elapsed since last feed $elapsedSinceLastFeedMs ms.")
    }
}
