/*
 * Groupie list row that shows one stop image from its local file and reports taps by position.
 * Groupie builds the binding from item_stop_image, then bind loads the picture into the root view
 * with Coil and wires its click to onclick.
 */
package com.inqbarna.sagradafamilia.presentation.audioguide.stopDetail.items

import android.view.View
import coil.load
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.databinding.ItemStopImageBinding
import com.inqbarna.sagradafamilia.domain.models.Image
import com.inqbarna.sagradafamilia.utils.context
import com.xwray.groupie.viewbinding.BindableItem

data class StopImageItem (private val image: Image, val onclick: (Int) -> Unit) : BindableItem<ItemStopImageBinding>() {
    /**
     * The image id serves as the stable id, so Groupie can match this row across list updates.
     */
    override fun getId(): Long = image.id.toLong()

    override fun bind(viewBinding: ItemStopImageBinding, position: Int) {
        viewBinding.root.load(image.getLocalFile(viewBinding.context))

        viewBinding.root.setOnClickListener {
            onclick(position)
        }
    }

    override fun initializeViewBinding(view: View): ItemStopImageBinding {
        return ItemStopImageBinding.bind(view)
    }

    override fun getLayout(): Int = R.layout.item_stop_image
}
