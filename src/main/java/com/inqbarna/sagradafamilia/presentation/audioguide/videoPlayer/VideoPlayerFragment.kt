/*
 * Plays a stop's locally stored video in a player view and posts a "play_stop_media" analytics
 * event when the fragment is created. The stop comes from the "stop" argument. onViewCreated finds
 * the stop's local file and leaves the screen if there is none; otherwise it binds and prepares
 * the player. While the view lives, it collects the audio manager's next and previous selection
 * flows. When either turns true, it pops this screen and opens the neighbouring stop of the
 * current audio guide in a new video player screen.
 */
package com.inqbarna.sagradafamilia.presentation.audioguide.videoPlayer

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.audioplayer.AudioGuideAudioManager
import com.inqbarna.sagradafamilia.core.lifecycleAwareLazy
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.core.navigation.safePopBackstack
import com.inqbarna.sagradafamilia.databinding.FragmentVideoPlayerBinding
import com.inqbarna.sagradafamilia.domain.Analytic
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase
import com.inqbarna.sagradafamilia.domain.models.Stop
import com.inqbarna.sagradafamilia.utils.viewLifecycleScope
import com.wada811.viewbinding.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
internal class VideoPlayerFragment : Hilt_VideoPlayerFragment(R.layout.fragment_video_player) {

    @Inject
    lateinit var analyticUseCase: PostAnalyticUseCase

    @Inject
    lateinit var navigationDispatcher: NavigationDispatcher

    @Inject
    lateinit var audioGuideAudioManager: AudioGuideAudioManager

    /**
     * Built on first access, which happens in onViewCreated; requireContext() means this must not
     * be read before the fragment is attached.
     */
    private val player by lifecycleAwareLazy {
        SimpleExoPlayer.Builder(requireContext())
            .build()
    }

    private val binding by viewBinding(FragmentVideoPlayerBinding::bind)

    private lateinit var stop: Stop

    private lateinit var isPreviousSelected: StateFlow<Boolean>
    private lateinit var isNextSelected: StateFlow<Boolean>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireNotNull throws if the "stop" argument is missing, so this screen must be opened
        // with a Stop under that key, as the navigate calls below do.
        stop = requireNotNull(arguments?.getParcelable("stop"))
        // Both flows are assigned here so the later onViewCreated can collect them.
        isNextSelected = audioGuideAudioManager.nextStopSelected
        isPreviousSelected = audioGuideAudioManager.previousStopSelected
        // Posting from onCreate gives one event per fragment instance, not one per view
        // recreation.
        postEvent()
    }

    private fun postEvent() {
        analyticUseCase.post(
            Analytic.Event(
                "play_stop_media",
                "tour_id" to stop.audioGuideID.toString(),
                "language" to stop.lang,
                "stop_id" to stop.id.toString(),
                "media_id" to stop.media.id.toString(),
                "media_type" to "video",
                "code" to stop.code
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val url = stop.media.getLocalFile(requireContext())?.toURI()
        // With no local file there is nothing to play, so the screen is left before the player is
        // bound.
        if (url == null) {
            requireActivity().onBackPressed()
            return
        }

        binding.root.player = player
        player.addMediaItem(MediaItem.fromUri(url.toString()))
        player.prepare()

        // Leave this video and open the following stop of the current audio guide, if any
        isNextSelected.onEach {
            // Only true values act; a StateFlow delivers its current value on collection, so one
            // that is already true navigates as soon as the view is created.
            if (it) {
                navigationDispatcher.emit {
                    safePopBackstack()
                }
                val (audioGuide, position) = audioGuideAudioManager.currentStop.value
                // Position 2, for example, opens stops[3]; past the last stop getOrNull gives
                // null, so the screen is only popped.
                val newStop = audioGuide?.stops?.getOrNull(position + 1)
                newStop?.let {
                    navigationDispatcher.emit {
                        navigate(
                            R.id.video_player,
                            bundleOf("stop" to newStop)
                        )
                    }
                }
            }

        }.launchIn(viewLifecycleScope)

        isPreviousSelected.onEach {
            if (it) {
                navigationDispatcher.emit {
                    safePopBackstack()
                }
                val (audioGuide, position) = audioGuideAudioManager.currentStop.value
                // From position 0 this asks for index -1, which getOrNull turns into null, so the
                // screen is only popped.
                val newStop = audioGuide?.stops?.getOrNull(position - 1)
                newStop?.let {
                    navigationDispatcher.emit {
                        navigate(R.id.video_player, bundleOf("stop" to newStop))
                    }
                }
            }
        }.launchIn(viewLifecycleScope)
    }

    override fun onDestroyView() {
        // The player built for this view is released with it; a new view builds a new one.
        binding.root.player?.release()
        super.onDestroyView()
    }

}
