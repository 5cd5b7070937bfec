package com.pelratra.android.core.session

/**
 * Told how getting a session went, for analytics.
 */
interface SessionGATrackingListener {

    fun onSessionReceived()

    fun onSessionError(error: Throwable)

    fun onSessionOffline()
}
