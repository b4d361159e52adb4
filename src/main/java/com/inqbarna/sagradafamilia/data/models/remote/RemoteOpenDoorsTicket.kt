/*
 * Decoded form of a remote open-doors ticket, holding a nested event and snake_case JSON keys
 * mapped through SerialName.
 */
package com.inqbarna.sagradafamilia.data.models.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only event is required; an absent key takes its empty-text or zero default, while an explicit
 * null stays null.
 */
@Serializable
data class RemoteOpenDoorsTicket(
    val event: RemoteOpenDoorsTicketEvent,
    @SerialName("rate_name") val rateName: String? = "",
    @SerialName("discount_name") val discountName: String? = "",
    @SerialName("area_name") val areaName: String? = "",
    @SerialName("zone_name") val zoneName: String? = "",
    val seat: String? = "",
    val barcode: String? = "",
    val price: Int? = 0,
    val discount: Int? = 0,
    val fee: Int? = 0
)
