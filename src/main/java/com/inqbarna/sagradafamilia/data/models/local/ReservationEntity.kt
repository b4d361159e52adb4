/*
 * Room entity for one reservation, keyed by reservationId; status and mapVersion may be null.
 */
package com.inqbarna.sagradafamilia.data.models.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.ZonedDateTime

/**
 * reservationId is also the parent column ReservationWithTickets uses to gather this reservation's
 * tickets.
 */
@Entity
data class ReservationEntity(
    val currentTicketNumber: Int,
    val email: String,
    val eventStartDatetime: ZonedDateTime,
    val productId: Int,
    val productName: String,
    @PrimaryKey
    val reservationId: Int,
    val status: String?,
    val mapVersion: String?
)
