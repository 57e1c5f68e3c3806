/*
 * Carries the fragment's single "title" argument to and from a Bundle. toBundle always writes it.
 * fromBundle falls back to "Profile" when the key is absent and throws when the key is present
 * with a null value.
 */
package com.quarivik.gameday.hogsplus.profile

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProfileFragmentArgs(
  val title: String = "Profile"
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProfileFragmentArgs {
      // Sets the class loader on the bundle before any value is read from it.
      bundle.classLoader = ProfileFragmentArgs::class.java.classLoader
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        __title = "Profile"
      }
      return ProfileFragmentArgs(__title)
    }
  }
}
