/*
 * Builds a card row for one audio guide stop. A seen stop shows a red card with white title and
 * play tint, and an unseen stop shows a white card with black ones. The row shows the stop's first
 * image, loaded from a local file, and hides the image view when the stop has no images. The play
 * button hands audio stops to onPlayClicked and opens the detail screen for any other media, and
 * tapping the card always opens the detail screen. Equality ignores the callback, the dispatcher
 * and the stop list.
 */
package com.inqbarna.sagradafamilia.presentation.audioguide.overview.items

import android.content.res.ColorStateList
import android.view.View
import androidx.core.os.bundleOf
import coil.clear
import coil.load
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.databinding.ItemAudioguideStopBinding
import com.inqbarna.sagradafamilia.domain.models.Stop
import com.inqbarna.sagradafamilia.utils.context
import com.inqbarna.sagradafamilia.utils.visible
import com.xwray.groupie.viewbinding.BindableItem

class AudioGuideStopItem(
    private val stop: Stop,
    private val seen: Boolean,
    val onPlayClicked: (stop: Stop) -> Unit,
    private val navigationDispatcher: NavigationDispatcher,
    private val stopList: List<Stop>
) : BindableItem<ItemAudioguideStopBinding>() {

    override fun getId(): Long {
        return stop.id.toLong()
    }

    override fun bind(viewBinding: ItemAudioguideStopBinding, position: Int) {
        // The text colour and card colour are chosen as a pair so the title and play icon stay
        // readable on either card.
        val cardColor = if (seen) {
            viewBinding.context.getColor(R.color.red)
        } else {
            viewBinding.context.getColor(R.color.white)
        }

        val color = if (seen) {
            viewBinding.context.getColor(R.color.white)
        } else {
            viewBinding.context.getColor(R.color.black)
        }

        viewBinding.root.setCardBackgroundColor(cardColor)
        viewBinding.title.text = stop.title
        viewBinding.title.setTextColor(color)

        // Rows are recycled, so the previous request is cleared first to stop an earlier stop's
        // image from landing in this view.
        viewBinding.image.clear()
        stop.images.firstOrNull()?.let {
            viewBinding.image.visible(true)
            viewBinding.image.load(it.getLocalFile(viewBinding.context))
        } ?: kotlin.run {
            viewBinding.image.visible(false)
        }

        viewBinding.play.imageTintList = ColorStateList.valueOf(color)
        viewBinding.play.setOnClickListener {
            if (stop.media.isAudio) {
                onPlayClicked(stop)
            } else {
                navigateToStopDetail()
            }
        }
        viewBinding.root.setOnClickListener {
            navigateToStopDetail()
        }
    }

    override fun initializeViewBinding(view: View): ItemAudioguideStopBinding {
        return ItemAudioguideStopBinding.bind(view)
    }

    /**
     * Example: stop "12.3" with an empty location looks up code "12" and copies that stop's
     * location. A code with no "." matches itself, so it keeps its empty location. If no stop has
     * the parent code, indexing [0] throws.
     */
    private fun navigateToStopDetail() {
        navigationDispatcher.emit {
            navigate(
                R.id.stop_detail,
                bundleOf(
                    // A stop without location takes the one of its parent stop (code before the first ".")
                    "stop" to if (stop.location.isNotEmpty())
                        stop else
                        stop.copy(location = stopList.filter {
                            it.code == stop.code.split(".")[0]
                        }[0].location)
                )
            )
        }
    }

    override fun hashCode(): Int {
        var result = stop.hashCode()
        result = 31 * result + seen.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AudioGuideStopItem

        if (stop != other.stop) return false
        if (seen != other.seen) return false

        return true
    }

    override fun getLayout() = R.layout.item_audioguide_stop
}
