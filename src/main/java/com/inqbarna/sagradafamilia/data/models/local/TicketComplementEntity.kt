package com.inqbarna.sagradafamilia.data.models.local

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import java.time.ZonedDateTime

/**
 * The composite key lets one ticketComplementId repeat across tickets. Deleting a TicketEntity
 * cascades to its complements.
 */
@Entity(
    tableName = "tickets_complements_table",
    primaryKeys = ["ticketComplementId", "ticketId"],
    foreignKeys = [ForeignKey(
        entity = TicketEntity::class,
        parentColumns = ["ticketId"],
        childColumns = ["ticketId"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("ticketId")]
)
/**
 * When used or venueId is omitted, it defaults to 0, not null.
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
