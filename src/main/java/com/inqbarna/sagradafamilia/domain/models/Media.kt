/*
 * Holds one downloadable media item of an audio guide, built from a RemoteMedia plus the owning
 * guide id or restored from a Parcel. It finds its downloaded copy on disk through Downloadable's
 * directory and path helpers. The Parcel constructor and writeToParcel must keep the same field
 * order.
 */
package com.inqbarna.sagradafamilia.domain.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.inqbarna.sagradafamilia.data.models.remote.RemoteMedia
import java.io.File

data class Media(
    val audioguideId: Int,
    val contentLanguage: String,
    val contentType: String,
    val id: Int,
    val name: String,
    val size: Int,
    val type: String,
    val url: String
) : Parcelable {
    constructor(remoteMedia: RemoteMedia, audioguideId: Int) : this(
        audioguideId,
        remoteMedia.contentLanguage,
        remoteMedia.contentType,
        remoteMedia.id,
        remoteMedia.name,
        remoteMedia.size,
        remoteMedia.type,
        remoteMedia.url
    )

    /**
     * Reads fields in exactly the order writeToParcel writes them; a null string throws.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Substring match, so a content type such as "audio/mpeg" counts as audio.
     */
    val isAudio get() = contentType.contains("audio")

    /**
     * Returns null when the file has not been downloaded to the path built from the guide id and
     * name.
     */
    fun getLocalFile(context: Context) = Downloadable.getDir(context).let { dir ->
        val localFilePath = Downloadable.getLocalPath(dir.path, audioguideId, name)
        File(localFilePath).takeIf { localFile -> localFile.exists() }
    }

    /**
     * Any change to this order must be mirrored in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(audioguideId)
        parcel.writeString(contentLanguage)
        parcel.writeString(contentType)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(size)
        parcel.writeString(type)
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<Media> {
        override fun createFromParcel(parcel: Parcel): Media = Media(parcel)

        override fun newArray(size: Int): Array<Media?> = arrayOfNulls(size)
    }
}
