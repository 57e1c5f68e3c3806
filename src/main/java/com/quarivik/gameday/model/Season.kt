/*
 * Room entity for one row of the Seasons table, keyed by its id.
 */
package com.quarivik.gameday.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Seasons")
data class Season(
    @PrimaryKey var id: Long,
    var name: String?,
    var slug: String?,
    @ColumnInfo var sort: Int?
)
