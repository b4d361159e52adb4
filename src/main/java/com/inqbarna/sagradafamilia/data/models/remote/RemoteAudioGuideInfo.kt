/*
 * Carries one audio guide's serialized fields, including i18n entries, two images and a stop
 * count.
 */
package com.inqbarna.sagradafamilia.data.models.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding fails if any key is absent.
 */
@Serializable
data class RemoteAudioGuideInfo(
    val i18n: List<RemoteI18n>,
    val id: Int,
    val image: RemoteImage,
    val languages: List<String>,
    @SerialName("stops_count")
    val stopsCount: Int,
    val type: String,
    @SerialName("secondary_image")
    val secondaryImage: RemoteImage
)
