/*
 * Holds a product's category and classifies it by name into a ProductType.
 */
package com.inqbarna.sagradafamilia.domain.models

import com.inqbarna.sagradafamilia.data.models.remote.RemoteProductCategory

data class ProductCategory(
    val description: String,
    val isGeneral: String,
    val name: String
) {
    constructor(remoteProductCategory: RemoteProductCategory) : this(
        remoteProductCategory.description,
        remoteProductCategory.isGeneral,
        remoteProductCategory.name
    )

    /**
     * The name is lowercased before matching, so "Grups" gives Groups and any unlisted name gives
     * Other. As a body property it is left out of equals.
     */
    val productType = when(name.lowercase()) {
        "individuals" -> ProductType.Individual
        "groups" -> ProductType.Groups

        "grupos" -> ProductType.Groups
        "grups" -> ProductType.Groups
        
        else -> ProductType.Other
    }
}
