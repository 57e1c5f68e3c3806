/*
 * Room entity for a shop_items row, where id defaults to 0 and only title is non-null.
 */
package com.quarivik.gameday.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "shop_items")
data class ShopItem(
    @PrimaryKey val id: Long = 0,
    @ColumnInfo val title: String,
    @ColumnInfo val imageUrl: String?,
    @ColumnInfo val itemUrl: String?
)
