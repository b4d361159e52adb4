/*
 * Room type converters. A ZonedDateTime is stored as epoch milliseconds and read back in the
 * device's default zone, so the original zone is lost. Lists are flattened into text joined with
 * commas.
 */
package com.inqbarna.sagradafamilia.data.local

import androidx.room.TypeConverter
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

class Converters {

    @TypeConverter
    fun instantToLong(zonedDateTime: ZonedDateTime): Long {
        return zonedDateTime.toInstant().toEpochMilli()
    }

    @TypeConverter
    fun longToInstant(epoch: Long): ZonedDateTime {
        return Instant.ofEpochMilli(epoch).atZone(ZoneId.systemDefault())
    }

    @TypeConverter
    fun toListOfStrings(flatStringList: String): List<String> {
        return flatStringList.split(",")
    }

    @TypeConverter
    fun fromListOfStrings(listOfString: List<String>): String {
        return listOfString.joinToString(",")
    }

    @TypeConverter
    fun toListOfInts(flatStringList: String): List<Pair<Int, ZonedDateTime>> {
        return flatStringList.split(",").map {
            try {
                // Each entry has the form stopId-epochMillis: "7-5000" gives stop 7 at 5000 ms
                // after the epoch.
                val parts = it.split("-")
                val id = parts[0].toInt()
                val timestamp = longToInstant(parts[1].toLong())
                id to timestamp
            } catch (e: Exception) {
                // Entries without a timestamp fall back to the epoch
                val id = it.toInt()
                val timestamp = longToInstant(0L)
                id to timestamp
            }
        }
    }

    @TypeConverter
    fun fromListOfStringsToInt(listOfInt: List<Pair<Int, ZonedDateTime>>): String {
        // Writes the format that toListOfInts reads: [(7, t)] becomes "7-" followed by the
        // milliseconds of t, and several entries are joined with commas.
        return listOfInt.joinToString(",") { "${it.first}-${instantToLong(it.second)}" }
    }
}
