package com.inqbarna.sagradafamilia.data.models.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.ZonedDateTime

/**
 * Primary key is ticketId; reservationId is indexed for lookups by reservation. Room stores the
 * ZonedDateTime fields only through a registered type converter.
 */
@Entity(tableName = "ticket")
data class TicketEntity(
    val barcode: String,
    val buyerTypeId: Int,
    val email: String,
    val googleWalletToken: String?,
    val passbookUrl: String?,
    @ColumnInfo(index = true)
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
