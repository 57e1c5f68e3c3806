/*
 * Sport schedule entry that adds a mutable expanded flag.
 */
package com.quarivik.gameday.model

class ExpandableSport(sportId: Long?,
                      logoUrl: String?,
                      sportShortName: String?,
                      sportName: String?,
                      sportBgColor: Int?,
                      var isExpanded: Boolean = false)
    : SportScheduleBlock(sportId, logoUrl, sportShortName, sportName, sportBgColor) {
    /**
     * Copies every field of an existing SportScheduleBlock and always starts collapsed.
     */
    constructor(item: SportScheduleBlock) : this(item.sportId, item.logoUrl, item.sportShortName,
            item.sportName, item.sportBgColor, false)
}
