/*
 * Reads a raw resource as JSON text and decodes it into a list of remote audio guide infos. Any
 * failure is logged through Timber and returns null instead of throwing.
 */
package com.inqbarna.sagradafamilia.data.remote

import android.content.Context
import com.inqbarna.sagradafamilia.data.models.remote.RemoteAudioGuideInfo
import com.inqbarna.sagradafamilia.defaultJson
import com.inqbarna.sagradafamilia.utils.readJson
import kotlinx.serialization.decodeFromString
import timber.log.Timber

suspend fun deserializeAudioGuidesFromRaw(context: Context, rawResource: Int): List<RemoteAudioGuideInfo>? {
    return try {
        defaultJson.decodeFromString<List<RemoteAudioGuideInfo>?>(context.readJson(rawResource))
    } catch (ex: Exception) {
        Timber.e(ex)
        null
    }
}
