/*
 * Holds a string resource and a styling block, building a new SpannableString from them for each
 * Context passed in.
 */
package com.inqbarna.sagradafamilia.core

import android.content.Context
import android.text.SpannableString
import androidx.annotation.StringRes
import java.util.Locale

class LazySpannable(
    @StringRes
    private val stringRes: Int,
    private val toUpperCase: Boolean = false,
    private val spannableBlock: (Context, String, SpannableString) -> Unit) {

    fun getSpannable(context: Context): SpannableString {
        var string = context.getString(stringRes)
        if (toUpperCase) {
            // Upper-casing happens before the block runs, so the block sees the upper-cased text.
            string = string.uppercase(Locale.getDefault())
        }
        val spannableString = SpannableString(string)
        spannableBlock(context, string, spannableString)
        return spannableString
    }
}
