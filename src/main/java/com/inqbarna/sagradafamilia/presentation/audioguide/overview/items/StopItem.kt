/*
 * Builds a round badge that shows a stop's code, filled and white-texted when seen, or outlined
 * and red-texted when not. Tapping it opens the stop detail screen using the same parent-location
 * fallback as the stop card. Because this is a data class, equality covers all four properties,
 * including the dispatcher and the stop list.
 */
package com.inqbarna.sagradafamilia.presentation.audioguide.overview.items

import android.view.View
import androidx.core.os.bundleOf
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.databinding.ItemStopBinding
import com.inqbarna.sagradafamilia.domain.models.Stop
import com.inqbarna.sagradafamilia.utils.setTextColorRes
import com.xwray.groupie.viewbinding.BindableItem

data class StopItem(
    private val stop: Stop,
    private val seen: Boolean = false, private val navigationDispatcher: NavigationDispatcher,
    private val stopList: List<Stop>
) : BindableItem<ItemStopBinding>() {

    /**
     * The id is derived from the code, so two stops with the same code get the same id.
     */
    override fun getId() = stop.code.hashCode().toLong()

    override fun bind(viewBinding: ItemStopBinding, position: Int) {
        viewBinding.root.setBackgroundResource(if (seen) R.drawable.circle else R.drawable.circle_outline)
        viewBinding.root.setTextColorRes(if (seen) R.color.white else R.color.red)
        viewBinding.root.text = stop.code

        viewBinding.root.setOnClickListener {
            navigationDispatcher.emit {
                // A stop without location takes the one of its parent stop (code before the first ".")
                navigate(R.id.stop_detail, bundleOf(
                    "stop" to if (stop.location.isNotEmpty())
                        stop else
                        stop.copy(location = stopList.filter {
                            // Example: code "4.1" becomes "4". If no stop in stopList has that
                            // code, indexing [0] throws.
                            it.code == stop.code.split(".")[0]
                        }[0].location)))
            }
        }
    }

    override fun getLayout() = R.layout.item_stop

    override fun initializeViewBinding(view: View) = ItemStopBinding.bind(view)

    /**
     * Each badge always takes exactly one span, whatever the span count.
     */
    override fun getSpanSize(spanCount: Int, position: Int) = 1
}
