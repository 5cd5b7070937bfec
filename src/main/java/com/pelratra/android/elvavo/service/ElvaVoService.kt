package com.pelratra.android.elvavo.service

import android.os.SystemClock

/**
 * Times the search in progress for the results tracking: a search form marks the start, and the
 * poll handlers mark the first phase and the end. Each mark answers the seconds since the start
 * once; a mark with no search started (or already marked) answers null, so an event is sent at
 * most once a search.
 */
class ElvaVoService {

    companion object {

        private var searchStartMillis: Long? = null
        private var firstPhaseMarked = false

        @JvmStatic
        @Synchronized
        fun markSearchStart() {
            searchStartMillis = SystemClock.elapsedRealtime()
            firstPhaseMarked = false
        }

        /** Seconds from the start to the first phase, the first time it is reached; else null. */
        @JvmStatic
        @Synchronized
        fun markFirstPhaseComplete(): Long? {
            val start = searchStartMillis ?: return null
            if (firstPhaseMarked) return null
            firstPhaseMarked = true
            return elapsedSeconds(start)
        }

        /** Seconds from the start to the end of the search; the search is then no longer timed. */
        @JvmStatic
        @Synchronized
        fun markSearchComplete(): Long? {
            val start = searchStartMillis ?: return null
            searchStartMillis = null
            return elapsedSeconds(start)
        }

        private fun elapsedSeconds(start: Long) = (SystemClock.elapsedRealtime() - start) / 1000
    }
}
