/*
 * Remote venue capacity entry, decoded with kotlinx.serialization.
 */
package com.inqbarna.sagradafamilia.data.models.remote

import kotlinx.serialization.Serializable

/**
 * Both fields have no default, so input must supply them.
 */
@Serializable
data class RemoteVenueCapacity (
    val venueCapacityId : Int,
    val name : String
)
