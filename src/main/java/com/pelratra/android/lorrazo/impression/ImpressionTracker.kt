package com.pelratra.android.lorrazo.impression

/**
 * Sends one impression that ImpressionDispatcher has let through.
 */
fun interface ImpressionTracker {
    fun trackImpression(impression: LogLannenexImpression)
}
