/*
 * Holds a size together with a start and end position.
 */
package com.inqbarna.sagradafamilia.core

data class StringSpanSize(val size: Int, val start: Int, val end: Int)
