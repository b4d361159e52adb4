package com.inqbarna.sagradafamilia.data.remote

/**
 * Fixed list of audioguide ids, whose list positions give an ordering.
 */
val audioguideIdOrder = listOf(
  338484, 299734, 299735, 332611
)
