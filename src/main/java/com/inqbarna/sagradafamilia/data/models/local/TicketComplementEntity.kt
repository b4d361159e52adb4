/*
 * Room table of complements, each row tied to one TicketEntity through ticketId, so a complement
 * cannot outlive its ticket.
 */
package com.inqbarna.sagradafamilia.data.models.local

import androidx.room.Entity
import androidx.room.ForeignKey
import java.time.ZonedDateTime

/**
 * Keyed by ticketComplementId alone. Deleting a TicketEntity cascades to its complements.
 */
@Entity(
    primaryKeys = ["ticketComplementId"],
    foreignKeys = [ForeignKey(
        entity = TicketEntity::class,
        parentColumns = ["ticketId"],
        childColumns = ["ticketId"],
        onDelete = ForeignKey.CASCADE
    )]
)
/**
 * An insert whose ticketId matches no TicketEntity row breaks the foreign key constraint. used and
 * venueId default to 0 when omitted but still accept an explicit null; venueCapacityId and
 * venueCapacityName have no default and must be passed.
 */
data class TicketComplementEntity(
    val status: String,
    val ticketComplementId: Int,
    val used: Int? = 0,
    val venueId: Int? = 0,
    val validEndDatetime: ZonedDateTime,
    val validStartDatetime: ZonedDateTime,
    val ticketId: Int,
    val venueCapacityId: Int?,
    val venueCapacityName: String?
)
