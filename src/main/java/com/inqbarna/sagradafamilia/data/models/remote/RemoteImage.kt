/*
 * Image metadata decoded by kotlinx.serialization: the JSON key content_type maps to contentType,
 * and only description may be absent, in which case it defaults to null.
 */
package com.inqbarna.sagradafamilia.data.models.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteImage(
    @SerialName("content_type")
    val contentType: String,
    val description: String? = null,
    val id: Int,
    val name: String,
    val size: Int,
    val type: String,
    val url: String
)
