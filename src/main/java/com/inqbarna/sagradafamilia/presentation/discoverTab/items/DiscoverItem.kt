/*
 * Draws one DiscoverCard as a grid cell whose width and image shape depend on the card. bind
 * derives the span, sets the image ratio to match, loads the image and title, and wires a tap to
 * open the card's URL in custom tabs and post a section event and a screen event.
 */
package com.inqbarna.sagradafamilia.presentation.discoverTab.items

import android.view.View

import androidx.constraintlayout.widget.ConstraintSet

import coil.load

import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.databinding.DiscoverCardItemBinding
import com.inqbarna.sagradafamilia.domain.Analytic
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase
import com.inqbarna.sagradafamilia.utils.context
import com.inqbarna.sagradafamilia.utils.openCustomTabs
import com.xwray.groupie.viewbinding.BindableItem

class DiscoverItem(
    private val discoverCard: DiscoverCard,
    private val postAnalyticUseCase: PostAnalyticUseCase,
) : BindableItem<DiscoverCardItemBinding>() {
    /**
     * Groupie uses this for the grid span: Gallery and History take 2 and the other two take 1.
     * Because the when is exhaustive, every new DiscoverCard constant needs a branch here.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return when (discoverCard) {
            DiscoverCard.Gallery, DiscoverCard.History -> 2
            DiscoverCard.Worship, DiscoverCard.Gaudi -> 1
        }
    }

    override fun bind(viewBinding: DiscoverCardItemBinding, position: Int) {
        // spanCount is not read by getSpanSize, so the 1 passed here has no effect. For example,
        // Worship yields 1 and gets a square 1:1 image, while Gallery yields 2 and gets 2:1, twice
        // as wide as tall.
        val spanSize = getSpanSize(1, position)
        viewBinding.setRatio(if (spanSize == 1) "1:1" else "2:1")

        viewBinding.image.load(discoverCard.image)
        viewBinding.text.text = viewBinding.context.getString(discoverCard.title)

        viewBinding.root.setOnClickListener {
            val url = viewBinding.context.getString(discoverCard.url)
            viewBinding.context.openCustomTabs(url)

            // The section value is the enum name in lowercase, so Gaudi logs gaudi.
            postAnalyticUseCase.post(
                Analytic.Event("discover_section", Pair("section", discoverCard.name.lowercase()))
            )

            trackScreen()
        }
    }

    /**
     * Copies the root's current constraints, changes only the image's dimension ratio and applies
     * them back; clone(root) requires root to be a ConstraintLayout.
     */
    private fun DiscoverCardItemBinding.setRatio(ratio: String) {
        ConstraintSet().apply {
            clone(root)
            setDimensionRatio(image.id, ratio)
            applyTo(root)
        }
    }

    override fun getLayout(): Int {
        return R.layout.discover_card_item
    }

    override fun initializeViewBinding(view: View): DiscoverCardItemBinding {
        return DiscoverCardItemBinding.bind(view)
    }

    /**
     * These screen names are written out per card, so renaming an enum constant changes the
     * section event above but not these names.
     */
    private fun trackScreen() {
        val screenName: String = when (discoverCard) {
            DiscoverCard.Gallery -> "discover_gallery"
            DiscoverCard.History -> "discover_history"
            DiscoverCard.Worship -> "discover_worship"
            DiscoverCard.Gaudi -> "discover_gaudi"
        }
        postAnalyticUseCase.post(
            Analytic.ScreenEvent(screenName)
        )
    }
}
