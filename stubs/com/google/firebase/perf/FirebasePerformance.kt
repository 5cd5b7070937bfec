// Stands in for Firebase Performance (firebase-perf): traces are kept locally, nothing is sent.
package com.google.firebase.perf

import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace

/**
 * Makes the app's performance traces.
 */
class FirebasePerformance internal constructor() {

    /**
     * A new, not yet started trace named [traceName].
     */
    fun newTrace(traceName: String): Trace = Trace(traceName)
}

private val instance = FirebasePerformance()

/**
 * The app's one [FirebasePerformance].
 */
val Firebase.performance: FirebasePerformance
    get() = instance
