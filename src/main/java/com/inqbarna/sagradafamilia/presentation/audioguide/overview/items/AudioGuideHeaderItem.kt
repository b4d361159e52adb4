/*
 * Builds a list row that shows an audio guide's title and subtitle above a nested strip of stop
 * badges, with one StopItem per stop in the guide. The nested adapter and its items are created
 * once, when the row is constructed. bind only attaches that same adapter to the stops view and
 * wires the menu button. Tapping the menu emits a navigation to the download screen. Equality and
 * hashCode use only the guide and the seen list, so two rows that differ only in dispatcher or
 * ticket strings compare equal.
 */
package com.inqbarna.sagradafamilia.presentation.audioguide.overview.items

import android.view.View
import androidx.core.os.bundleOf
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.core.BasicAdapter
import com.inqbarna.sagradafamilia.core.RecyclerUtils
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.databinding.ItemAudioguideHeaderBinding
import com.inqbarna.sagradafamilia.domain.models.AudioGuide
import com.xwray.groupie.viewbinding.BindableItem

class AudioGuideHeaderItem(
    private val audioguide: AudioGuide,
    private val seenStops: List<Int>,
    private val navigationDispatcher: NavigationDispatcher,
    private val ticketProvider: String,
    private val ticketEventStartTime: String
) :
    BindableItem<ItemAudioguideHeaderBinding>() {

    /**
     * Each badge is marked seen when its stop id appears in seenStops. Every badge receives the
     * full stop list so it can look up a parent stop's location when its own is empty.
     */
    private val adapter = BasicAdapter().apply {
        update(
            audioguide.stops.map {
                StopItem(
                    it,
                    seenStops.contains(it.id),
                    navigationDispatcher,
                    audioguide.stops
                )
            }
        )
    }

    override fun getId(): Long {
        // The id is only as stable as AudioGuide's hashCode. seenStops changes equality but not
        // the id.
        return audioguide.hashCode().toLong()
    }

    override fun bind(viewBinding: ItemAudioguideHeaderBinding, position: Int) {
        with(RecyclerUtils) {
            // This runs on every bind and reattaches the adapter instance built in the
            // constructor, so the badges are not rebuilt here.
            viewBinding.stops.setup(
                adapter,
                true,
                horizontalMargin = 5
            )
        }
        viewBinding.title.text = audioguide.title
        viewBinding.subtitle.text = audioguide.subtitle
        viewBinding.menu.setOnClickListener {
            navigateToDownload(it)
        }
    }

    override fun initializeViewBinding(view: View): ItemAudioguideHeaderBinding {
        return ItemAudioguideHeaderBinding.bind(view)
    }

    private fun navigateToDownload(
        view: View
    ) {
        // The inside_guide flag is always true from this row. The two ticket strings are passed
        // exactly as this item received them.
        navigationDispatcher.emit {
            navigate(
                R.id.download_audioguide,
                bundleOf(
                    "audioguide_id" to audioguide.id,
                    "inside_guide" to true,
                    "ticket_provider" to ticketProvider,
                    "ticket_event_start_time" to ticketEventStartTime
                )
            )
        }
    }

    override fun hashCode(): Int {
        var result = audioguide.hashCode()
        result = 31 * result + seenStops.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AudioGuideHeaderItem

        if (audioguide != other.audioguide) return false
        if (seenStops != other.seenStops) return false

        return true
    }

    override fun getLayout() = R.layout.item_audioguide_header

}
