/*
 * Sorts audio guide infos by the position each id maps to in the given table; `compareValues`
 * places ids missing from the map first.
 */
package com.inqbarna.sagradafamilia.data.remote

import com.inqbarna.sagradafamilia.domain.models.AudioGuideInfo
import kotlin.Comparator
import kotlin.comparisons.compareValues

class AudioGuideInfoOrder(private val orderAudioguides: Map<Int, Int>) : Comparator<AudioGuideInfo> {
    override fun compare(a: AudioGuideInfo, b: AudioGuideInfo): Int {
        return compareValues(
            orderAudioguides[a.id],
            orderAudioguides[b.id]
        )
    }
}
