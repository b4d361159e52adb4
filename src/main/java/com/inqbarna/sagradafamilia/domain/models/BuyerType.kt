/*
 * Enumerates ticket buyer categories, each pairing a numeric type id with a string resource for
 * its display name; toBuyerType turns an id back into a category.
 */
package com.inqbarna.sagradafamilia.domain.models

import androidx.annotation.StringRes
import com.inqbarna.sagradafamilia.R
import timber.log.Timber

enum class BuyerType(val typeId: Int, @StringRes val nameRes: Int) {

    General(1, R.string.buyer_type_general),
    Children(2, R.string.buyer_type_children),
    Student(4, R.string.buyer_type_student),
    Senior(5, R.string.buyer_type_senior),
    Under30(304, R.string.buyer_type_under30),
    Disabled(6, R.string.buyer_type_disabled),
    Unknown(999,R.string.buyer_type_unknown);

    companion object {
        fun toBuyerType(typeId: Int?) : BuyerType {
            // Null or any unlisted id, such as 3 or even 999, logs an error and falls back to
            // Unknown.
            when(typeId) {
                1 -> return General
                2 -> return Children
                4 -> return Student
                5 -> return Senior
                6 -> return Disabled
                304 -> return Under30
            else -> {
                Timber.e("Invalid buyer type")
                return Unknown
            }
        }
    }
}
}
