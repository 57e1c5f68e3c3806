// Part of the outside-library stand-ins (stubs/java): keeps one instance of a stand-in's state per
// running Application, so that state lives as long as the app's process does.
package com.quarivik.gameday.stubs

import android.content.Context
import java.util.WeakHashMap

internal object AppScoped {
    private val instances = WeakHashMap<Any, MutableMap<Class<*>, Any>>()

    /** The running Application, or null outside an Android process. */
    fun application(): Context? =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?

    /** The application is looked up before the lock: a host may hold its own lock while it creates the app. */
    fun <T : Any> get(type: Class<T>, create: () -> T): T {
        val app = application() ?: this
        return synchronized(this) { type.cast(instances.getOrPut(app) { HashMap() }.getOrPut(type, create)) }
    }
}
