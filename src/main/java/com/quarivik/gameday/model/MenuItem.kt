/*
 * Stores one menu entry as a row in menu_items keyed by id, with sort defaulting to 0 and the
 * integration type kept as a plain string.
 */
package com.quarivik.gameday.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "menu_items")
data class MenuItem(
    @PrimaryKey val id: Long,
    val title: String?,
    val link: String?,
    val icon_url: String? = null,
    val sort: Int = 0,
    val integration_type: String? = null
)
