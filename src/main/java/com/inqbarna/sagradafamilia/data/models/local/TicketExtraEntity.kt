package com.inqbarna.sagradafamilia.data.models.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.ZonedDateTime

/**
 * ticketId is indexed because TicketsWithExtras joins on it. No foreign key is declared, so Room
 * cascades nothing from ticket.
 */
@Entity(tableName = "ticket_extra")
data class TicketExtraEntity(
    val validEndDatetime: ZonedDateTime,
    val externalBarcode: String?,
    val extraId: Int,
    val validStartDatetime: ZonedDateTime,
    val status: String?,
    @PrimaryKey val ticketExtraId: Int,
    @ColumnInfo(index = true)
    val ticketId: Int
)
