/*
 * Immutable holder for an optional title, program name and artwork bitmap.
 */
package com.inqbarna.sagradafamilia.audioplayer.models

import android.graphics.Bitmap

data class ParsedMetadata(val title: String? = null, val program: String? = null, val image: Bitmap? = null)
