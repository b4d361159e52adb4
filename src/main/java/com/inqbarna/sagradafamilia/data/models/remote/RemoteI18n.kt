/*
 * Localized title, subtitle and description for one language, decoded by kotlinx.serialization
 * with every field required.
 */
package com.inqbarna.sagradafamilia.data.models.remote

import kotlinx.serialization.Serializable

@Serializable
data class RemoteI18n(
    val description: String,
    val lang: String,
    val subtitle: String,
    val title: String,
)
