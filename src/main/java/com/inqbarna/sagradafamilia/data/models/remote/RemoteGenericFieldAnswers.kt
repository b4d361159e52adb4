/*
 * Pairs an answer string with its generic field, answer and reservation ids; serialized keys must
 * match the property names exactly.
 */
package com.inqbarna.sagradafamilia.data.models.remote

import kotlinx.serialization.Serializable

@Serializable
data class RemoteGenericFieldAnswers(
    val answer: String,
    val genericFieldAnswerId: Int,
    val genericFieldId: Int,
    val reservationId: Int
)
