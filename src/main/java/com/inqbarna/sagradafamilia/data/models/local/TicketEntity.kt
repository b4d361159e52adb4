package com.inqbarna.sagradafamilia.data.models.local

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.time.ZonedDateTime

/**
 * Primary key is ticketId; deleting its ReservationEntity cascades to the ticket. Room stores the
 * ZonedDateTime fields only through a registered type converter.
 */
@Entity(
    foreignKeys = [ForeignKey(
        entity = ReservationEntity::class,
        parentColumns = ["reservationId"],
        childColumns = ["reservationId"],
        onDelete = ForeignKey.CASCADE
    )]
)
data class TicketEntity(
    val barcode: String,
    val buyerTypeId: Int,
    val email: String,
    val googleWalletToken: String?,
    val passbookUrl: String?,
    val reservationId: Int,
    val status: String,
    @PrimaryKey
    val ticketId: Int,
    val validEndDatetime: ZonedDateTime,
    val validStartDatetime: ZonedDateTime,
    val guidedVisitLanguage: String?,
    val fromShare: Boolean = false,
    val shared: Boolean = false,
    val linked: Boolean = false
)
