/*
 * Holds a product as decoded with kotlinx.serialization, with every field defaulted so that absent
 * keys become empty strings, a zero price or a default category.
 */
package com.inqbarna.sagradafamilia.data.models.remote

import kotlinx.serialization.Serializable

/**
 * Flags, dates, weekdays and display order are kept as raw strings, so callers must parse them;
 * basePrice is the only numeric constructor property.
 */
@Serializable
data class RemoteProduct(
    val basePrice: Float = 0F,
    val description: String = "",
    val disableCart: String = "",
    val disabledDates: String = "",
    val displayOrder: String = "",
    val image: String = "",
    val name: String = "",
    val numbered: String = "",
    val onlyExtras: String = "",
    val openDate: String = "",
    val openTime: String = "",
    val productCategory: RemoteProductCategory = RemoteProductCategory(),
    val productId: String = "",
    val shortDescription: String = "",
    val shortName: String = "",
    val showCalendar: String = "",
    val showEvents: String = "",
    val status: String = "",
    val weekDays: String = ""
) {
    // Serialized, but kept out of equals/hashCode/toString/copy
    var alternativeImage: Int? = null
}
