/*
 * Describes a Room table of extras attached to tickets, keyed by ticketExtraId, each row pointing
 * at its parent ticket through ticketId.
 */
package com.inqbarna.sagradafamilia.data.models.local

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.time.ZonedDateTime

/**
 * TicketsWithExtras joins on ticketId. Deleting a TicketEntity cascades to its extras.
 */
@Entity(
    foreignKeys = [ForeignKey(
        entity = TicketEntity::class,
        parentColumns = ["ticketId"],
        childColumns = ["ticketId"],
        onDelete = ForeignKey.CASCADE
    )]
)
/**
 * Both ZonedDateTime columns need a registered type converter, as TicketEntity does; extraId
 * carries no foreign key.
 */
data class TicketExtraEntity(
    val validEndDatetime: ZonedDateTime,
    val externalBarcode: String?,
    val extraId: Int,
    val validStartDatetime: ZonedDateTime,
    val status: String?,
    @PrimaryKey val ticketExtraId: Int,
    val ticketId: Int
)
