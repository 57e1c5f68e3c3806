// Stand-in for the Paciolan ticketing SDK (an outside ticketing app): records each start and the
// config it was given; a run reads them through starts.
package com.paciolan.mobileSDK

import android.app.Activity
import com.quarivik.gameday.stubs.AppScoped

class MobileSDK private constructor() {

    private val started = ArrayList<String>()

    /** The configs of the starts so far, oldest first. */
    val starts: List<String>
        get() = synchronized(started) { started.toList() }

    fun startReactApp(activity: Activity, config: String) {
        synchronized(started) { started.add(config) }
    }

    companion object {
        @JvmStatic
        fun getInstance(): MobileSDK = AppScoped.get(MobileSDK::class.java) { MobileSDK() }
    }
}
