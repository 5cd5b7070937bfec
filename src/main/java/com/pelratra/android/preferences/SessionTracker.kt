/*
 * Reports how getting a session ended, with one method per outcome.
 */
package com.pelratra.android.preferences

interface SessionTracker {

    fun trackNoSessionOffline()

    fun trackSessionError()

    fun trackSessionResumed()

    fun trackSessionReceived()

    fun trackSessionErrorTimeout()
}
