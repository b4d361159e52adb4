/*
 * Holds one reservation decoded from remote data by kotlinx.serialization; only productId and
 * reservationId must be present.
 */
package com.inqbarna.sagradafamilia.data.models.remote

import kotlinx.serialization.Serializable

/**
 * Absent optional fields take these defaults, but an explicit null decodes as null.
 */
@Serializable
data class RemoteReservation(
    val currentTicketNum: Int? = 0,
    val email: String? = "",
    val eventStartDatetime: Long? = 0,
    val firstName: String? = "",
    val genericFieldAnswersList: List<RemoteGenericFieldAnswers>? = listOf(),
    val productId: Int,
    val reservationId: Int,
    val status: String? = "",
    val ticketSet: List<RemoteTicket>? = listOf()
)
