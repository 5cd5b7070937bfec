package com.pelratra.android.core.util

import android.os.SystemClock

/**
 * Drops repeated taps: an action (by its key) checked again within [intervalMillis] of its last accepted check
 * is debounced.
 */
class Debouncer<K>(private val intervalMillis: Long = DEFAULT_INTERVAL_MILLIS) {

    private val lastAccepted = HashMap<K, Long>()

    /**
     * Whether the action with this id must be dropped because it was accepted less than the
     * interval ago; when it is not dropped, this call counts as its last acceptance.
     */
    fun checkDebounce(actionId: K): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastAccepted[actionId]
        if (last != null && now - last < intervalMillis) {
            return true
        }
        lastAccepted[actionId] = now
        return false
    }

    private companion object {
        const val DEFAULT_INTERVAL_MILLIS = 500L
    }
}
