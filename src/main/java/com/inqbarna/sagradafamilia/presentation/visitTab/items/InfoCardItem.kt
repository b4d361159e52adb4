/*
 * Base for the visit-tab cards, drawn as Groupie items in one shared generic card layout. Each
 * subclass passes fixed resources to the constructor. bind loads the icon and the optional image
 * with Coil, fills the title and the optional body, and sends root clicks to action, which does
 * nothing unless a subclass overrides it.
 */
package com.inqbarna.sagradafamilia.presentation.visitTab.items

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import coil.clear
import coil.imageLoader
import coil.request.ImageRequest
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.databinding.ItemGenericCardItemBinding
import com.inqbarna.sagradafamilia.domain.TimeStateManager.VisitState
import com.inqbarna.sagradafamilia.utils.context
import com.inqbarna.sagradafamilia.utils.visible
import com.xwray.groupie.viewbinding.BindableItem

sealed class InfoCardItem(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    @StringRes val body: Int? = null,
    @DrawableRes val image: Int? = null,
    val visitTags: List<VisitTag>,
    @StringRes val bodyExpanded: Int? = null
) : BindableItem<ViewBinding>() {
    
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so the owner
     * must set it before any click that reads it.
     */
    lateinit var state: VisitState

    // One item per card type
    override fun getId() = this::class.java.hashCode().toLong()

    override fun getLayout() = R.layout.item_generic_card_item

    /**
     * The body and image views are shown or hidden on every bind, so a recycled view does not keep
     * another card's content.
     */
    override fun bind(viewBinding: ViewBinding, position: Int) {
        viewBinding as ItemGenericCardItemBinding
        viewBinding.icon.apply {
            val request = ImageRequest.Builder(context)
                .data(this@InfoCardItem.icon)
                .target(this)
                .build()
            context.imageLoader.enqueue(request)
        }

        viewBinding.title.text = viewBinding.context.getString(title)
        body?.let {
            viewBinding.body.text = viewBinding.context.getString(body)
        }
        // A null body only hides the view and leaves its old text in place.
        viewBinding.body.visible(body != null)
        // Cards without an image clear whatever a recycled view still shows
        image?.let {
            viewBinding.image.apply {
                val request = ImageRequest.Builder(context)
                    .data(it)
                    .target(this)
                    .build()
                context.imageLoader.enqueue(request)
            }
        } ?: viewBinding.image.clear()
        viewBinding.image.visible(image != null)

        // A subclass that sets its own listener after super.bind replaces this one, as MapInfoCard
        // does.
        viewBinding.root.setOnClickListener { action(viewBinding.root) }
    }

    open fun action(view: View) {}

    override fun initializeViewBinding(view: View): ViewBinding = ItemGenericCardItemBinding.bind(view)

}
