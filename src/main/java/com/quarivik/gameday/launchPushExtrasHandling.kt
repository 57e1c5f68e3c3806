/*
 * A suspending wrapper that passes the extras bundle and context to Utils.handlePushExtras
 * unchanged.
 */
package com.quarivik.gameday

import android.content.Context
import android.os.Bundle
import com.quarivik.gameday.utils.Utils

suspend fun launchPushExtrasHandling(intentExtras: Bundle, context: Context) {
    Utils.handlePushExtras(
        intentExtras, context
    )
}
