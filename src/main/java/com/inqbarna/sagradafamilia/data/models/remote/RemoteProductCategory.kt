/*
 * Decodes a product category from JSON via kotlinx.serialization; absent description, isGeneral or
 * name fields default to empty strings.
 */
package com.inqbarna.sagradafamilia.data.models.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteProductCategory(
    @SerialName("description")
    val description: String = "",
    @SerialName("isGeneral")
    val isGeneral: String = "",
    @SerialName("name")
    val name: String = ""
)
