/*
 * Shows a compact bottom audio bar that mirrors the shared AudioGuideAudioManager and sends
 * play/pause and close taps back to it. Taps go out through listeners set once at construction.
 * The manager's current stop, player state and title flows come in through collectors that start
 * on each attach to a window and are cancelled on detach. Two of those flows drive visibility: a
 * null audio guide or a None state hides the bar, a non-null guide shows it, and the latest
 * emission from either decides.
 */
package com.inqbarna.sagradafamilia.audioplayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.audioplayer.AudioGuideAudioManager.PlayerState
import com.inqbarna.sagradafamilia.databinding.BottomPlayerAltBinding
import com.inqbarna.sagradafamilia.domain.models.AudioGuide
import com.inqbarna.sagradafamilia.utils.getDrawableCompat
import com.inqbarna.sagradafamilia.utils.visible
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus

@AndroidEntryPoint
class BottomPlayerAlt @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : Hilt_BottomPlayerAlt(context, attrs, defStyle) {
    /**
     * Inflated with attachToParent set to true, so the layout's views become direct children of
     * this view and the binding's root is that attached layout.
     */
    private val binding = BottomPlayerAltBinding.inflate(LayoutInflater.from(context), this, true)

    @Inject lateinit var audioGuideAudioManager: AudioGuideAudioManager

    // The collectors of the current attachment.
    private var collectors: Job? = null

    init {
        binding.play.setOnClickListener {
            audioGuideAudioManager.togglePlayer()
        }
        binding.close.setOnClickListener {
            audioGuideAudioManager.close()
        }
        // An empty listener still makes the root clickable, so taps on the bar are consumed here
        // instead of reaching views underneath it.
        binding.root.setOnClickListener {
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (isInEditMode) {
            return
        }

        // This throws if the view is attached without a ViewTreeLifecycleOwner. The collectors
        // below run until that lifecycle is destroyed or the view is detached.
        val coroutineScope =
            requireNotNull(findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope).let {
                // The new Job is a child of the lifecycle scope's Job, so detaching cancels only
                // this attachment's three collectors and leaves the lifecycle scope running, while
                // destroying the lifecycle still cancels them. A later re-attach creates and
                // stores a fresh Job.
                it + Job(it.coroutineContext[Job]).also { job -> collectors = job }
            }
        audioGuideAudioManager.currentStop
            .onEach(::onStopInfo)
            .launchIn(coroutineScope)

        audioGuideAudioManager.currentState
            .onEach(::updatePlayingIcon)
            .launchIn(coroutineScope)

        audioGuideAudioManager.currentFullTitle
            .onEach { onTitle(it) }
            .launchIn(coroutineScope)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        collectors?.cancel()
    }

    private fun onTitle(pair: Pair<String, String>) {
        // Each side is checked on its own: a value equal to the literal text "null" leaves that
        // label as it was. For example, ("null", "Tour") updates only guideTitle.
        if (pair.first != "null") {
            binding.currentTitle.text = pair.first
        }

        if (pair.second != "null") {
            binding.guideTitle.text = pair.second
        }
    }

    private fun onStopInfo(pair: Pair<AudioGuide?, Int>) {
        binding.root.visible(pair.first != null)
    }

    private fun updatePlayingIcon(state: PlayerState) = when (state) {
        is PlayerState.None -> {
            binding.root.visible(false)
        }
        PlayerState.Stopped -> {
            binding.play.setImageDrawable(
                context.getDrawableCompat(
                    R.drawable.play_fill_svg
                )
            )
        }
        PlayerState.Else, is PlayerState.Error, PlayerState.Paused -> {
            binding.play.setImageDrawable(
                context.getDrawableCompat(
                    R.drawable.play_fill_svg
                )
            )
        }
        is PlayerState.Buffering -> {
        }
        is PlayerState.Playing -> {
            binding.play.setImageDrawable(
                context.getDrawableCompat(
                    R.drawable.pause_fill_svg
                )
            )
        }
    }
}
