/*
 * Decodes a reservation's ticket list; when the tickets key is absent, the list defaults to empty.
 */
package com.inqbarna.sagradafamilia.data.models.remote

import kotlinx.serialization.Serializable

@Serializable
data class RemoteOpenDoorsReservation(val tickets: List<RemoteOpenDoorsTicket> = listOf())
