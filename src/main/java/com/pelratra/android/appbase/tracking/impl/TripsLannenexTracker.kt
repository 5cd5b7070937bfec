package com.pelratra.android.appbase.tracking.impl

import app.settings.ApplicationSettings
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import explore.search.TripsTracker
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

/**
 * Bound as TripsTracker by the tracking module, on the one event pipeline.
 */
class TripsLannenexTracker(
    private val applicationSettings: ApplicationSettings,
    private val tracker: LannenexTracker,
) : TripsTracker {

    /**
     * A trips view event with the background page type, sent when the trips are refreshed with
     * no screen shown.
     */
    override fun trackBackgroundFakeView() {
        tracker.trackEvent(
            LannenexEvent(
                LannenexEventType.VIEW,
                EVENT_NAME_SHOW,
                null,
                LannenexEventContext(
                    LannenexEventReference(Vertical.TRIPS.trackingName, PAGE_TYPE_BACKGROUND),
                    applicationSettings.domain,
                    tracker.createContextClient()
                ),
                ZonedDateTime.now()
            )
        )
    }

    private companion object {
        const val EVENT_NAME_SHOW = "show"
        const val PAGE_TYPE_BACKGROUND = "background"
    }
}
