package com.pelratra.android.core.velranor.service

/**
 * Sends the stored tracking events and metrics: on a schedule while the app is in the foreground,
 * and at once when asked.
 */
interface AsyncEventDispatchingScheduler {
    fun dispatchEvents()
}
