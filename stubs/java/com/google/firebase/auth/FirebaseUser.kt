// Stand-in for Firebase Auth's FirebaseUser: an account of the FirebaseAuth stand-in, with its
// profile (name and photo) kept in memory.
package com.google.firebase.auth

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseUser internal constructor(val uid: String, val email: String?, private val password: String) {

    var displayName: String? = null
        private set

    var photoUrl: Uri? = null
        private set

    internal fun hasPassword(password: String) = this.password == password

    /** Sets the fields the request sets and leaves the others as they are. */
    fun updateProfile(request: UserProfileChangeRequest): Task<Void> {
        synchronized(this) {
            if (request.displayNameSet) displayName = request.displayName
            if (request.photoUriSet) photoUrl = request.photoUri
        }
        return Tasks.forResult(null)
    }

    /** The profile lives in this object, so it is always current. */
    fun reload(): Task<Void> = Tasks.forResult(null)
}
