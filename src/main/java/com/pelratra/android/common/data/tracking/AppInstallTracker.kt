/*
 * Sends one action event named "install" to the Lannenex tracker, with its client context taken
 * from the tracker and its domain read from application settings. The class keeps no state of its
 * own, so every call to trackAppInstall sends another event, each stamped with the time of that
 * call.
 */
package com.pelratra.android.common.data.tracking

import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexObjectValuePayload
import com.pelratra.android.preferences.ReadablePreferences
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

class AppInstallTracker(
    private val tracker: LannenexTracker,
    private val applicationSettings: ReadablePreferences,
) {

    /**
     * Tracks the app install event.
     */
    fun trackAppInstall() {
        // No page owns an install, so both vertical and page type are "unknown"; the time is taken
        // when this runs.
        tracker.trackEvent(
            LannenexEvent(
                type = LannenexEventType.ACTION,
                name = INSTALL,
                payload = LannenexObjectValuePayload(
                    eventObject = INSTALL,
                ),
                context = LannenexEventContext(
                    reference = LannenexEventReference(
                        vertical = Vertical.UNKNOWN.trackingName,
                        pageType = "unknown",
                    ),
                    domain = applicationSettings.domain,
                    client = tracker.createContextClient(),
                ),
                timestamp = ZonedDateTime.now(),
            ),
        )
    }

    /**
     * The same string is used as both the event name and the payload's event object, so the two
     * always match.
     */
    private companion object {
        const val INSTALL = "install"
    }
}
