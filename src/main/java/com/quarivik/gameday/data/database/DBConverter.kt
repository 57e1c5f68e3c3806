/*
 * Converts values for Room columns. Times become "HH:mm:ss" text, dates and date-times become
 * epoch milliseconds in the device's default zone, and EventLink lists become JSON arrays via
 * Gson. Each nullable converter returns null for null input, so nullable columns round-trip.
 */
package com.quarivik.gameday.data.database

import androidx.room.TypeConverter

import com.quarivik.gameday.model.EventLink
import com.google.gson.Gson

import java.util.Locale

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class DBConverter {
    @TypeConverter
    fun localTimeFromTimestamp(timestamp: String?): LocalTime? {
        timestamp?.let {
            // The fixed two-digit fields reject text such as "9:05:00" with a
            // DateTimeParseException; only text in exactly this form parses.
            val formatter = DateTimeFormatter.ofPattern("HH:mm:ss", Locale.US)
            return LocalTime.parse(it, formatter)
        }
        return null
    }

    @TypeConverter
    fun timestampFromLocalTime(time: LocalTime?): String? {
        time?.let {
            // Fractions of a second are dropped, so 10:15:30.5 is stored as "10:15:30".
            return it.format(DateTimeFormatter.ofPattern("HH:mm:ss", Locale.US))
        }
        return null
    }

    @TypeConverter
    fun localDateFromTimestamp(timestamp: Long?): LocalDate? {
        timestamp?.let {
            // Reads the instant in the current system zone and keeps only the calendar day, so the
            // same stored value can yield a different day after the device zone changes.
            val dt = ZonedDateTime.of(LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault()), ZoneId.systemDefault())
            return LocalDate.of(dt.year, dt.monthValue, dt.dayOfMonth)
        }
        return null
    }

    @TypeConverter
    fun timestampFromLocalDate(date: LocalDate?): Long? {
        date?.let {
            // Stores the start of the day in the system zone; in a UTC+1 zone a date is saved as
            // 23:00 UTC on the previous day.
            return ZonedDateTime.of(date, LocalTime.of(0, 0, 0, 0), ZoneId.systemDefault()).toInstant().toEpochMilli()
        }
        return null
    }

    @TypeConverter
    fun timestampToLocalDateTime(timestamp: Long?): LocalDateTime? {
        timestamp?.let {
            val dt = ZonedDateTime.of(LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault()), ZoneId.systemDefault())
            // Rebuilds the value only down to whole seconds, so a stored time of 12:00:00.750
            // reads back as 12:00:00.
            return LocalDateTime.of(dt.year, dt.monthValue, dt.dayOfMonth, dt.hour, dt.minute, dt.second)
        }
        return null
    }

    @TypeConverter
    fun localDateTimeToTimestamp(date: LocalDateTime?): Long? {
        date?.let {
            return ZonedDateTime.of(date, ZoneId.systemDefault()).toInstant().toEpochMilli()
        }
        return null
    }

    @TypeConverter
    fun jsonToEventLinks(json: String): List<EventLink> {
        // Parses into an array class because a List class literal would lose its EventLink element
        // type to erasure.
        val o = Gson().fromJson(json, Array<EventLink>::class.java)
        return o.toList()
    }

    @TypeConverter
    fun eventLinksToJson(links: List<EventLink>): String {
        return Gson().toJson(links)
    }
}
