/*
 * Holds a guide model built from its remote counterpart, with helpers that derive the language
 * label, the list of files to fetch and the total byte size. Parcelable support is written by
 * hand, so the read and write order must match field for field. A List<I18n> extension picks the
 * entry for the device language, else English.
 */
package com.inqbarna.sagradafamilia.domain.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.format.Formatter
import com.inqbarna.sagradafamilia.data.models.remote.RemoteAudioGuide
import java.util.Locale
import java.util.NoSuchElementException

data class AudioGuide(
        val description: String,
        val id: Int,
        val lang: String,
        val mapImage: Image,
        val stops: List<Stop>,
        val subtitle: String,
        val title: String
) : Parcelable {
    constructor(remoteAudioGuide: RemoteAudioGuide) : this(
        description = remoteAudioGuide.description,
        id = remoteAudioGuide.id,
        lang = remoteAudioGuide.lang,
        mapImage = Image(remoteAudioGuide.mapImage, remoteAudioGuide.id),
        stops = remoteAudioGuide.stops.map {
            // Every stop gets its own Image of the guide's map, tagged with the guide id.
            Stop(
                it,
                remoteAudioGuide.id,
                Image(remoteAudioGuide.mapImage, remoteAudioGuide.id)
            )
        },
        subtitle = remoteAudioGuide.subtitle,
        title = remoteAudioGuide.title
    )

    private val locale: Locale? get() {
        return try {
            // If construction throws, locale is null and languageName falls back to the raw
            // lang code.
            Locale(lang)
        } catch (e: Exception) {
            null
        }
    }

    val languageName: String get() {
        // Example: lang "es" gives "Español", named in its own language and capitalized with that
        // locale.
        return locale?.let { it.getDisplayLanguage(it).capitalize(it) } ?: lang
    }

    val listOfDownloadables: List<Downloadable> get() {
        val imageDownloads = ArrayList<Downloadable>()
        for (stop in stops) {
            for(image in stop.images) {
                imageDownloads.add(Downloadable(image.id, image.url, image.name))
            }
        }
        val mediaDownloads = ArrayList<Downloadable>()
        for (stop in stops) {
            mediaDownloads.add(Downloadable(stop.media.id, stop.media.url, stop.media.name))
        }
        // Order is all stop images, then each stop's media, then the map image last; two stops
        // with three images in total yield six entries.
        return imageDownloads + mediaDownloads + listOf(Downloadable(mapImage.id, mapImage.url, mapImage.name))
    }

    /**
     * Sums stop image and media sizes only; the map image is in listOfDownloadables but is not
     * counted here.
     */
    fun getSpaceInBytes() : Long {
        var fileSize : Long = 0
        for (stop in stops) {
            for (image in stop.images) {
                fileSize += image.size
            }
            fileSize += stop.media.size
        }
        return fileSize
    }

    fun getSpaceInMB(context: Context) : String{
        return Formatter.formatFileSize(context, getSpaceInBytes())
    }

    fun getDurationAndSpace(context: Context) : String {
        // A blank subtitle drops the separator, so only the formatted size is shown.
        return if (subtitle.isBlank()) {
            getSpaceInMB(context)
        } else {
            "$subtitle - ${getSpaceInMB(context)}"
        }
    }

    companion object CREATOR : Parcelable.Creator<AudioGuide> {
        override fun createFromParcel(parcel: Parcel): AudioGuide {
            // Read order mirrors writeToParcel
            return AudioGuide(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                Image.CREATOR.createFromParcel(parcel),
                List(parcel.readInt()) { Stop.CREATOR.createFromParcel(parcel) },
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AudioGuide?> {
            return arrayOfNulls(size)
        }
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(description)
        writeInt(id)
        writeString(lang)
        mapImage.writeToParcel(parcel, flags)
        // Stops are written as a count followed by each stop, which createFromParcel reads back
        // with List(size).
        writeInt(stops.size)
        for (stop in stops) {
            stop.writeToParcel(parcel, flags)
        }
        writeString(subtitle)
        writeString(title)
    }

    override fun describeContents(): Int = 0


}

/**
 * Tries the device's default language first, then English; throws NoSuchElementException when
 * neither is present, including for an empty list.
 */
fun List<I18n>.findLanguage() = find {
    it.lang == Locale.getDefault().language
} ?: find {
    it.lang == "en"
} ?: throw NoSuchElementException("Collection contains no element matching the predicate.")
