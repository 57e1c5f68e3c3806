/*
 * Turns times, dates, millisecond counts, duration strings, sport event states and Firebase auth
 * exceptions into display text. Each helper is a stateless companion function. Date patterns use
 * Locale.US, so month and weekday names stay English whatever the device locale, and the nullable
 * date helpers return null for null input. getTimeOrResultTextForEvent reuses getTime for event
 * times. The greeting, the relative date texts and the event text all read the current clock, so
 * their output depends on when they run.
 */
package com.quarivik.gameday.utils

import android.content.Context
import com.quarivik.gameday.R
import com.quarivik.gameday.model.SportEvent
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseAuthWeakPasswordException
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import java.text.NumberFormat
import java.util.Locale

/**
 * Convenience methods for formatting text.
 */
class FormatUtils {
    companion object {

        /**
         * Picks the greeting from the current local hour: 0–11 gives morning, 12–17 afternoon and
         * 18–23 evening. For example, 17:45 has hour 17 and gives "Good afternoon", while 18:00
         * gives "Good evening". A null name drops the comma, giving "Good evening!".
         */
        fun getWelcomeMessage(username: String?): String {
            val now: LocalTime = LocalTime.now()
            val hour = now.hour
            val mssg : String
            mssg = if (hour in 0..11) {
                "Good morning"
            } else if (12 <= hour && 17 >= hour) {
                "Good afternoon"
            } else {
                "Good evening"
            }
            return if (username == null) {
                "$mssg!"
            } else {
                "$mssg, $username!"
            }
        }

        fun getShortDate(date: LocalDate?): String? {
            return if (date == null) {
                null
            } else {
                // Abbreviated month followed by the day of month without zero padding.
                val formatter = DateTimeFormatter.ofPattern("MMM d", Locale.US)
                formatter.format(date)
            }
        }

        fun getDateWeekDay(date: LocalDate?): String? {
            return if (date == null) {
                null
            } else {
                // Same as getShortDate with an abbreviated weekday and a comma in front.
                val formatter = DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US)
                formatter.format(date)
            }
        }

        fun getDay(date: LocalDate?): String? {
            return if (date == null) {
                null
            } else {
                // Day of month with no leading zero, so the result is one or two characters.
                val formatter = DateTimeFormatter.ofPattern("d", Locale.US)
                formatter.format(date)
            }
        }

        fun getWeekDay(date: LocalDate?): String? {
            return if (date == null) {
                null
            } else {
                // Three-letter English weekday abbreviation.
                val formatter = DateTimeFormatter.ofPattern("EEE", Locale.US)
                formatter.format(date)
            }
        }

        fun getTime(time: LocalTime?): String? {
            return if (time == null) {
                null
            } else {
                // 12-hour clock with an unpadded hour and a spaced AM/PM marker, so 14:05 gives
                // "2:05 PM".
                val formatter = DateTimeFormatter.ofPattern("h:mm a", Locale.US)
                formatter.format(time)
            }
        }

