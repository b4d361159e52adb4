/*
 * Holds the product list decoded from a JSON object's "products" key.
 */
package com.inqbarna.sagradafamilia.data.models.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when "products" is missing, because the field has no default.
 */
@Serializable
data class RemoteProducts(
  @SerialName("products")
  val products: List<RemoteProduct>
)
