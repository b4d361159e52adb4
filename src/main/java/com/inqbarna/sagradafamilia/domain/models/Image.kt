/*
 * Describes an image that belongs to an audioguide, built from a remote image plus a guide id
 * passed alongside it, and is Parcelable so it can be passed between components. getLocalFile uses
 * Downloadable's path scheme to find a downloaded copy and returns null when none exists on disk.
 * Parcel fields are written and read in the same fixed order.
 */
package com.inqbarna.sagradafamilia.domain.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.inqbarna.sagradafamilia.data.models.remote.RemoteImage
import java.io.File

data class Image(
        val audioguideId: Int,
        val contentType: String,
        val description: String? = null,
        val id: Int,
        val name: String,
        val size: Int,
        val type: String,
        val url: String
) : Parcelable {


    constructor(remoteImage: RemoteImage, audioguideId: Int): this(
            audioguideId,
            remoteImage.contentType,
            remoteImage.description,
            remoteImage.id,
            remoteImage.name,
            remoteImage.size,
            remoteImage.type,
            remoteImage.url
    )

    /**
     * Looks up the file by the image name inside the guide's folder, for example under the guides
     * directory then 7, then the name. Only existence is checked, not size or content.
     */
    fun getLocalFile(context: Context) =
            Downloadable.getLocalPath(Downloadable.getDir(context).path, audioguideId, name).let {
                val f = File(it)
                if (!f.exists()) {
                    null
                } else {
                    f
                }
            }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(audioguideId)
        parcel.writeString(contentType)
        // description is the only nullable field, so it is the only string read back without !!.
        parcel.writeString(description)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(size)
        parcel.writeString(type)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel): Image {
                return Image(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Image?> {
                return arrayOfNulls(size)
            }
        }
    }
}
