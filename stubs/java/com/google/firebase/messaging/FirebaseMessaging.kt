// Stand-in for the Firebase Cloud Messaging client (a push service): a token made on this machine
// and the set of topics the app holds, kept in memory; a run reads them through token and topics.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.quarivik.gameday.stubs.AppScoped
import java.util.UUID

class FirebaseMessaging private constructor() {

    private val heldTopics = LinkedHashSet<String>()

    /** The registration token of this install, made once. */
    val token: Task<String> by lazy { Tasks.forResult(UUID.randomUUID().toString().replace("-", "")) }

    /** The topics subscribed to and not unsubscribed from since. */
    val topics: Set<String>
        get() = synchronized(heldTopics) { heldTopics.toSet() }

    fun subscribeToTopic(topic: String): Task<Void> = change(topic) { heldTopics.add(it) }

    fun unsubscribeFromTopic(topic: String): Task<Void> = change(topic) { heldTopics.remove(it) }

    private fun change(topic: String, op: (String) -> Unit): Task<Void> {
        if (!TOPIC_NAME.matches(topic)) {
            return Tasks.forException(IllegalArgumentException("Invalid topic name: $topic"))
        }
        synchronized(heldTopics) { op(topic) }
        return Tasks.forResult(null)
    }

    companion object {
        private val TOPIC_NAME = Regex("[a-zA-Z0-9-_.~%]{1,900}")
        @JvmStatic
        fun getInstance(): FirebaseMessaging = AppScoped.get(FirebaseMessaging::class.java) { FirebaseMessaging() }
    }
}
