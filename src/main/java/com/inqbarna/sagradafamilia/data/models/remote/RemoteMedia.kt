/*
 * Decodes one media item with kotlinx.serialization, mapping the snake_case keys content_language
 * and content_type to camelCase properties; no field has a default, so every key is required.
 */
package com.inqbarna.sagradafamilia.data.models.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteMedia(
    @SerialName("content_language")
    val contentLanguage: String,
    @SerialName("content_type")
    val contentType: String,
    val id: Int,
    val name: String,
    val size: Int,
    val type: String,
    val url: String
)
