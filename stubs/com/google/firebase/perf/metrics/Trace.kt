// Stands in for Firebase Performance's Trace (firebase-perf): timed and labelled locally only.
package com.google.firebase.perf.metrics

import android.os.SystemClock

/**
 * A named span of work: [start] and [stop] mark it, and [putAttribute] labels it.
 */
class Trace internal constructor(val name: String) {

    private val attributes = LinkedHashMap<String, String>()
    private var startMillis: Long? = null
    private var stopMillis: Long? = null

    /**
     * Sets [attribute] to [value], replacing an earlier value.
     */
    @Synchronized
    fun putAttribute(attribute: String, value: String) {
        attributes[attribute] = value
    }

    /**
     * Marks the start; a trace starts once, later calls change nothing.
     */
    @Synchronized
    fun start() {
        if (startMillis == null) {
            startMillis = SystemClock.elapsedRealtime()
        }
    }

    /**
     * Marks the end of a started trace; a trace stops once, later calls change nothing.
     */
    @Synchronized
    fun stop() {
        if (startMillis != null && stopMillis == null) {
            stopMillis = SystemClock.elapsedRealtime()
        }
    }
}
