/*
 * Groupie item that binds one map stop into an ItemPointBinding. Tapping the row passes the Stop
 * to the listener, and the image comes from the first stop image's local file. The adapter
 * position, read as the stop's index among totalStops, decides which hints and what counter text
 * show.
 */
package com.inqbarna.sagradafamilia.presentation.map.items

import android.view.View
import coil.load
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.databinding.ItemPointBinding
import com.inqbarna.sagradafamilia.domain.models.Stop
import com.inqbarna.sagradafamilia.presentation.map.models.StopPoint
import com.inqbarna.sagradafamilia.utils.context
import com.inqbarna.sagradafamilia.utils.visible
import com.xwray.groupie.viewbinding.BindableItem

class PointItem(private val stopPoint: StopPoint, private val totalStops: Int, private val clickListener: (Stop) -> Unit) : BindableItem<ItemPointBinding>() {

    override fun getLayout() = R.layout.item_point

    override fun bind(viewBinding: ItemPointBinding, position: Int) {
        viewBinding.root.setOnClickListener {
            clickListener.invoke(stopPoint.stop)
        }
        // When the stop has no images, the chain yields null and that null is what load receives.
        viewBinding.image.load(stopPoint.stop.images.firstOrNull()?.getLocalFile(viewBinding.context))
        viewBinding.title.text = stopPoint.stop.title
        // With totalStops 3, position 0 hides the previous hint and position 2 hides the next
        // hint, since 2 + 1 equals 3.
        viewBinding.previousHint.visible(position != 0)
        viewBinding.nextHint.visible(position + 1 != totalStops)
        viewBinding.number.visible(totalStops > 1)
        viewBinding.number.text = viewBinding.context.getString(R.string.map_stops_number, position + 1,
            totalStops
        )
    }

    override fun initializeViewBinding(view: View) = ItemPointBinding.bind(view)
}
