/*
 * Stores, for each audio guide id, the list of stops seen, each with a timestamp. getSeenStops
 * returns a Flow, so callers receive that row again whenever it changes. addSeenStop reads the
 * row, changes it and writes it back inside one transaction, and REPLACE overwrites the whole row.
 */
package com.inqbarna.sagradafamilia.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.inqbarna.sagradafamilia.data.models.local.AudioGuideLocalInfo
import kotlinx.coroutines.flow.Flow
import java.time.ZonedDateTime

@Dao
abstract class AudioGuideDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertLocalInfo(audioGuideLocalInfo: AudioGuideLocalInfo)

    @Query("SELECT * FROM AudioGuideLocalInfo WHERE id == :id")
    abstract fun getSeenStops(id: Int): Flow<AudioGuideLocalInfo?>

    @Query("SELECT * FROM AudioGuideLocalInfo WHERE id == :id")
    abstract suspend fun getLocalInfo(id: Int): AudioGuideLocalInfo?

    @Transaction
    open suspend fun addSeenStop(stopId: Int, audioguideId: Int) {
        val localInfo = getLocalInfo(audioguideId)
        // The new stop goes first and distinctBy keeps the first entry for each stop, so an older
        // entry for the same stop is dropped: [(3,t1),(5,t2)] plus stop 5 gives [(5,now),(3,t1)].
        val newSeenStops = (localInfo?.seenStops ?: emptyList()).let { current ->
            (listOf(stopId to ZonedDateTime.now()) + current).distinctBy { it.first }
        }
        val newAudioGuide = AudioGuideLocalInfo(audioguideId, newSeenStops)
        insertLocalInfo(newAudioGuide)
    }

    @Query("SELECT * FROM AudioGuideLocalInfo")
    abstract suspend fun getAllSeenStops(): List<AudioGuideLocalInfo>
}
