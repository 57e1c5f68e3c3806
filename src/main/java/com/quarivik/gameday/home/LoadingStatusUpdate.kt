/*
 * Counts overlapping loads under loadingLock and posts on the main thread whether any load is
 * still running.
 */
package com.quarivik.gameday.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

private suspend fun HomeViewModel2.updateLoadingStatus(status: Boolean) {
    loadingLock.withLock {
        if (status) {
            loadingCounter++
        } else {
            loadingCounter--
        }
        // Extra false calls clamp the count at zero rather than going negative.
        if (loadingCounter < 0) {
            loadingCounter = 0
        }
    }
    viewModelScope.launch(Dispatchers.Main) {
        smthLoading = loadingCounter > 0
        loadingStatus.postValue(smthLoading)
    }
}
