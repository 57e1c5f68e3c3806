/*
 * Room entity for the push_messages table that can also be passed between Android components as a
 * Parcelable. The parcel constructor reads fields in exactly the order writeToParcel writes them,
 * so the two must change together. Dates cross the parcel as epoch milliseconds in the device's
 * default zone, and missing strings fall back to fixed defaults.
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

@Entity(tableName = "push_messages")
data class InboxMsg (

    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var imageUrl: String?,
    var title:String,
    var body: String?,
    var date: LocalDateTime,
    var wasOpened: Boolean = false,
    var action: String,
    var actionUrl:String?,
    var notificationId:Long?,

): Parcelable {

    /**
     * Reads follow the writeToParcel order; a null title or action gets a default, and a null date
     * conversion falls back to the current time.
     */
    constructor(
        parcel: Parcel
    ) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString() ?: "New message",
        parcel.readString(),
        LiveAudio.getLocalDateTimeFrom(parcel.readLong()) ?: LocalDateTime.now(),
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "open_app",
        parcel.readString(),
        parcel.readLong()
    ) {

    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeLong(id)
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeLong(getTimestampFromLocalDate(date))
        parcel.writeByte(if (wasOpened) 1 else 0)
        parcel.writeString(action)
        parcel.writeString(actionUrl)
        // A null notificationId is written as -1 and is read back as -1, not null.
        parcel.writeLong(notificationId ?: -1)
    }


    override fun describeContents(): Int  = 0

    companion object CREATOR : Parcelable.Creator<InboxMsg> {
        override fun createFromParcel(parcel: Parcel): InboxMsg {
            return InboxMsg(parcel)
        }

        override fun newArray(size: Int): Array<InboxMsg?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads the date as wall-clock time in the default zone; for example, 1970-01-01T00:00:01
         * in a UTC zone gives 1000.
         */
        fun getTimestampFromLocalDate(date: LocalDateTime): Long =
            ZonedDateTime.of(date, ZoneId.systemDefault()).toInstant().toEpochMilli()

        fun getLocalDateTimeFrom(timestamp: Long): LocalDateTime? {
            // Zero means no date and yields null.
            if (timestamp == 0L) return null
            val zone = ZoneId.systemDefault()
            val z = ZonedDateTime.of(
                LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), zone),
                zone
            )
            // Rebuilding from its parts drops sub-second precision, so 1500 ms in a UTC zone
            // becomes 00:00:01 and the 500 ms are lost.
            return LocalDateTime.of(
                z.year,
                z.monthValue,
                z.dayOfMonth,
                z.hour,
                z.minute,
                z.second
            )
        }
    }



}
