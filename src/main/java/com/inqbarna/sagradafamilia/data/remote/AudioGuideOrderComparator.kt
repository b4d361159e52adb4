/*
 * Sorts audio guide infos by the position each id has in the given map; ids missing from the map
 * come first, because compareValues ranks null lowest.
 */
package com.inqbarna.sagradafamilia.data.remote

import com.inqbarna.sagradafamilia.domain.models.AudioGuideInfo
import kotlin.comparisons.compareValues

class AudioGuideOrderComparator(val orderAudioguides: Map<Int, Int>) :
  Comparator<AudioGuideInfo> {
  override fun compare(o1: AudioGuideInfo, o2: AudioGuideInfo): Int {
    return compareValues(orderAudioguides[o1.id], orderAudioguides[o2.id])
  }
}
