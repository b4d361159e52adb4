/*
 * Holds one audio guide decoded with kotlinx.serialization, with its language, map image and
 * ordered stops.
 */
package com.inqbarna.sagradafamilia.data.models.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any key is missing; mapImage is read from
 * "map_image".
 */
@Serializable
data class RemoteAudioGuide(
    val description: String,
    val id: Int,
    val lang: String,
    @SerialName("map_image")
    val mapImage: RemoteImage,
    val stops: List<RemoteStop>,
    val subtitle: String,
    val title: String,
)
