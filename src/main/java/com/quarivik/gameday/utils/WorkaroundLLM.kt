package com.quarivik.gameday.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A vertical LinearLayoutManager with predictive item animations turned off, the usual workaround
 * for RecyclerView's "Inconsistency detected" crash when a list's data is replaced while it lays
 * out. The context may be null: LinearLayoutManager does not use it.
 */
class WorkaroundLLM(context: Context?) : LinearLayoutManager(context) {
    override fun supportsPredictiveItemAnimations(): Boolean = false
}
