/*
 * Models a sellable product for the domain layer by copying a RemoteProduct field by field and
 * converting its category into a ProductCategory, whose name decides the ProductType. Flags, dates
 * and prices keep their remote types. A companion factory builds a placeholder group product.
 */
package com.inqbarna.sagradafamilia.domain.models

import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.data.models.remote.RemoteProduct
import com.inqbarna.sagradafamilia.data.models.remote.RemoteProductCategory

data class Product(
    val basePrice: Float,
    val description: String,
    val disableCart: String,
    val disabledDates: String,
    val displayOrder: String,
    val image: String,
    val name: String,
    val numbered: String,
    val onlyExtras: String,
    val openDate: String,
    val openTime: String,
    val productCategory: ProductCategory,
    val productId: String,
    val shortDescription: String,
    val shortName: String,
    val showCalendar: String,
    val showEvents: String,
    val status: String,
    val weekDays: String,
    val alternativeImage: Int? = null
) {
    /**
     * The arguments are positional and most are Strings, so their order must match the primary
     * constructor exactly. A swap would still compile but would put values into the wrong fields.
     */
    constructor(remoteProduct: RemoteProduct) : this(
        remoteProduct.basePrice,
        remoteProduct.description,
        remoteProduct.disableCart,
        remoteProduct.disabledDates,
        remoteProduct.displayOrder,
        remoteProduct.image,
        remoteProduct.name,
        remoteProduct.numbered,
        remoteProduct.onlyExtras,
        remoteProduct.openDate,
        remoteProduct.openTime,
        ProductCategory(remoteProduct.productCategory),
        remoteProduct.productId,
        remoteProduct.shortDescription,
        remoteProduct.shortName,
        remoteProduct.showCalendar,
        remoteProduct.showEvents,
        remoteProduct.status,
        remoteProduct.weekDays,
        remoteProduct.alternativeImage
    )

    companion object {
        // Naming the category "groups" makes its productType resolve to Groups. The other fields
        // keep whatever defaults RemoteProduct supplies.
        fun createDummyGroup() = Product(RemoteProduct(
            productCategory = RemoteProductCategory(name = "groups")
        ).apply {
            // Set after construction, so the placeholder carries a bundled drawable instead of a
            // remote image.
            alternativeImage = R.drawable._3_c_entrades_grupo
        })
    }
}
