/*
 * Models one stop received as remote data and decoded by kotlinx.serialization.
 */
package com.inqbarna.sagradafamilia.data.models.remote

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless the input contains every field.
 */
@Serializable
data class RemoteStop(
        val code: String,
        val description: String,
        val id: Int,
        val images: List<RemoteImage>,
        val lang: String,
        val location: String,
        val media: RemoteMedia,
        val subtitle: String,
        val title: String,
        val type: String
)
