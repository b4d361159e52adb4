/*
 * Holds one answer to a generic field of a reservation, built from its remote counterpart, and is
 * Parcelable so it can be passed between Android components. writeToParcel and
 * CREATOR.createFromParcel must handle the four fields in the same order, because a Parcel is read
 * back by position, not by name.
 */
package com.inqbarna.sagradafamilia.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.inqbarna.sagradafamilia.data.models.remote.RemoteGenericFieldAnswers

data class GenericFieldAnswers(
        val answer: String,
        val genericFieldAnswerId: Int,
        val genericFieldId: Int,
        val reservationId: Int
) : Parcelable {

    constructor(remoteGenericFieldAnswers: RemoteGenericFieldAnswers) : this(
            remoteGenericFieldAnswers.answer,
            remoteGenericFieldAnswers.genericFieldAnswerId,
            remoteGenericFieldAnswers.genericFieldId,
            remoteGenericFieldAnswers.reservationId
    )


    /**
     * The write order is answer, then the three ids; any change here needs the same change in
     * createFromParcel, or the values shift into the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(answer)
        dest.writeInt(genericFieldAnswerId)
        dest.writeInt(genericFieldId)
        dest.writeInt(reservationId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GenericFieldAnswers> = object : Parcelable.Creator<GenericFieldAnswers> {

            // The !! is there only because readString returns a nullable type; answer was written
            // as a non-null string.
            override fun createFromParcel(parcel: Parcel): GenericFieldAnswers {
                return GenericFieldAnswers(
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt())
            }

            override fun newArray(size: Int): Array<GenericFieldAnswers?> {
                return arrayOfNulls(size)
            }
        }
    }

}
