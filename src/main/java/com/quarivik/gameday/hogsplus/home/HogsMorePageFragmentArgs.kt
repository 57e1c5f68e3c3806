/*
 * Holds the navigation arguments for the more-page screen and converts them to and from a Bundle
 * under the "page" and "title" keys. HogsMorePageFragment reads the same "page" key directly.
 */
package com.quarivik.gameday.hogsplus.home

import android.os.Bundle
import androidx.navigation.NavArgs

data class HogsMorePageFragmentArgs(
    val page: String,
    val title: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("page", this.page)
        result.putString("title", this.title)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HogsMorePageFragmentArgs {
            bundle.classLoader = HogsMorePageFragmentArgs::class.java.classLoader
            val __page : String?
            if (bundle.containsKey("page")) {
                __page = bundle.getString("page")
                if (__page == null) {
                    throw IllegalArgumentException("Argument \"page\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"page\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            return HogsMorePageFragmentArgs(__page, __title)
        }
    }
}
