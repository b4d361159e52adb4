/*
 * Represents one stop of an audio guide, either built from a remote stop or rebuilt from a Parcel.
 * The secondary constructor stamps the guide id onto each image and the media. The coordinates
 * property parses the location text into a point. assembleMetadata turns the stop into a media
 * metadata Bundle. writeToParcel and the CREATOR must read and write the fields in the same order,
 * including an image count written ahead of the images.
 */
package com.inqbarna.sagradafamilia.domain.models

import android.content.Context
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaMetadataCompat
import androidx.core.os.bundleOf
import com.inqbarna.sagradafamilia.data.models.remote.RemoteStop

data class Stop(
    val audioGuideID: Int,
    val code: String,
    val description: String,
    val id: Int,
    val images: List<Image>,
    val mapImage: Image,
    val lang: String,
    val location: String,
    val media: Media,
    val subtitle: String,
    val title: String,
    val type: String
) : Parcelable {

    /**
     * Copies the remote stop's fields and passes audioguideId into every Image and into the Media
     * so they carry the guide id; mapImage is not taken from the remote stop and must be supplied.
     */
    constructor(remoteStop: RemoteStop, audioguideId: Int, mapImage: Image): this(
        audioguideId,
        remoteStop.code,
        remoteStop.description,
        remoteStop.id,
        remoteStop.images.map { Image(it, audioguideId) },
        mapImage,
        remoteStop.lang,
        remoteStop.location,
        Media(remoteStop.media, audioguideId),
        remoteStop.subtitle,
        remoteStop.title,
        remoteStop.type
    )

    /**
     * Keeps the text after the first colon and splits it on commas, so "x:41.4,2.17" gives
     * ["41.4", "2.17"]; a location with no colon throws here.
     */
    private fun getCoordinatesString(): List<String> {
        return location.split(":")[1].split(",")
    }

    /**
     * Recomputed on each access; any failure (no colon, fewer than two parts, non-numeric text) is
     * caught and yields null, while "x:41.4,2.17" yields PointF(41.4, 2.17).
     */
    val coordinates: PointF? get() {
        return try {
            PointF(getCoordinatesString()[0].toFloat(), getCoordinatesString()[1].toFloat())
        } catch (e: Exception) {
            null
        }
    }

    fun assembleMetadata(context: Context, guideTitle :String): Bundle {
        // Album art comes from the first image only; with no images, or no local file for it, the
        // art entry is null.
        val stopImage = images.firstOrNull()
        val albumArtUri = stopImage?.getLocalFile(context)?.let { Uri.fromFile(it) }

        return bundleOf(
            MediaMetadataCompat.METADATA_KEY_TITLE to title,
            MediaMetadataCompat.METADATA_KEY_ALBUM_ART to albumArtUri?.toString(),
            MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE to guideTitle
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(audioGuideID)
        parcel.writeString(code)
        parcel.writeString(description)
        parcel.writeInt(id)
        // The count goes first so createFromParcel knows how many images to read back.
        parcel.writeInt(images.size)
        images.forEach { it.writeToParcel(parcel, flags) }
        mapImage.writeToParcel(parcel, flags)
        parcel.writeString(lang)
        parcel.writeString(location)
        media.writeToParcel(parcel, flags)
        parcel.writeString(subtitle)
        parcel.writeString(title)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Stop> {
        override fun createFromParcel(parcel: Parcel): Stop {

            val audioGuideID = parcel.readInt()
            val code = parcel.readString()
            val description = parcel.readString()
            val id = parcel.readInt()
            // Reading mirrors writeToParcel step for step; any change of order on one side must be
            // made on the other.
            val imagesSize = parcel.readInt()
            val images = ArrayList<Image>(imagesSize)
            (0 until imagesSize).forEach {
                images.add(
                    Image.CREATOR.createFromParcel(parcel)
                )
            }
            val mapImage = Image.CREATOR.createFromParcel(parcel)
            val lang = parcel.readString()
            val location = parcel.readString()
            val media = Media.CREATOR.createFromParcel(parcel)
            val subtitle = parcel.readString()
            val title = parcel.readString()
            val type= parcel.readString()

            // The !! rely on every string having been written from a non-null property.
            return Stop(audioGuideID, code!!, description!!, id, images, mapImage, lang!!, location!!, media, subtitle!!, title!!, type!!)
        }

        override fun newArray(size: Int): Array<Stop?> {
            return arrayOfNulls(size)
        }
    }


}
