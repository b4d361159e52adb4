/*
 * Shows one ticket product as a list row with a title, price, image, and buy and info buttons, and
 * reports taps through PostAnalyticUseCase. Group products get a fixed title string and a hidden
 * buy block. Both click handlers build a URL from the product, open it in a custom tab and post
 * analytics events keyed by productId.
 */
package com.inqbarna.sagradafamilia.presentation.ticketsTab.items

import android.view.View
import coil.load
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.data.assembleBuyUrl
import com.inqbarna.sagradafamilia.data.assembleDummyGroupInfoUrl
import com.inqbarna.sagradafamilia.data.assembleInfoUrl
import com.inqbarna.sagradafamilia.databinding.ItemProductBinding
import com.inqbarna.sagradafamilia.domain.Analytic
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase
import com.inqbarna.sagradafamilia.domain.models.Product
import com.inqbarna.sagradafamilia.domain.models.ProductType
import com.inqbarna.sagradafamilia.utils.context
import com.inqbarna.sagradafamilia.utils.openCustomTabs
import com.inqbarna.sagradafamilia.utils.visible
import com.xwray.groupie.viewbinding.BindableItem
import java.text.DecimalFormat

class ProductItem(
    private val product: Product,
    private val postAnalyticUseCase: PostAnalyticUseCase
) : BindableItem<ItemProductBinding>() {
    /**
     * A blank product id falls back to "groups": "" or "  " gives "groups", while "A12" stays
     * "A12". Within this class it only labels analytics events.
     */
    val productId = product.productId.ifBlank { null } ?: "groups"

    private val isGroup = product.productCategory.productType == ProductType.Groups
    /**
     * Prints at most two decimals and drops trailing zeros: 12.0 gives "12", 12.5 gives "12.5" and
     * 12.456 gives "12.46".
     */
    private val df = DecimalFormat("0").apply {
        maximumFractionDigits = 2
    }

    /**
     * Groupie's stable id is the hash of the raw product id, not of the "groups" fallback, so a
     * blank id of "" hashes to 0.
     */
    override fun getId(): Long {
        return product.productId.hashCode().toLong()
    }

    override fun bind(viewBinding: ItemProductBinding, position: Int) {
        viewBinding.buyBlock.visible(!isGroup)
        with(viewBinding) {
            productTitle.text = if (isGroup) {
                viewBinding.context.getString(R.string.tickets_groups_product_card)
            } else {
                product.name
            }
            productPrice.text = context.getString(
                R.string.price,
                df.format(product.basePrice)
            )
            // An empty image URL falls back to alternativeImage; when that is null too, no load is
            // started.
            if (product.image.isNotEmpty()) {
                shapeableImageView.load(product.image)
            } else product.alternativeImage?.let {
                shapeableImageView.load(it)
            }
            buyProduct.setOnClickListener(::onBuyClicked)
            info.setOnClickListener(::onInfoClicked)
        }
    }

    private fun onInfoClicked(view: View) {
        // For groups, the info URL is built without the product id, and the screen event carries
        // no product id.
        val uri = if (product.productCategory.productType == ProductType.Groups) {
            postAnalyticUseCase.post(Analytic.ScreenEvent("tickets_info_groups"))
            view.context.assembleDummyGroupInfoUrl()
        } else {
            postAnalyticUseCase.post(Analytic.ScreenEvent("tickets_info_", productId))
            view.context.assembleInfoUrl(product.productId, product.productCategory.productType)
        }
        view.context.openCustomTabs(uri)

        postAnalyticUseCase.post(Analytic.Event("ticket_info", "product_id" to productId))
    }

    private fun onBuyClicked(view: View) {
        view.context.assembleBuyUrl(product.productId, product.productCategory.productType).apply {
            view.context.openCustomTabs(this)
        }

        postAnalyticUseCase.post(Analytic.Event("ticket_buy", "product_id" to productId))
        postAnalyticUseCase.post(Analytic.ScreenEvent("tickets_buy_", productId))
    }

    override fun initializeViewBinding(view: View) = ItemProductBinding.bind(view)
    override fun getLayout() = R.layout.item_product

    companion object {
        fun createDummyGroupItem(postAnalyticUseCase: PostAnalyticUseCase) =
            ProductItem(Product.createDummyGroup(), postAnalyticUseCase)
    }
}
