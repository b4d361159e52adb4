/*
 * Maps remote guide summary data into a domain model, converting each translation entry to I18n
 * and both images to Image.
 */
package com.inqbarna.sagradafamilia.domain.models

import com.inqbarna.sagradafamilia.data.models.remote.RemoteAudioGuideInfo

data class AudioGuideInfo(
        val i18n: List<I18n>,
        val id: Int,
        val image: Image,
        val secondaryImage: Image,
        val languages: List<String>,
        val stopsCount: Int,
        val type: String
) {
    constructor(remoteAudioGuideInfo: RemoteAudioGuideInfo) : this(
            i18n = remoteAudioGuideInfo.i18n.map {
                I18n(it)
            },
            id = remoteAudioGuideInfo.id,
            image = Image(remoteAudioGuideInfo.image, remoteAudioGuideInfo.id),
            secondaryImage = Image(remoteAudioGuideInfo.secondaryImage, remoteAudioGuideInfo.id),
            languages = remoteAudioGuideInfo.languages,
            stopsCount = remoteAudioGuideInfo.stopsCount,
            type = remoteAudioGuideInfo.type
    )
}
