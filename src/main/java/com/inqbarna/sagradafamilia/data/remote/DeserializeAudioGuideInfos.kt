/*
 * Reads a raw JSON resource and decodes it into a list of remote audio guide infos, logging and
 * returning null on any read or parse failure.
 */
package com.inqbarna.sagradafamilia.data.remote

import android.content.Context
import com.inqbarna.sagradafamilia.data.models.remote.RemoteAudioGuideInfo
import com.inqbarna.sagradafamilia.defaultJson
import com.inqbarna.sagradafamilia.utils.readJson
import kotlinx.serialization.decodeFromString
import timber.log.Timber

suspend fun deserializeAudioGuideInfos(context: Context, rawId: Int): List<RemoteAudioGuideInfo>? {
    return try {
        defaultJson.decodeFromString<List<RemoteAudioGuideInfo>?>(context.readJson(rawId))
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}
