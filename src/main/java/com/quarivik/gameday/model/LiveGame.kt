/*
 * Holds the display data for one live game card and builds it from a content block whose fields
 * arrive as name and value pairs. Each companion factory walks the block's fields once, matches
 * each name in a when, casts the value to the expected type and keeps it in a local, then passes
 * the locals to the constructor. The second factory also reads the title and score flags and the
 * event title. Failed casts or parses are printed and skipped, so the matching property stays null
 * or keeps its default. The two computed properties turn the stored strings into the text shown to
 * the user.
 */
package com.quarivik.gameday.model

import com.quarivik.gameday.data.rest.CSBlock
import com.quarivik.gameday.data.rest.CSEvent
import com.quarivik.gameday.data.rest.CSImage
import com.google.gson.GsonBuilder
import java.util.Locale
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Every property is mutable and nullable except the two flags, which default to true. The
 * factories fill only a subset, so the rest keep these defaults. Both factories pass eventId
 * explicitly, which gives null rather than 0 when the block has no event field.
 */
data class LiveGame (
    var eventId: Long? = 0L,
    var eventTitle: String? = null,
    var dateFrom: LocalDateTime? = null,
    var dateTo: LocalDateTime? = null,
    var opponentName: String? = null,
    var opponentLogoUrl: String? = null,
    var gameState: String? = null,
    var gamePlace: String? = null,
    var ourScore: String? = null,
    var opponentScore: String? = null,
    var periodName: String? = null,
    var totalGameTime: String? = null,
    var channelName: String? = null,
    var articleCoverUrl: String? = null,
    var articleUrl: String? = null,
    var articleType: String? = null,
    var statBroadcastId: Long? = null,
    var sportId: Long? = null,
    var sportName: String? = null,
    var streamId: String? = null,
    var blockTitle: String? = null,
    var team1Code: String? = null,
    var team2Code: String? = null,
    var showTitle: Boolean = true,
    var showScore: Boolean = true,
    var shortStatus: String? = null,
    var type: String? = null,
    var team1Logo: String? = null,
    var team2Logo: String? = null,
    ) {

        /**
         * Trimmed block title, or an empty string when blockTitle is null; a title of only spaces
         * also yields an empty string.
         */
        val liveGameTitle: String
            get() = this.blockTitle?.trim()?.let {
                val title = it
                title
            } ?: ""

    // Game time if known, otherwise the event title (when shown), otherwise the team info line
    val liveGameWmtTime: String
        get() {
            // Missing parts become empty strings but the separating spaces stay. For example,
            // sportName "Hockey", shortStatus " vs " and opponentName "Rivals" give "Hockey vs
            // Rivals", while all three null give two spaces.
            val teamInfo = "${sportName ?: ""} ${this.shortStatus?.trim()?.let { it } ?: ""} ${opponentName ?: ""}"

            val gameTime = this.totalGameTime?.trim() ?: ""
            // A time of only whitespace trims to empty and falls through to the title checks,
            // while totalGameTime " P2 12:34 " returns "P2 12:34" whatever showTitle is.
            if (gameTime == "") {
                // With the title hidden, the team line is used even when eventTitle is set.
                if (!showTitle) {
                    return teamInfo
                }
                val event = this.eventTitle?.trim() ?: ""
                if (event == "") {
                    return teamInfo
                }
                return event
            }
            return gameTime
        }

    companion object {
        /**
         * Reads event, dates, block title, background image, broadcast id and stream id only, so
         * the result always has showTitle and showScore true and eventTitle null.
         */
        fun fromGson(block: CSBlock): LiveGame {
            val gson = GsonBuilder().setLenient().create()
            // The Z is a quoted literal, so it is matched and dropped and the time is kept as a
            // LocalDateTime without zone conversion. The fraction must have exactly six digits;
            // any other shape throws, is caught below and leaves the date unset.
            val dtFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.US)
            var coverUrl: String? = null
            var blockTitle: String? = null
            var streamId: String? = null

            var eventId: Long? = null
            var statBroadcastId: Long? = null
            var dateFrom: LocalDateTime? = null
            var dateTo: LocalDateTime? = null

            // A block with no fields yields a LiveGame with every parsed property null. Names not
            // listed in the when are ignored, and a repeated name overwrites the earlier value
            // unless its cast or parse fails.
            val fields = block.fields ?: emptyArray()
            val linkFields = fields
            for (field in linkFields) {
                when (field.field) {
                    "event" -> {
                        if (field.value != null) {
                            // Only the ID is kept. This cast is not wrapped in try, so a non-null
                            // value of another type ends the call with a ClassCastException.
                            val event = field.value as CSEvent?
                            eventId = event?.ID
                        }
                    }

                    "from" -> {
                        try {
                            val dateVal = field.value as String?
                            if (dateVal != null) {
                                // A parse failure jumps to the catch before assigning, so dateFrom
                                // keeps whatever an earlier "from" field set.
                                dateFrom = LocalDateTime.parse(dateVal, dtFormat)
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }

                    "to" -> {
                        try {
                            val dateVal = field.value as String?
                            if (dateVal != null) {
                                dateTo = LocalDateTime.parse(dateVal, dtFormat)
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }

                    "block_title" -> {
                        try {
                            blockTitle = field.value as String?
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }

                    "background_image" -> {
                        try {
                            // An explicit null leaves any earlier cover URL in place rather than
                            // clearing it.
                            val img = field.value as CSImage?
                            if (img != null) {
                                coverUrl = img.url
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }

                    "statbroadcast_id" -> {
                        try {
                            // The ID arrives as a string: "42" becomes 42L and null stays null.
                            // Non-numeric text such as "abc" throws NumberFormatException, which
                            // is caught and leaves the previous value.
                            val ss = field.value as String?
                            statBroadcastId = ss?.toLong()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }

                    "stream_id" -> {
                        try {
                            streamId = field.value as String?
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            }

            // Only these seven properties come from the block; the rest keep their constructor
            // defaults.
            var article = LiveGame(
                eventId = eventId,
                dateFrom = dateFrom,
                dateTo = dateTo,
                articleCoverUrl = coverUrl,
                statBroadcastId = statBroadcastId,
                streamId = streamId,
                blockTitle = blockTitle
            )


            return article
        }

        /**
         * Same walk as fromGson, plus the is_title_displayed, is_score_displayed and event_title
         * fields. This lets a hidden title or score reach the model and lets liveGameWmtTime fall
         * back to the event title.
         */
        fun fromGsonNew(block: CSBlock): LiveGame {
            val dtFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.US)
            var coverUrl: String? = null
            var blockTitle: String? = null
            var eventTitle: String? = null
            var streamId: String? = null

            var eventId: Long? = null
            var dateFrom: LocalDateTime? = null
            var dateTo: LocalDateTime? = null
            var statBroadcastId: Long? = null

            // Both flags start true, so a block without these fields still shows title and score.
            var showTitle: Boolean = true
            var showScore: Boolean = true

            val fields = block.fields ?: emptyArray()
            val linkFields = fields
            for (field in linkFields) {
                when (field.field) {
                    "event" -> {
                        if (field.value != null) {
                            val event = field.value as CSEvent?
                            eventId = event?.ID
                        }
                    }

                    "from" -> {
                        try {
                            val dateVal = field.value as String?
                            if (dateVal != null) {
                                dateFrom = LocalDateTime.parse(dateVal, dtFormat)
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }

                    "to" -> {
                        try {
                            val dateVal = field.value as String?
                            if (dateVal != null) {
                                dateTo = LocalDateTime.parse(dateVal, dtFormat)
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                    "is_title_displayed" -> {
                        try {
                            // A null value keeps true. A value that is not a Boolean, such as the
                            // string "false", fails the cast and leaves the flag as it was.
                            showTitle = field.value as Boolean? ?: true
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                    "is_score_displayed" -> {
                        try {
                            // Same rule as the title flag: only an actual Boolean false hides the
                            // score.
                            showScore = field.value as Boolean? ?: true
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }

                    "block_title" -> {
                        try {
                            blockTitle = field.value as String?
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }

                    "event_title" -> {
                        try {
                            // Stored as given without trimming; liveGameWmtTime trims it when
                            // choosing what to show.
                            eventTitle = field.value as String?
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }

                    "background_image" -> {
                        try {
                            val img = field.value as CSImage?
                            if (img != null) {
                                coverUrl = img.url
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }

                    "statbroadcast_id" -> {
                        try {
                            val ss = field.value as String?
                            statBroadcastId = ss?.toLong()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }

                    "stream_id" -> {
                        try {
                            streamId = field.value as String?
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            }

            // Ten properties come from the block here; opponent, score and sport fields keep their
            // defaults.
            var article = LiveGame(
                eventId = eventId,
                eventTitle = eventTitle,
                dateFrom = dateFrom,
                dateTo = dateTo,
                articleCoverUrl = coverUrl,
                statBroadcastId = statBroadcastId,
                streamId = streamId,
                blockTitle = blockTitle,
                showTitle = showTitle,
                showScore = showScore,
                )

            return article
        }
    }
}
