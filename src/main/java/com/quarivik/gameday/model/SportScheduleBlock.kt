/*
 * Display model for a sport heading in a schedule. The factory builds it from a SportItem by
 * copying the id, icon, short title and name, and by turning the background color string into an
 * Android color int.
 */
package com.quarivik.gameday.model

import android.graphics.Color

open class SportScheduleBlock(
    val sportId: Long?,
    val logoUrl: String?,
    val sportShortName: String?,
    val sportName: String?,
    val sportBgColor: Int?
) {
    /**
     * Checks only these five properties, so any fields added by a subclass of this open class are
     * ignored.
     */
    fun isEqual(other: SportScheduleBlock) : Boolean {
        return sportId == other.sportId &&
                logoUrl == other.logoUrl &&
                sportShortName == other.sportShortName &&
                sportName == other.sportName &&
                sportBgColor == other.sportBgColor
    }

    companion object {
        fun fromSportItem(item: SportItem): SportScheduleBlock {
            // Falls back to white when the color is missing or cannot be parsed
            var bgColor = Color.WHITE
            try {
                item.background_color?.let { bgColor = Color.parseColor(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The mapping is icon_url to logoUrl and short_title to sportShortName.
            return SportScheduleBlock(item.id, item.icon_url, item.short_title, item.name, bgColor)
        }
    }
}
