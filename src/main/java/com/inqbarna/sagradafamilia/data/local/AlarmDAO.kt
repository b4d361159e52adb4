/*
 * Keeps a table of integer alarm ids: a batch is stored with insertNewAlarmIds and later taken
 * back all at once with getAndDelete, which reads the table and then clears it.
 */
package com.inqbarna.sagradafamilia.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.inqbarna.sagradafamilia.data.models.local.AlarmIdEntity

@Dao
abstract class AlarmDAO {

    @Query("DELETE FROM AlarmIdEntity")
    abstract suspend fun deleteIds()

    /**
     * The id is the primary key, so a batch holding an id already in the table makes the whole
     * insert fail.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract suspend fun insertAllAlarmsIds(ids: List<AlarmIdEntity>)

    @Query("SELECT * FROM AlarmIdEntity")
    abstract suspend fun getAllIds(): List<AlarmIdEntity>

    suspend fun insertNewAlarmIds(ids: List<Int>) {
        insertAllAlarmsIds(ids.map { AlarmIdEntity(it) })
    }

    /**
     * Reading and deleting run in one transaction, so no id written between the two steps is
     * deleted unread.
     */
    @Transaction
    open suspend fun getAndDelete(): List<Int> {
        val ids = getAllIds()
        deleteIds()
        return ids.map { it.id }
    }

}
