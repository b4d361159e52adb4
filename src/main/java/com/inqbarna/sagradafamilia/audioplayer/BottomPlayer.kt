/*
 * A bottom bar view that mirrors the audio guide manager's state and sends the user's actions back
 * to it. Listeners set up at construction call the injected manager directly. On attach, six flows
 * from the manager are collected, each updating one part of the layout, and detach cancels them.
 * Edit mode skips both steps, so the layout preview needs no injected manager.
 */
package com.inqbarna.sagradafamilia.audioplayer

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.slider.Slider
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.databinding.BottomPlayerBinding
import com.inqbarna.sagradafamilia.domain.models.AudioGuide
import com.inqbarna.sagradafamilia.utils.changeNavigationBarColor
import com.inqbarna.sagradafamilia.utils.activity
import com.inqbarna.sagradafamilia.utils.getDrawableCompat
import com.inqbarna.sagradafamilia.utils.visible
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import javax.inject.Inject
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus

@AndroidEntryPoint
class BottomPlayer
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Hilt_BottomPlayer(context, attrs, defStyleAttr) {
    private val binding = BottomPlayerBinding.inflate(LayoutInflater.from(context), this, true)

    @Inject
    lateinit var audioGuideAudioManager: AudioGuideAudioManager

    // The collectors of the current attachment.
    private var collectors: Job? = null


    init {
        if (!isInEditMode) {
            binding.play.setOnClickListener {
                audioGuideAudioManager.togglePlayer()
            }
            // Only drags by the user seek. setTrackPosition also sets the slider value from code,
            // and fromUser is false then, so those updates don't loop back into seekTo.
            binding.seekbar.addOnChangeListener(Slider.OnChangeListener { _, value, fromUser ->
                if (fromUser) {
                    audioGuideAudioManager.seekTo(value)
                }
            })
            binding.previous.setOnClickListener {
                audioGuideAudioManager.previous()
            }
            binding.next.setOnClickListener {
                audioGuideAudioManager.next()
            }
            // Consumes clicks so they don't reach views behind the player
            binding.root.setOnClickListener { }
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) {
            return
        }

        // Throws if no lifecycle owner is set on the view tree. The collectors end when that
        // lifecycle's scope is cancelled or the view is detached, so a new attach starts one set.
        val scope = requireNotNull(findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope).let {
            // A child Job of the lifecycle scope's Job, kept in collectors. Cancelling it on
            // detach stops only these collectors, and cancelling the lifecycle scope still ends
            // them too.
            it + Job(it.coroutineContext[Job]).also { job -> collectors = job }
        }
        audioGuideAudioManager.currentStop.onEach {
            onStopInfo(it)
        }.launchIn(scope)
        audioGuideAudioManager.currentState.onEach {
            updatePlayingIcon(it)
        }.launchIn(scope)
        audioGuideAudioManager.currentTrackPosition.onEach {
            setTrackPosition(it)
        }.launchIn(scope)

        audioGuideAudioManager.currentTitle.onEach {
            // A title equal to the literal string "null" is ignored, so the previous title stays
            // on screen.
            if (it != "null") binding.currentTitle.setText(it)
        }.launchIn(scope)
        audioGuideAudioManager.remainingTime.onEach {
            // Times arrive in milliseconds and formatElapsedTime takes seconds. For example,
            // 125000 becomes 125, shown as "02:05". Integer division drops the leftover
            // milliseconds.
            binding.remainingTime.setText(DateUtils.formatElapsedTime(it / 1000))
        }.launchIn(scope)
        audioGuideAudioManager.currentProgress.onEach {
            binding.currentTime.setText(DateUtils.formatElapsedTime(it / 1000))
        }.launchIn(scope)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops only this attachment's collectors, so the next attach starts a fresh set without
        // duplicates.
        collectors?.cancel()
    }

    private fun setTrackPosition(position: Float) {
        Timber.d("Progress: $position")
        binding.seekbar.value = position
    }

    // The first value is the guide and the second is the index of the current stop. With no guide
    // the player is hidden and the navigation bar turns white; otherwise the bar is red.
    private fun onStopInfo(pair: Pair<AudioGuide?, Int>) {
        binding.root.visible(pair.first != null)
        binding.root.activity().changeNavigationBarColor(
            if (pair.first == null) R.color.white else R.color.red
        )

        // The neighbours are found by index. With index 3, the previous stop is stops[2] and the
        // next is stops[4]. getOrNull gives null past either end, which hides that block and
        // clears its number.
        val item = pair.first?.stops?.getOrNull(pair.second - 1)
        val nextItem = pair.first?.stops?.getOrNull(pair.second + 1)
        binding.previousBlock.visible(item != null)
        binding.previousNumber.text = item?.code
        binding.nextBlock.visible(nextItem != null)
        binding.nextNumber.text = nextItem?.code
    }

    // Playing shows the pause icon and most other states show the play icon. None hides the whole
    // player, and Buffering leaves the current icon unchanged.
    private fun updatePlayingIcon(state: AudioGuideAudioManager.PlayerState) {
        when (state) {
            is AudioGuideAudioManager.PlayerState.Playing -> {
                binding.play.setImageDrawable(context.getDrawableCompat(R.drawable.pause_fill_svg))
            }
            AudioGuideAudioManager.PlayerState.Paused,
            AudioGuideAudioManager.PlayerState.Stopped,
            is AudioGuideAudioManager.PlayerState.Error,
            AudioGuideAudioManager.PlayerState.Else -> {
                binding.play.setImageDrawable(context.getDrawableCompat(R.drawable.play_fill_svg))
            }
            is AudioGuideAudioManager.PlayerState.None -> binding.root.visible(false)
            is AudioGuideAudioManager.PlayerState.Buffering -> {}
        }
    }
}
