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

    @Synchronized
    fun <T : Any> get(type: Class<T>, create: () -> T): T =
        type.cast(instances.getOrPut(application() ?: this) { HashMap() }.getOrPut(type, create))
}
