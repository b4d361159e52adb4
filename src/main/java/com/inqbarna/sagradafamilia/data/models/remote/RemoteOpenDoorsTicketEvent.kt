package com.inqbarna.sagradafamilia.data.models.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *  Represents remote json response
 */
@Serializable
data class RemoteOpenDoorsTicketEvent(
    @SerialName("title")
    val title: String? = "",
    @SerialName("date")
    val date: String? = ""
)
