package com.inqbarna.sagradafamilia.domain.models

import java.util.Locale
import java.util.NoSuchElementException

/**
 * Prefers the device language, then English; throws if neither exists, including on an empty list.
 */
fun List<I18n>.findLanguage() = find {
    it.lang == Locale.getDefault().language
} ?: find {
    it.lang == "en"
} ?: throw NoSuchElementException("Collection contains no element matching the predicate.")
