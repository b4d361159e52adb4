/*
 * Gives selection sections a string value, shared by single and multi kinds.
 */
package com.inqbarna.sagradafamilia.core.lists

interface SelectionSection {
    val value: String
}
