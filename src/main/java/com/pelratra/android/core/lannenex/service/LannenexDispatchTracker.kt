package com.pelratra.android.core.lannenex.service

import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContextClient
import com.pelratra.android.core.util.Logger
import com.pelratra.android.preferences.ReadablePreferences
import tracking.lannenex.LannenexTracker

/**
 * The outermost layer every tracker is handed: a failure below never reaches the screen that
 * tracked; in debug mode each event is also logged.
 */
class LannenexDispatchTracker(
    private val delegate: LannenexTracker,
    private val applicationSettings: ReadablePreferences,
) : LannenexTracker {

    override fun createContextClient(): LannenexEventContextClient = delegate.createContextClient()

    override fun trackEvent(event: LannenexEvent) {
        try {
            if (applicationSettings.isDebugMode) {
                Logger.debug(TAG, "${event.eventType} ${event.name}", null)
            }
            delegate.trackEvent(event)
        } catch (e: RuntimeException) {
            Logger.error(message = "Failed to track lannenex event ${event.name}", throwable = e)
        }
    }

    private companion object {
        const val TAG = "LannenexDispatchTracker"
    }
}
