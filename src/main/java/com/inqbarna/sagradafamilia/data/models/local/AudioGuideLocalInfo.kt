/*
 * Room entity keyed by an integer id, holding a list of integer and timestamp pairs.
 */
package com.inqbarna.sagradafamilia.data.models.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.ZonedDateTime

@Entity
data class AudioGuideLocalInfo(
    @PrimaryKey
    val id: Int,
    val seenStops: List<Pair<Int, ZonedDateTime>>
)
