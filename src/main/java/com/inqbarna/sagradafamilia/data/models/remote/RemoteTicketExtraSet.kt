/*
 * Remote ticket extra record, decoded with kotlinx.serialization.
 */
package com.inqbarna.sagradafamilia.data.models.remote

import kotlinx.serialization.Serializable

/**
 * Only extraId and ticketExtraId are required; if the others are missing, they default to empty or
 * zero.
 */
@Serializable
data class RemoteTicketExtraSet(
    val extraId: Int,
    val externalBarcode : String ?= "",
    val status: String ?= "",
    val ticketExtraId: Int,
    val used: Int ?= 0,
    val validEndDatetime: Long ?= 0L,
    val validStartDatetime: Long ?= 0L
)
