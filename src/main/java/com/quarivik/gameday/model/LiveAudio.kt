/*
 * Represents a live audio stream in three ways: as a Room row in live_audio, as a PlayableMedia
 * whose getters read its columns, and as a Parcelable. The parcel constructor must read fields in
 * the same order that writeToParcel writes them. The date crosses the parcel as epoch milliseconds
 * in the device's default zone, with 0 standing for no date.
 */
package com.quarivik.gameday.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

@Entity(tableName = "live_audio")
data class LiveAudio(
        @PrimaryKey var id: Long,
        var stream_url: String,
        var is_enabled: Boolean = false,
        var title: String? = null,
        var subtitle: String? = null,
        var date: LocalDateTime? = null,
        var live_like_program_id: String? = null,
        var image_url: String? = null,
        var uuid: String? = null
) : Parcelable, PlayableMedia {
    override val mediaUrl: String get() = stream_url

    /**
     * Prefixes the row id, so id 42 gives the media id "liveaudio_42".
     */
    override val mediaId: String get() = "liveaudio_$id"

    override val mediaTitle: String? get() = title

    override val mediaSubtitle: String? get() = subtitle

    override val mediaCoverUrl: String? get() = image_url

    /**
     * Reads fields in the order writeToParcel writes them. A null stream URL becomes an empty
     * string, and the byte maps 0 to false and anything else to true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        getLocalDateTimeFrom(parcel.readLong()),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // A null date is sent as 0L. The value is computed here but written after subtitle, which
        // matches the read order.
        val timestamp = date?.let { getTimestampFromLocalDate(it) } ?: 0L
        parcel.writeString(stream_url)
        parcel.writeByte(if (is_enabled) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeLong(timestamp)
        parcel.writeString(live_like_program_id)
        parcel.writeString(image_url)
        parcel.writeString(uuid)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's parcel machinery can find it, and it also holds the date helpers
     * that both parcel directions use.
     */
    companion object CREATOR : Parcelable.Creator<LiveAudio> {

        override fun createFromParcel(parcel: Parcel): LiveAudio {
            return LiveAudio(parcel)
        }

        override fun newArray(size: Int): Array<LiveAudio?> {
            return arrayOfNulls(size)
        }

        fun getTimestampFromLocalDate(date: LocalDateTime): Long {
            // Reads the local date-time as being in the device's current default zone and returns
            // epoch milliseconds.
            return ZonedDateTime.of(date, ZoneId.systemDefault()).toInstant().toEpochMilli()
        }

        fun getLocalDateTimeFrom(timestamp: Long): LocalDateTime? {
            // 0 is the value writeToParcel sends for a missing date.
            if (timestamp == 0L) {
                return null
            } else {
                val zoneId = ZoneId.systemDefault()
                val time = ZonedDateTime.of(LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), zoneId), zoneId)
                // Rebuilds the value from its fields down to seconds, so sub-second parts are
                // lost: 12:30:45.678 comes back as 12:30:45.
                return LocalDateTime.of(time.year, time.monthValue, time.dayOfMonth, time.hour, time.minute, time.second)
            }
        }
    }
}
