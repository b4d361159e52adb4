/*
 * Builds where downloaded guide files live: a private app directory with one subfolder per
 * audioguide id.
 */
package com.inqbarna.sagradafamilia.domain.models

import android.content.Context
import java.io.File

data class Downloadable(val id: Int, val url: String, val filename: String) {

    companion object {

        /**
         * For example, "/g", 3 and "a.mp3" give "/g/3/a.mp3".
         */
        fun getLocalPath(guidePath: String, audioGuideId: Int, filename: String) =
                "$guidePath/$audioGuideId/$filename"


        fun getDir(context: Context): File =
                context.getDir("guides", Context.MODE_PRIVATE)

    }
}
