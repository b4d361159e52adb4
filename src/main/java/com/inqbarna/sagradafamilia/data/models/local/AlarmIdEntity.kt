/*
 * Room table whose rows are single integer ids, each its own key.
 */
package com.inqbarna.sagradafamilia.data.models.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class AlarmIdEntity(@PrimaryKey val id: Int)
