// Stand-in for Firebase Authentication (a sign-in service): email/password accounts kept in memory
// while the app runs; nobody is signed in until the app creates an account or signs in.
package com.google.firebase.auth

import android.os.Handler
import android.os.Looper
import android.util.Patterns
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.quarivik.gameday.stubs.AppScoped
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAuth private constructor() {

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    private val accounts = HashMap<String, FirebaseUser>()
    private val listeners = CopyOnWriteArrayList<AuthStateListener>()

    /**
     * Starts as null in each process in this stub, whereas the library restores the last signed-in
     * account when the app starts again.
     */
    var currentUser: FirebaseUser? = null
        private set

    @Synchronized
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val key = email.trim().lowercase()
        // Each Task returned here is already complete, unlike the library's, which finish later
        // once the server has answered.
        return when {
            !Patterns.EMAIL_ADDRESS.matcher(key).matches() -> Tasks.forException(invalidEmail())
            password.length < 6 -> Tasks.forException(FirebaseAuthWeakPasswordException(
                "ERROR_WEAK_PASSWORD", "The password must be 6 characters long or more."))
            accounts.containsKey(key) -> Tasks.forException(FirebaseAuthUserCollisionException(
                "ERROR_EMAIL_ALREADY_IN_USE", "The email address is already used by another account."))
            else -> {
                val user = FirebaseUser(UUID.randomUUID().toString().replace("-", ""), key, password)
                accounts[key] = user
                signIn(user)
            }
        }
    }

    @Synchronized
    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val user = accounts[email.trim().lowercase()]
        return when {
            user == null -> Tasks.forException(noUser())
            !user.hasPassword(password) -> Tasks.forException(FirebaseAuthInvalidCredentialsException(
                "ERROR_WRONG_PASSWORD", "The password is wrong."))
            else -> signIn(user)
        }
    }

    /** Succeeds for an address that has an account. */
    @Synchronized
    fun sendPasswordResetEmail(email: String): Task<Void> {
        val key = email.trim().lowercase()
        return when {
            !Patterns.EMAIL_ADDRESS.matcher(key).matches() -> Tasks.forException(invalidEmail())
            !accounts.containsKey(key) -> Tasks.forException(noUser())
            else -> Tasks.forResult(null)
        }
    }

    fun signOut() {
        synchronized(this) { currentUser = null }
        listeners.forEach { notify(it) }
    }

    /** The listener is called once on being added, then on each sign-in and sign-out. */
    fun addAuthStateListener(listener: AuthStateListener) {
        listeners.add(listener)
        notify(listener)
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        listeners.remove(listener)
    }

    private fun signIn(user: FirebaseUser): Task<AuthResult> {
        currentUser = user
        listeners.forEach { notify(it) }
        return Tasks.forResult(AuthResult(user))
    }

    private fun notify(listener: AuthStateListener) {
        Handler(Looper.getMainLooper()).post {
            if (listeners.contains(listener)) listener.onAuthStateChanged(this)
        }
    }

    private fun invalidEmail() =
        FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is not valid.")

    private fun noUser() =
        FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no account with this email address.")

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseAuth = AppScoped.get(FirebaseAuth::class.java) { FirebaseAuth() }
    }
}
