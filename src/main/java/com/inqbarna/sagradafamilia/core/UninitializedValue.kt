package com.inqbarna.sagradafamilia.core

/**
 * Sentinel object representing values that have not been initialized yet,
 * distinct from null
 */
internal object UninitializedValue
