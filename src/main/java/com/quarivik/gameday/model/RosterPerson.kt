package com.quarivik.gameday.model

import com.quarivik.gameday.data.rest.PersonGson

/**
 * One person of a roster list; number is the jersey number in the season the list was loaded for.
 */
data class RosterPerson(
    val permalink: String?,
    val title: String?,
    val firstName: String?,
    val lastName: String?,
    val number: Int?
) {
    val fullName: String
        get() = listOfNotNull(firstName, lastName).joinToString(" ")

    companion object {
        /**
         * The number comes from the season profile of seasonId; a missing profile or a
         * non-numeric jersey number gives null.
         */
        fun fromGson(gson: PersonGson, seasonId: Long) = RosterPerson(
            permalink = gson.permalink,
            title = gson.title,
            firstName = gson.first_name,
            lastName = gson.last_name,
            number = gson.season_profiles?.firstOrNull { it.season_id == seasonId }?.jersey_number?.trim()?.toIntOrNull()
        )
    }
}
