/*
 * Holds one ticket extra with its validity window, status and barcode, created either from plain
 * values or from a remote record plus the owning ticket id. It implements Parcelable by hand, so
 * writeToParcel and createFromParcel must keep the same field order.
 */
package com.inqbarna.sagradafamilia.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.inqbarna.sagradafamilia.data.models.remote.RemoteTicketExtraSet
import com.inqbarna.sagradafamilia.utils.parseTimestampToZonedDateTime
import java.time.ZonedDateTime

data class TicketExtra(

        val validEndDatetime: ZonedDateTime,
        val externalBarcode: String?,
        val extraId: Int,
        val validStartDatetime: ZonedDateTime,
        val status: String?,
        val ticketExtraId: Int,
        val ticketId: Int
): Parcelable {

    /**
     * Builds from the remote record; both datetimes are force-unwrapped before parsing, so a
     * record missing either one throws a NullPointerException. The ticket id comes from the
     * caller.
     */
    constructor(remoteTicketExtraSet: RemoteTicketExtraSet, ticketId: Int):
            this(
                    remoteTicketExtraSet.validEndDatetime!!.parseTimestampToZonedDateTime(),
                    remoteTicketExtraSet.externalBarcode,
                    remoteTicketExtraSet.extraId,
                    remoteTicketExtraSet.validStartDatetime!!.parseTimestampToZonedDateTime(),
                    remoteTicketExtraSet.status,
                    remoteTicketExtraSet.ticketExtraId,
                    ticketId
            )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is end datetime, barcode, extraId, start datetime, status, ticketExtraId,
     * ticketId; the datetimes go in as Serializable objects.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeSerializable(validEndDatetime)
            writeString(externalBarcode)
            writeInt(extraId)
            writeSerializable(validStartDatetime)
            writeString(status)
            writeInt(ticketExtraId)
            writeInt(ticketId)
        }
    }

    companion object CREATOR : Parcelable.Creator<TicketExtra> {
        override fun createFromParcel(source: Parcel?): TicketExtra {
            // Reads the fields back in exactly the order writeToParcel wrote them and casts each
            // Serializable back to ZonedDateTime; a null parcel or null datetime throws.
            return TicketExtra(source!!.readSerializable()!! as ZonedDateTime, source.readString(), source.readInt(), source.readSerializable()!! as ZonedDateTime, source.readString(), source.readInt(), source.readInt())
        }

        override fun newArray(size: Int): Array<TicketExtra?> {
            return arrayOfNulls<TicketExtra>(size)
        }
    }
}
