/*
 * Room entity for one row of the sports table, holding a sport's display text, image links, roster
 * and schedule flags, default season ids and the favorite and push flags. The id property is
 * stored under the column name sportId.
 */
package com.quarivik.gameday.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sports")
data class SportItem(
    @PrimaryKey @ColumnInfo(name = "sportId") var id: Long,
    var name: String?,
    var code: String?,
    var icon_url: String?,
    var splash_image_url: String?,
    var is_has_roster: Boolean,
    var is_has_schedule: Boolean,
    var default_season_id: Int,
    var stats_link: String?,
    var background_color: String?,
    var short_title: String?,
    var topic: String?,

    var isFavorite: Boolean? = false,
    var pushesOn: Boolean? = false,
    var default_roster_season_id: Long? = null
) {
    /**
     * Compares all fifteen constructor properties one by one with ==, so strings compare by
     * content. The nullable flags count null and false as different: a row whose isFavorite is
     * null does not equal one whose isFavorite is false.
     */
    fun isEqual(other: SportItem): Boolean {
        return id == other.id &&
                name == other.name &&
                code == other.code &&
                icon_url == other.icon_url &&
                splash_image_url == other.splash_image_url &&
                is_has_roster == other.is_has_roster &&
                is_has_schedule == other.is_has_schedule &&
                default_season_id == other.default_season_id &&
                stats_link == other.stats_link &&
                background_color == other.background_color &&
                short_title == other.short_title &&
                topic == other.topic &&
                isFavorite == other.isFavorite &&
                pushesOn == other.pushesOn &&
                default_roster_season_id == other.default_roster_season_id
    }
}
