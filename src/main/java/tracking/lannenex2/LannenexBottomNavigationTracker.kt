/*
 * Turns each bottom navigation tab selection into one tracked event. Every public method passes
 * its tab to one helper. The helper builds the event with a fixed name and click value and the
 * current time. Its context uses the application domain and the tracker's client.
 */
package tracking.lannenex2

import app.settings.ApplicationSettings
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

class LannenexBottomNavigationTracker(
    private val lannenexTracker: LannenexTracker,
    private val applicationSettings: ApplicationSettings
) : BottomNavigationTracker {

    /**
     * The reference is fixed to the unknown vertical's tracking name and the page type "unknown".
     * Events from the four tabs therefore differ only in the payload's tab string and the
     * timestamp.
     */
    private fun trackBottomNavigation(eventObject: BottomNavigationTab) {
        lannenexTracker.trackEvent(
            LannenexEvent(
                type = LannenexEventType.EVENT,
                name = EVENT_NAME,
                payload = LannenexBottomNavigationPayload(
                    eventObject = eventObject,
                    eventValue = EVENT_VALUE
                ),
                timestamp = ZonedDateTime.now(),
                context = LannenexEventContext(
                    reference = LannenexEventReference(Vertical.UNKNOWN.trackingName, "unknown"),
                    domain = applicationSettings.domain,
                    client = lannenexTracker.createContextClient()
                )
            )
        )
    }

    override fun trackExploreSelected() {
        trackBottomNavigation(BottomNavigationTab.EXPLORE)
    }

    override fun trackFrontDoorSelected() {
        trackBottomNavigation(BottomNavigationTab.FRONTDOOR)
    }

    override fun trackProfileSelected() {
        trackBottomNavigation(BottomNavigationTab.PROFILE)
    }

    override fun trackTripsSelected() {
        trackBottomNavigation(BottomNavigationTab.TRIPS)
    }

    companion object {
        /**
         * All four tab events share this name, and the tab itself goes into the payload.
         */
        const val EVENT_NAME = "bottomnavigationbar"
        const val EVENT_VALUE = "click"
    }
}