        fun getDate(date: LocalDate?): String? {
            return if (date == null) {
                null
            } else {
                // Full month name, unpadded day and four-digit year.
                val formatter = DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US)
                formatter.format(date)
            }
        }

        /**
         * Picks one of three patterns by comparing calendar days with now. The same day shows only
         * the time with no space before the marker (14:05 gives "2:05PM"). Another day in the
         * current year shows month and day, and any other year adds the year. Future dates follow
         * the same rules.
         */
        fun getDateTimeText(date: LocalDateTime): String {
            val today = LocalDateTime.now()
            val isToday = (LocalDate.from(date) == LocalDate.from(today))
            val formatter = if (isToday) {          // show time if today
                DateTimeFormatter.ofPattern("h:mma", Locale.US)
            } else {
                if (today.year == date.year) {      // show day w/o year
                    DateTimeFormatter.ofPattern("MMM d", Locale.US)
                } else {                            // show day w year
                    DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US)
                }
            }
            return formatter.format(date)
        }

        /**
         * Same day and year logic as getDateTimeText, but on any other day the time is appended to
         * the date, so 9:30 on another day this year ends in ", 9:30AM".
         */
        fun getDateTimeTextLong(date: LocalDateTime): String {
            val today = LocalDateTime.now()
            val isToday = (LocalDate.from(date) == LocalDate.from(today))
            val formatter = if (isToday) {          // show time if today
                DateTimeFormatter.ofPattern("h:mma", Locale.US)
            } else {
                if (today.year == date.year) {      // show day w/o year
                    DateTimeFormatter.ofPattern("MMM d, h:mma", Locale.US)
                } else {                            // show day w year
                    DateTimeFormatter.ofPattern("MMM d, yyyy, h:mma", Locale.US)
                }
            }
            return formatter.format(date)
        }

        fun getHoursMinSec(timeMs: Int): String {
            // Default-locale number format requiring two integer digits, so single values get a
            // leading zero; digits and grouping follow the device locale.
            val nf = NumberFormat.getNumberInstance()
            nf.minimumIntegerDigits = 2
            // Integer division discards leftover milliseconds. For example, 3,725,000 ms gives hrs
            // 1 and a remainder of 125,000, then min 2 and sec 5, so the result is "01:02:05".
            // Under an hour the hour field is omitted, so 65,000 ms gives "01:05".
            val hrs: Int = timeMs / (1000 * 60 * 60)
            val msg = timeMs - (1000 * 60 * 60 * hrs)
            val min: Int = msg / (1000 * 60)
            val sec: Int = (msg - (1000 * 60 * min)) / 1000
            return if (hrs == 0) {
                "${nf.format(min)}:${nf.format(sec)}"
            } else {
                "${nf.format(hrs)}:${nf.format(min)}:${nf.format(sec)}"
            }
        }

        /**
         * Returns date in format for query/search
         */
        fun getDateForQuery(date: LocalDate?): String? {
            return if (date == null) {
                null
            } else {
                // Zero-padded year-month-day, so months and days below ten get a leading zero.
                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US)
                formatter.format(date)
            }
        }

        /**
         * Make first letter of each word capitalized.
         */
        fun capWords(input: String?): String? {
            return if (input == null) {
                null
            } else {
                // Splits on single spaces only, so repeated spaces produce empty parts that rejoin
                // unchanged, and tabs or newlines do not start a new word. Only each part's first
                // character changes: "hello WORLD" gives "Hello WORLD".
                val parts = input.split(' ')
                parts.joinToString(" ") {
                    it.capitalize(Locale.US)
                }
            }
        }

        /**
         * Returns String containing time for a SportEvent
         * or score text for a SportEvent that has already
         * taken place.
         */
        fun getTimeOrResultTextForEvent(event: SportEvent): String {
            // Branches on the event's game_state string; any unrecognized state gives an empty
            // string.
            return when (event.game_state) {
                "set_game_time" -> {
                    // A scheduled game shows "All Day" when flagged, otherwise its time via
                    // getTime, or an empty string when no time is set.
                    if (event.is_all_day) {
                        "All Day"
                    } else {
                        val time = event.time
                        if (time == null) {
                            ""
                        } else {
                            getTime(time) ?: ""
                        }
                    }
                }
                "set_game_results" -> {
                    // A missing date counts as today, so a result-state event with no date falls
                    // into the today-or-past branch and shows its result text.
                    val date = event.date ?: LocalDate.now()
                    if (date.compareTo(LocalDate.now()) <= 0) {
                        val resultText = event.result_text
                        if (resultText == null) {
                            ""
                        } else {
                            val resultText = resultText.trim()
                            // Result text reading canceled or cancelled, in any case and with
                            // surrounding whitespace, becomes "Canceled"; any other text is
                            // returned trimmed.
                            if (resultText.equals("canceled", ignoreCase = true) || resultText.equals("cancelled", ignoreCase = true)) {
                                "Canceled"
                            } else {
                                val result = event.result
                                if (result != null) {
                                    when (result.trim()) {
                                        "win" -> {
                                        }
                                        "lose" -> {
                                        }
                                        "tie" -> {
                                        }
                                    }
                                }
                                "" + resultText
                            }
                        }
                    } else {
                        // A result state on a future date falls back to the scheduled display:
                        // "All Day" or the formatted time.
                        if (date.compareTo(LocalDate.now()) > 0) {
                            if (event.is_all_day) {
                                "All Day"
                            } else {
                                val time = event.time
                                if (time == null) {
                                    ""
                                } else {
                                    getTime(time) ?: ""
                                }
                            }
                        } else {
                            ""
                        }
                    }
                }
                "tba" -> {
                    "TBA"
                }
                "canceled" -> {
                    "Canceled"
                }
                "postponed" -> {
                    "Postponed"
                }
                else -> {
                    ""
                }
            }
        }

        /**
         * Converts an "hh:mm:ss" duration into readable text
         * such as "1 h 5 min"; other input is returned as is.
         */
        fun getVideoDuration(duration: String): String {
            var value = duration
            val tempAry = duration.split(":")
            // Only input with exactly three colon-separated parts is converted; any other shape is
            // returned unchanged.
            if (tempAry.size == 3) {
                // Non-numeric fields count as 0 instead of failing.
                val hh = tempAry.get(0).toIntOrNull() ?: 0
                val mm = tempAry.get(1).toIntOrNull() ?: 0
                val ss = tempAry.get(2).toIntOrNull() ?: 0
                value = ""
                if (hh > 0) {
                    value += "${hh} h"
                }
                if (mm > 0) {
                    value += " ${mm} min"
                }
                // Trimming removes the leading space left when hours are zero, so "00:05:30" gives
                // "5 min". Seconds are dropped whenever hours or minutes are present.
                value = value.trim()
                // Seconds appear only for durations under a minute, so "00:00:45" gives "45 sec".
                if (value == "" && ss > 0) {
                    value += "${ss} sec"
                }
                // When every field is zero the text stays empty, so the original string is
                // returned; "00:00:00" comes back as is.
                if (value.trim() == "") {
                    value = duration
                }
            }
            return value
        }


        /**
         * Returns the Firebase message for weak-password, invalid-credentials, user-collision and
         * invalid-user exceptions. A null message, any other auth exception and any non-auth
         * exception all give the fallback text. With a context the fallback is the unknown_error
         * string resource; without one it is the English "Unknown error".
         */
        fun getAuthUserFriendlyMessage(e: Exception, context: Context? = null): String {
            val UNKNOWN_MESSAGE = context?.getString(R.string.unknown_error) ?: "Unknown error"
            return if (e is FirebaseAuthException) {
                when (e) {
                    is FirebaseAuthWeakPasswordException -> {
                        e.message ?: UNKNOWN_MESSAGE
                    }
                    is FirebaseAuthInvalidCredentialsException -> {
                        e.message ?: UNKNOWN_MESSAGE
                    }
                    is FirebaseAuthUserCollisionException -> {
                        e.message ?: UNKNOWN_MESSAGE
                    }
                    is FirebaseAuthInvalidUserException -> {
                        e.message ?: UNKNOWN_MESSAGE
                    }
                    else -> {
                        UNKNOWN_MESSAGE
                    }
                }
            } else {
                UNKNOWN_MESSAGE
            }
        }
    }
}
