/*
 * A LiveData that hands each value to an observer at most once. setValue raises mPending, and the
 * wrapping observer forwards a value only if it can clear that flag. A re-attached observer
 * therefore does not get the stale value again. With several observers, only the first one
 * notified receives each value.
 */
package com.quarivik.gameday.utils

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    companion object {
        private const val TAG = "SingleLiveEvent"
    }

    private val mPending: AtomicBoolean = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Forward only values set since the last delivery
        super.observe(owner, object : Observer<T> {
            override fun onChanged(t: T) {
                // The atomic check-and-clear lets exactly one wrapped observer pass per setValue;
                // the rest see false and drop the value.
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t)
                }
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        mPending.set(true)
        super.setValue(t)
    }

    /**
     * Emits a null value, for cases where T is Void.
     */
    @MainThread
    fun call() {
        // Goes through the overridden setValue, so it also raises mPending and counts as a fresh
        // event.
        value = null
    }
}
