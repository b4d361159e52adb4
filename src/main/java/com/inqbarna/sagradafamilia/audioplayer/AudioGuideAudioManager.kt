/*
 * Connects to the audio playback service through a media browser and exposes the audio-guide
 * player to the UI as flows of state, progress, duration, titles and the selected stop. Lifecycle
 * onStart connects the browser, and onConnected builds the media controller, registers the
 * callback that feeds updateState and updateMetadata, and plays any stop queued while
 * disconnected. onStop disconnects the browser and drops the controller. Commands such as
 * togglePlayer, next, previous, seekTo and stop all go through whenControllerAvailable. Along the
 * way they post analytics events, such as the seconds listened since playInitalPosition, and mark
 * played stops as seen.
 */
package com.inqbarna.sagradafamilia.audioplayer

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.inqbarna.sagradafamilia.audioplayer.player.AudioService
import com.inqbarna.sagradafamilia.audioplayer.player.LogLevel
import com.inqbarna.sagradafamilia.audioplayer.player.dualLog
import com.inqbarna.sagradafamilia.audioplayer.player.stateString
import com.inqbarna.sagradafamilia.data.local.PersistanceRepo
import com.inqbarna.sagradafamilia.domain.Analytic
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase
import com.inqbarna.sagradafamilia.domain.models.AudioGuide
import com.inqbarna.sagradafamilia.domain.models.Stop
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@Singleton
class AudioGuideAudioManager
@Inject constructor(
    @ApplicationContext val context: Context,
    private val persistanceRepo: PersistanceRepo,
    private val analyticUseCase: PostAnalyticUseCase
) : MediaBrowserCompat.ConnectionCallback(), DefaultLifecycleObserver {
    // Holds a stop asked for while no controller existed. onConnected takes it with
    // getAndSet(null), so it plays once, and a later request replaces an earlier queued one.
    private val delayed = AtomicReference<Stop>()
    // Passes this class as the connection callback, so connect() leads to onConnected,
    // onConnectionSuspended or onConnectionFailed below.
    private val mediaBrowser = MediaBrowserCompat(
        context,
        ComponentName(context, AudioService::class.java),
        this,
        null
    )

    // Main dispatcher with a SupervisorJob: a failing child coroutine doesn't cancel the scope's
    // other jobs, such as stop tracking.
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    init {
        updatePlayedPosition()
    }

    private var forwardJob: Deferred<Unit>? = null
    var mediaController: MediaControllerCompat? = null

    // Playback position in ms at which the current listening span began. It is set to 0 when a new
    // stop plays and to the current position on resume. trackEventDuration subtracts it from the
    // position.
    var playInitalPosition: Long = 0

    // Bridges controller events into this class's flows; onConnected registers it and onStop
    // unregisters it.
    private val controllerCallback =
        object : MediaControllerCompat.Callback() {
            override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
                super.onPlaybackStateChanged(state)
                dualLog("MediaManager: $state")
                updateState(state)
            }

            override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
                super.onMetadataChanged(metadata)
                if (metadata != null) {
                    updateMetadata(metadata)
                }
            }
        }
    private val _currentState: MutableStateFlow<PlayerState> = MutableStateFlow(PlayerState.None)
    private val _currentTrackDuration: MutableStateFlow<Long> = MutableStateFlow(0)

    // Polls every 500 ms on IO. It emits nothing with no controller, no playback state or while
    // stopped, so collectors keep the last position. The state is read once, as onStop may clear
    // the controller on the main thread meanwhile.
    private val _currentProgress: Flow<Long> = flow {
        while (true) {
            val playbackState = mediaController?.playbackState
            if (playbackState != null) {
                if (playbackState.state != PlaybackStateCompat.STATE_STOPPED) {
                    emit(playbackState.position)
                }
            }
            delay(500)
        }
    }
    // Same 500 ms polling as the progress flow, but the buffered position is emitted in every
    // state, stopped included.
    private val _currentBuffer: Flow<Long> = flow {
        while (true) {
            val playbackState = mediaController?.playbackState
            if (playbackState != null) {
                emit(playbackState.bufferedPosition)
            }
            delay(500)
        }
    }
    val currentProgress: Flow<Long> = _currentProgress.flowOn(Dispatchers.IO)
    private val currentBuffer: Flow<Long> = _currentBuffer.flowOn(Dispatchers.IO)
    // Declared after _currentTrackDuration on purpose, since currentTrackDuration's getter reads
    // that field during construction. For duration 120000 and progress 125000 the difference is
    // negative, so 0 is emitted.
    val remainingTime = combine(currentProgress, currentTrackDuration) { progress, total ->
        (total - progress).takeIf { it >= 0 } ?: 0L
    }
    // Fraction played, clamped to 0..1. For example 30000 of 120000 gives 0.25; an unknown
    // duration of 0 gives 0 instead of dividing by zero.
    val currentTrackPosition = combine(currentProgress, currentTrackDuration) { progress, total ->
        if (total != 0L) {
            (progress.toFloat() / total).coerceIn(0f..1f)
        } else {
            0f
        }
    }
    // Buffered fraction, buffer divided by duration, with 0 while the duration is 0.
    val currentTrackBuffer = combine(currentBuffer, currentTrackDuration) { buffer, total ->
        if (total != 0L) {
            buffer.toFloat() / total
        } else {
            0f
        }
    }
    private val _currentTitle = MutableStateFlow("")
    private val _currentSubtitle = MutableStateFlow("")
    // Emits the (title, subtitle) pair whenever either changes; both start as empty strings.
    val currentFullTitle = combine(currentTitle, currentSubtitle) { title, subtitle ->
        title to subtitle
    }
    // The audio guide being played and the index of the current stop in its stops list. (null, 0)
    // means no guide is selected.
    private val _currentStop = MutableStateFlow<Pair<AudioGuide?, Int>>(null to 0)
    private val _nextStopSelected = MutableStateFlow(false)
    private val _previousStopSelected = MutableStateFlow(false)

    val currentState: StateFlow<PlayerState>
        get() = _currentState
    val currentTrackDuration: StateFlow<Long>
        get() = _currentTrackDuration
    val currentTitle: StateFlow<String>
        get() = _currentTitle
    val currentSubtitle: StateFlow<String>
        get() = _currentSubtitle
    val currentStop: StateFlow<Pair<AudioGuide?, Int>>
        get() = _currentStop
    val nextStopSelected: StateFlow<Boolean>
        get() = _nextStopSelected
    val previousStopSelected: StateFlow<Boolean>
        get() = _previousStopSelected

    // UI-facing view of PlaybackStateCompat states. Else covers any state not mapped here, and the
    // Playing and Buffering cases keep the buffered position.
    sealed class PlayerState {
        object None : PlayerState()
        class Playing(val bufferedPosition: Long) : PlayerState()
        object Paused : PlayerState()
        class Buffering(val bufferedPosition: Long) : PlayerState()
        object Stopped : PlayerState()
        class Error(val errorMessage: CharSequence) : PlayerState()
        object Else : PlayerState()
    }

    override fun onConnected() {
        super.onConnected()
        dualLog("Media Browser connected")
        // Seeds the flows from the controller's current state and metadata right away, since the
        // callback only reports later changes.
        mediaController = MediaControllerCompat(context, mediaBrowser.sessionToken).also {
            it.registerCallback(controllerCallback)
            updateState(it.playbackState)
            updateMetadata(it.metadata)
        }
        val delayedStop = delayed.getAndSet(null)
        if (delayedStop != null) {
            internalPlay(delayedStop)
        }
    }

    // Only logged. The controller stays set until onStop clears it.
    override fun onConnectionSuspended() {
        super.onConnectionSuspended()
        dualLog("Media Browser connection suspended", LogLevel.WARNING)
    }

    override fun onConnectionFailed() {
        super.onConnectionFailed()
        dualLog("Media Browser connection failed", LogLevel.WARNING)
    }

    private fun updateState(state: PlaybackStateCompat?) {
        // A null state matches no branch and becomes Else. CONNECTING is shown as Buffering, and
        // an error without a message carries an empty string.
        _currentState.value = when (state?.state) {
            PlaybackStateCompat.STATE_NONE -> PlayerState.None
            PlaybackStateCompat.STATE_PLAYING -> PlayerState.Playing(state.bufferedPosition)
            PlaybackStateCompat.STATE_PAUSED -> PlayerState.Paused
            PlaybackStateCompat.STATE_STOPPED -> {
                PlayerState.Stopped
            }
            PlaybackStateCompat.STATE_BUFFERING, PlaybackStateCompat.STATE_CONNECTING -> {
                PlayerState.Buffering(state.bufferedPosition)
            }
            PlaybackStateCompat.STATE_ERROR -> PlayerState.Error(state.errorMessage ?: "")
            else -> PlayerState.Else
        }
    }

    private fun updateMetadata(metadata: MediaMetadataCompat?) {
        if (metadata != null) {
            val duration = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
            // Negative durations are stored as 0, so the progress and remaining-time maths treats
            // them as unknown.
            _currentTrackDuration.value = if (duration < 0) 0 else duration
            // Starts forwardJob only if it is neither completed nor active, as a lazily started
            // Deferred is, and only once a positive duration is known.
            if (forwardJob?.isCompleted == false && !forwardJob!!.isActive && duration > 0) {
                forwardJob?.start()
            }
        } else {
            _currentTrackDuration.value = 0L
        }
        // A missing title or subtitle, or null metadata, resets the flow to an empty string rather
        // than keeping the previous track's text.
        metadata?.getString(MediaMetadataCompat.METADATA_KEY_TITLE)?.let {
            _currentTitle.value = it
        } ?: run {
            _currentTitle.value = ""
        }
        metadata?.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE)?.let {
            _currentSubtitle.value = it
        } ?: run {
            _currentSubtitle.value = ""
        }
    }

    // Returns 0 when there is no controller or no playback state.
    fun getLastPosition(): Long {
        return mediaController?.playbackState?.position ?: 0
    }

    private fun updatePlayedPosition() {
        scope.launch {
            while (true) {
                if (mediaController?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING) {
                }
                delay(5000)
            }
        }
    }

    // Resumes only from the paused state, so in any other state the call does nothing.
    private fun play() {
        dualLog("MediaManager: play method")
        whenControllerAvailable { controller ->
            val playbackState = controller.playbackState
            dualLog("MediaManager: ${playbackState.stateString()}")
            if (controller.playbackState?.state == PlaybackStateCompat.STATE_PAUSED) {
                controller.transportControls.play()
            }
        }
    }

    // Playing means pause and post the seconds listened. Error means only log. Any other state
    // (paused, stopped, none and so on) posts a resume event for the current stop, marks the
    // resume position as the new span start, then plays.
    fun togglePlayer() {
        dualLog("MediaManager: playPause method")
        whenControllerAvailable { controller ->
            val playbackState = controller.playbackState
            dualLog("MediaManager: ${playbackState.stateString()}")
            controller.transportControls.run {
                when (controller.playbackState?.state) {
                    PlaybackStateCompat.STATE_PLAYING -> {
                        this.pause()
                        dualLog("Pausing now")
                        trackEventDuration(controller.playbackState.position)
                    }
                    PlaybackStateCompat.STATE_ERROR -> {
                        dualLog("Error while trying to play/pause: ${controller.playbackState.errorCode} ${controller.playbackState.errorMessage}", LogLevel.ERROR)
                    }
                    else -> {
                        currentStop.value.first?.stops?.let {
                            trackEvent(
                                it[currentStop.value.second],
                                "resume_stop_media"
                            )
                        }
                        playInitalPosition = controller.playbackState.position
                        this.play()
                    }
                }
            }
        }
    }

    // Posts the listened duration of the track still playing before switching.
    fun playAudioguideStop(audioguide: AudioGuide, stopIndex: Int) {
        whenControllerAvailable { controller ->
            if (controller.playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                trackEventDuration(controller.playbackState.position)
            }
        }
        scope.launch {
            val stop = audioguide.stops[stopIndex]
            val file = stop.media.getLocalFile(context)
            val uri = file?.let { Uri.fromFile(it) }
            uri?.let {
                internalPlay(stop)
            }
        }
        _currentStop.value = audioguide to stopIndex
    }

    // Stops playback, then clears the selected guide so currentStop shows nothing selected.
    fun close() {
        stop()
        _currentStop.value = null to 0
    }

    internal fun internalPlay(stop: Stop) {
        // Clears the next/previous flags set by next() and previous().
        _nextStopSelected.value = false
        _previousStopSelected.value = false
        dualLog("MediaManager: PlayFromUri: $stop")
        // Without a controller the stop is only queued in delayed, and onConnected plays it later.
        whenControllerAvailable(
            {
                delayed.set(stop)
            }
        ) { controller ->
            val audioGuideTitle = currentStop.value.first?.title ?: ""
            val file = stop.media.getLocalFile(context)
            val uri = file?.let { Uri.fromFile(it) }
            uri?.let {
                controller.transportControls.playFromUri(it, stop.assembleMetadata(context, audioGuideTitle))
                playInitalPosition = 0
                play()
                trackStops(stop)
            }
        }
    }

    // Runs on the scope so that saving the stop as seen through persistanceRepo.addSeen is done in
    // a coroutine, followed by the play analytics event.
    private fun trackStops(stop: Stop) {
        scope.launch {
            stop.let {
                persistanceRepo.addSeen(it.id, it.audioGuideID)
                trackEvent(it, "play_stop_media")
            }
        }
    }

    private fun trackEvent(stop: Stop, analyticEvent: String) {
        analyticUseCase.post(
            Analytic.Event(
                analyticEvent,
                "tour_id" to stop.audioGuideID.toString(),
                "language" to stop.lang,
                "stop_id" to stop.id.toString(),
                "media_id" to stop.media.id.toString(),
                "media_type" to "audio",
                "code" to stop.code,
            )
        )
    }

    // Converts ms to whole seconds. For example, position 95000 with span start 30000 gives 65,
    // and spans under one second or negative ones post nothing.
    private fun trackEventDuration(position: Long) {
        val total = (position - playInitalPosition) / 1000

        if (total > 0) {
            analyticUseCase.post(
                Analytic.Event(
                    "listen_duration",
                    "duration" to total
                )
            )
        }
    }

    private fun findStop(index: Int) {
        // getOrNull makes next() at the last stop and previous() at the first a no-op; the flags
        // are cleared, as internalPlay does, so a later screen doesn't take them as a new press.
        currentStop.value.first?.stops?.getOrNull(index)?.let {
            // Stores the new index before internalPlay, so currentStop matches the stop being
            // played.
            _currentStop.value = currentStop.value.first to index
            internalPlay(it)
        } ?: run {
            _nextStopSelected.value = false
            _previousStopSelected.value = false
        }
    }

    // The span of the current track is posted before moving on. Then the index advances by one,
    // from 2 to 3 for example, and findStop plays that stop if it exists.
    fun next() {
        _nextStopSelected.value = true
        whenControllerAvailable { controller ->
            if (controller.playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                trackEventDuration(controller.playbackState.position)
            }
        }
        val newPos = currentStop.value.second + 1
        findStop(newPos)
    }

    // Mirrors next(): posts the listened span, then moves the index back by one.
    fun previous() {
        _previousStopSelected.value = true
        whenControllerAvailable { controller ->
            if (controller.playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                trackEventDuration(controller.playbackState.position)
            }
        }
        val newPos = currentStop.value.second - 1
        findStop(newPos)
    }

    // Posts the listened span if playing, then asks the service to stop. The selected guide is
    // kept; close() clears it.
    fun stop() {
        dualLog("MediaManager: Stop")
        whenControllerAvailable { controller ->
            if (controller.playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                trackEventDuration(controller.playbackState.position)
            }
            controller.transportControls.stop()
        }
    }

    fun forward(seconds: Int) {
        whenControllerAvailable { controller ->
            val forwardTime = TimeUnit.SECONDS.toMillis(seconds.toLong())
            // For example, position 50000 plus 10 s with duration 55000 seeks to 55000. If the
            // duration is unknown (0), it seeks forward without a limit.
            val newPos = (mediaController?.playbackState?.position ?: 0) + forwardTime
            val max = currentTrackDuration.value
            val finalPos = if (max > 0 && newPos > max) max else newPos
            controller.transportControls.seekTo(finalPos)
        }
    }

    // Seeks back, floored at 0. For example, position 3000 minus 10 s gives -7000, so the seek
    // goes to 0.
    fun rewind(seconds: Int) {
        whenControllerAvailable { controller ->
            val rewindTime = TimeUnit.SECONDS.toMillis(seconds.toLong())
            val newPos = (mediaController?.playbackState?.position ?: 0) - rewindTime
            val min = 0L
            val newPosToAssign = if (newPos < min) min else newPos
            controller.transportControls.seekTo(newPosToAssign)
        }
    }

    // Maps a fraction of the track to ms. For example, 0.25 of 200000 seeks to 50000. The fraction
    // is not clamped here.
    fun seekTo(percentage: Float) {
        dualLog("MediaManager: seekTo")
        whenControllerAvailable { controller ->
            val newPos = (currentTrackDuration.value.toFloat() * percentage).toLong()
            controller.transportControls.seekTo(newPos)
        }
    }

    // Copies the field into a local so the action gets a non-null controller even if onStop clears
    // the field meanwhile. The unavailable callback runs before the warning is logged.
    private fun whenControllerAvailable(unavailableCallback: (() -> Unit)? = null, action: (mediaController: MediaControllerCompat) -> Unit) {
        val mediaController = mediaController
        if (mediaController == null) {
            unavailableCallback?.invoke()
            dualLog("Media controller is not available, perhaps media browser couldn't establish connection with AudioService", LogLevel.WARNING)
            return
        }
        action.invoke(mediaController)
    }

    // Connecting is asynchronous. The controller exists only after onConnected, so commands issued
    // before then are skipped or queued.
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        dualLog("MediaManager onStart. Media browser connecting")
        mediaBrowser.connect()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        mediaBrowser.disconnect()
        // Until the next onConnected, every controller call is skipped, and internalPlay queues
        // its stop. The next onConnected registers the callback on its new controller.
        this.mediaController?.unregisterCallback(controllerCallback)
        this.mediaController = null
        dualLog("Media Manager onStop. Media browser disconnected")
    }
}
