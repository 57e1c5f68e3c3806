// Stand-in for the Firebase Realtime Database (a cloud service): a tree of values kept in memory
// while the app runs, read and written through DatabaseReference.
package com.google.firebase.database

import com.quarivik.gameday.stubs.AppScoped

class FirebaseDatabase private constructor() {

    internal val root = HashMap<String, Any>()

    fun getReference(path: String) = DatabaseReference(this, DatabaseReference.split(path))

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseDatabase = AppScoped.get(FirebaseDatabase::class.java) { FirebaseDatabase() }
    }
}
