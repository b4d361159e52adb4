/*
 * A span that turns underlining off for the text it covers, in place of UnderlineSpan's drawing.
 */
package com.inqbarna.sagradafamilia.utils

import android.text.TextPaint
import android.text.style.UnderlineSpan

class NoUnderlineSpan : UnderlineSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
