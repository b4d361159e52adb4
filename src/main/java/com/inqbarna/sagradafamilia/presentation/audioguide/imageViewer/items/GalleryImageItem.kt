/*
 * Renders one gallery image as a Groupie bindable item in a zoomable subsampling image view.
 * Binding resolves the image's local file through the view's context, converts it to a URI, wraps
 * it as an ImageSource and sets a fixed zoom limit.
 */
package com.inqbarna.sagradafamilia.presentation.audioguide.imageViewer.items

import android.view.View
import androidx.core.net.toUri
import com.davemorrissey.labs.subscaleview.ImageSource
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.databinding.ItemGalleryImageBinding
import com.inqbarna.sagradafamilia.domain.models.Image
import com.inqbarna.sagradafamilia.utils.context
import com.xwray.groupie.viewbinding.BindableItem

class GalleryImageItem(val image: Image) : BindableItem<ItemGalleryImageBinding>() {
    
    override fun getLayout(): Int = R.layout.item_gallery_image
    override fun initializeViewBinding(view: View): ItemGalleryImageBinding = ItemGalleryImageBinding.bind(view)
    
    override fun bind(viewBinding: ItemGalleryImageBinding, position: Int) {
        val uri = image.getLocalFile(viewBinding.context)?.toUri()!!
        val imageSource = ImageSource.uri(uri)
        viewBinding.image.setImage(imageSource)
        // In the subsampling view, scale is screen pixels per source pixel, so 5f lets one image
        // pixel grow to five screen pixels.
        viewBinding.image.maxScale = 5f
    }
}
