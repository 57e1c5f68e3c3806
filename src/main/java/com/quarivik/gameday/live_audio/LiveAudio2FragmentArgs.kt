/*
 * Moves the single uuid navigation argument between a Bundle and a typed object, with toBundle and
 * fromBundle sharing the "uuid" key so that one reverses the other.
 */
package com.quarivik.gameday.live_audio

import android.os.Bundle
import androidx.navigation.NavArgs

data class LiveAudio2FragmentArgs(
    val uuid: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("uuid", this.uuid)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LiveAudio2FragmentArgs {
            bundle.classLoader = LiveAudio2FragmentArgs::class.java.classLoader
            val __uuid : String?
            if (bundle.containsKey("uuid")) {
                __uuid = bundle.getString("uuid")
            } else {
                throw IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue")
            }
            return LiveAudio2FragmentArgs(
                __uuid
            )
        }
    }
}
