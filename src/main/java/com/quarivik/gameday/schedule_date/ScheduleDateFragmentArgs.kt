/*
 * Converts the schedule screen's arguments to and from a Bundle under the keys sportId and date,
 * the same keys the fragment reads directly. toBundle stores the date as Parcelable or
 * Serializable, depending on which of them LocalDate implements. fromBundle reverses this,
 * defaulting sportId to -1 and rejecting a date that is missing or null.
 */
package com.quarivik.gameday.schedule_date

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.threeten.bp.LocalDate

data class ScheduleDateFragmentArgs(
    val sportId: Long = -1,
    val date: LocalDate
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("sportId", this.sportId)
        // The checks test the class, not the value, so the same branch is taken on every call. If
        // LocalDate implements neither, an UnsupportedOperationException is thrown.
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.putParcelable("date", this.date as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.putSerializable("date", this.date as Serializable)
        } else {
            throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScheduleDateFragmentArgs {
            // Lets the bundle unpack the stored date with the app's class loader.
            bundle.setClassLoader(ScheduleDateFragmentArgs::class.java.classLoader)
            val __sportId : Long
            if (bundle.containsKey("sportId")) {
                __sportId = bundle.getLong("sportId")
            } else {
                // For example, a bundle holding only date yields sportId -1.
                __sportId = -1
            }
            val __date : LocalDate?
            if (bundle.containsKey("date")) {
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
                        Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    __date = bundle.get("date") as LocalDate?
                } else {
                    throw UnsupportedOperationException(LocalDate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present with a null value is rejected, just as an absent key is.
                if (__date == null) {
                    throw IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
            }
            return ScheduleDateFragmentArgs(__sportId, __date)
        }
    }
}
