package gated

import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContextClient
import com.pelratra.android.preferences.ReadablePreferences
import tracking.lannenex.LannenexTracker

/**
 * Debug builds: passes events on only while the debugging-data setting is on (read for every event).
 */
class SettingsGatedDebuggingTracker(
    private val realTracker: LannenexTracker,
    private val settings: ReadablePreferences,
) : LannenexTracker {

    override fun createContextClient(): LannenexEventContextClient = realTracker.createContextClient()

    override fun trackEvent(event: LannenexEvent) {
        if (settings.isLannenexDebuggingEnabled) {
            realTracker.trackEvent(event)
        }
    }
}
