// Stand-in for FCM's RemoteMessage (a push service's message), built from the Bundle the push
// service hands over: its String entries are the data, except "notification.title" and
// "notification.body", which make the notification part when either is there.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(bundle: Bundle) {

    val data: Map<String, String> = bundle.keySet()
        .filter { !it.startsWith(NOTIFICATION) }
        .mapNotNull { key -> (bundle.get(key) as? String)?.let { key to it } }
        .toMap()

    val notification: Notification? =
        if (bundle.containsKey("${NOTIFICATION}title") || bundle.containsKey("${NOTIFICATION}body")) {
            Notification(bundle.getString("${NOTIFICATION}title"), bundle.getString("${NOTIFICATION}body"))
        } else null

    class Notification internal constructor(val title: String?, val body: String?)

    private companion object {
        const val NOTIFICATION = "notification."
    }
}
