/*
 * Holds a ticket complement with its validity window and optional venue data, built from a remote
 * complement set plus the owning ticket id. Construction from the remote set throws if either
 * validity datetime is missing. For parcelling, each nullable Int is written as a presence flag
 * followed by the value only when present. The datetimes are written as Serializable.
 * createFromParcel reads everything back in the same order.
 */
package com.inqbarna.sagradafamilia.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.inqbarna.sagradafamilia.data.models.remote.RemoteTicketComplementSet
import com.inqbarna.sagradafamilia.utils.parseTimestampToZonedDateTime
import java.time.ZonedDateTime

data class TicketComplement(
    val status: String,
    val ticketComplementId: Int,
    val used: Int? = 0,
    val venueId: Int? = 0,
    val validEndDatetime: ZonedDateTime,
    val validStartDatetime: ZonedDateTime,
    val ticketId: Int,
    val venueCapacityId: Int?,
    val venueCapacityName: String?

) : Parcelable {
    /**
     * A null status becomes an empty string; the !! throw when either remote datetime is null or
     * its parse gives null.
     */
    constructor(remoteTicketComplement: RemoteTicketComplementSet, ticketId: Int) : this(
        remoteTicketComplement.status ?: "",
        remoteTicketComplement.ticketComplementId,
        remoteTicketComplement.used,
        remoteTicketComplement.venueId,
        remoteTicketComplement.validEndDatetime?.parseTimestampToZonedDateTime()!!,
        remoteTicketComplement.validStartDatetime?.parseTimestampToZonedDateTime()!!,
        ticketId,
        remoteTicketComplement.venueCapacity?.venueCapacityId,
        remoteTicketComplement.venueCapacity?.name
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeInt(ticketComplementId)
        // A flag of 0 marks null, or 1 is followed by the value, so used = 3 writes 1 then 3 and
        // null writes only 0; venueId and venueCapacityId use the same scheme.
        when (used) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(used)
            }
        }

        when (venueId) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(venueId)
            }
        }

        // ZonedDateTime is Serializable, so it is stored via Java serialization and cast back on
        // read.
        parcel.writeSerializable(validEndDatetime)
        parcel.writeSerializable(validStartDatetime)
        parcel.writeInt(ticketId)
        when (venueCapacityId) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(venueCapacityId)
            }
        }
        // writeString accepts null, so this field needs no presence flag, and readString gives the
        // null back.
        parcel.writeString(venueCapacityName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TicketComplement> {
        override fun createFromParcel(parcel: Parcel): TicketComplement {
            // Arguments are read in write order; for each flagged Int, 0 gives null and any other
            // flag reads the following int as the value.
            return TicketComplement(
                parcel.readString()!!,
                parcel.readInt(),
                when (parcel.readInt()) {
                    0 -> null    // means no value
                    else -> parcel.readInt()
                },
                when (parcel.readInt()) {
                    0 -> null   // means no value
                    else -> parcel.readInt()
                },
                parcel.readSerializable() as ZonedDateTime, // crashes when it returns null
                parcel.readSerializable() as ZonedDateTime,// crashes when it returns null
                parcel.readInt(),
                when (parcel.readInt()) {
                    0 -> null // means no value
                    else -> parcel.readInt()
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TicketComplement?> {
            return arrayOfNulls(size)
        }
    }
}
