/*
 * Holds one ticket as decoded by kotlinx.serialization, nested with complement, extra and venue
 * capacity records.
 */
package com.inqbarna.sagradafamilia.data.models.remote

import kotlinx.serialization.Serializable

/**
 * Fields with defaults fall back to zero, an empty string or an empty list when absent, but an
 * explicit null still decodes as null.
 */
@Serializable
data class RemoteTicket(
  val barcode: String,
  val buyerTypeId: Int? = 0,
  val googleWalletToken: String? = "",
  val passbookUrl: String? = "",
  val status: String? = "",
  val ticketComplementSet: List<RemoteTicketComplementSet>? = emptyList(),
  val ticketExtraSet: List<RemoteTicketExtraSet>? = emptyList(),
  val ticketId: Int,
  val used: Int? = 0,
  val validEndDatetime: Long? = 0,
  val validStartDatetime: Long? = 0,
  val venueCapacity: RemoteVenueCapacity?,
  val venueId: Int? = 0
)
