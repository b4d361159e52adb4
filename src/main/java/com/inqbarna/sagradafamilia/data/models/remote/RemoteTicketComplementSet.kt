/*
 * Holds a ticket complement record for kotlinx.serialization; ticketComplementId and venueCapacity
 * have no defaults and must be present in input.
 */
package com.inqbarna.sagradafamilia.data.models.remote

import kotlinx.serialization.Serializable

/**
 * A missing key takes its default, but an explicit null stays null because these fields are
 * nullable.
 */
@Serializable
data class RemoteTicketComplementSet(
    val status: String? = "",
    val ticketComplementId: Int,
    val used: Int? = 0,
    val venueId: Int? = 0,
    val validEndDatetime: Long? = 0,
    val validStartDatetime: Long ? = 0,
    val venueCapacity: RemoteVenueCapacity?,
)
