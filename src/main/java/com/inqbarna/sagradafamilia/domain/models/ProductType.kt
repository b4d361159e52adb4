/*
 * Sorts products into three kinds, each paired with a fixed integer value.
 */
package com.inqbarna.sagradafamilia.domain.models

enum class ProductType(val value: Int) {
    Individual(1),
    Groups(7),
    Other(2)
}
