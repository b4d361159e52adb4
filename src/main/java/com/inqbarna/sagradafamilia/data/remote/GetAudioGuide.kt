/*
 * Loads a tour's detail from a bundled raw JSON resource, preferring the requested language and
 * falling back to English. It then wraps the decoded remote model in an `AudioGuide`.
 */
package com.inqbarna.sagradafamilia.data.remote

import com.inqbarna.sagradafamilia.data.models.remote.RemoteAudioGuide
import com.inqbarna.sagradafamilia.defaultJson
import com.inqbarna.sagradafamilia.domain.models.AudioGuide
import com.inqbarna.sagradafamilia.utils.readJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import timber.log.Timber

suspend fun SagradaRepo.getAudioGuideLookup(id: Int, language: String): AudioGuide? {
    val rawIdSelectedLanguage = "tour_detail_${id}_$language"
    val rawIdEnglishFallback = "tour_detail_${id}_en"
    val rawSelectedLanguage =
        context.resources.getIdentifier(rawIdSelectedLanguage, "raw", context.packageName)
            .takeIf { it != 0 }
    val rawResource = rawSelectedLanguage
        ?: context.resources.getIdentifier(rawIdEnglishFallback, "raw", context.packageName)
    // Reading and parsing run on the IO dispatcher; any exception, like a JSON null, yields null.
    val result = withContext(Dispatchers.IO) {
        try {
            defaultJson.decodeFromString<RemoteAudioGuide?>(
                context.readJson(
                    rawResource
                )
            )
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }
    return result?.let { AudioGuide(it) }
}
