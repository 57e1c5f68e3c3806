/*
 * Carries the single "message" argument for the inbox dialog to and from a Bundle. toBundle
 * chooses Parcelable or Serializable storage by checking at runtime, through reflection, which one
 * InboxMsg implements, and throws if it implements neither. fromBundle reverses this and requires
 * the key to be present, though its value may be null.
 */
package com.quarivik.gameday.inbox

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quarivik.gameday.model.InboxMsg
import java.io.Serializable

data class DialogInboxFragmentArgs(
    public val message: InboxMsg?
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(InboxMsg::class.java)) {
            result.putParcelable("message", this.message as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(InboxMsg::class.java)) {
            result.putSerializable("message", this.message as Serializable?)
        } else {
            throw UnsupportedOperationException(InboxMsg::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): DialogInboxFragmentArgs {
            // Setting the class loader lets the bundle rebuild a parceled InboxMsg using the app's
            // classes.
            bundle.setClassLoader(DialogInboxFragmentArgs::class.java.classLoader)
            val __message : InboxMsg?
            if (bundle.containsKey("message")) {
                if (Parcelable::class.java.isAssignableFrom(InboxMsg::class.java) ||
                        Serializable::class.java.isAssignableFrom(InboxMsg::class.java)) {
                    // bundle.get returns the value in whichever form it was stored, and the
                    // nullable cast accepts a stored null.
                    __message = bundle.get("message") as InboxMsg?
                } else {
                    throw UnsupportedOperationException(InboxMsg::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key throws, while a key that is present with a null value yields args
                // whose message is null.
                throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
            }
            return DialogInboxFragmentArgs(__message)
        }
    }
}
