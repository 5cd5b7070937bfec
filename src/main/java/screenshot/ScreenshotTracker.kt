/*
 * Sends one analytics event per call to trackScreenshotTaken. The activity's vertical, page type,
 * page subtype and uri become the event reference, which is wrapped with the app's domain and a
 * new tracker client and given the time of the call.
 */
package screenshot

import app.settings.ApplicationSettings
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

/**
 * Tracks a screenshot the user took of a screen, as an EVENT named "screenshot" on the screen's
 * page.
 */
class ScreenshotTracker(
    private val applicationSettings: ApplicationSettings,
    private val tracker: LannenexTracker,
) {

    fun trackScreenshotTaken(lannenexActivityInfo: LannenexActivityInfo) {
        val reference = LannenexEventReference(
            lannenexActivityInfo.verticalName,
            lannenexActivityInfo.pageType,
            lannenexActivityInfo.pageSubtype,
            lannenexActivityInfo.uri,
        )
        val context = LannenexEventContext(reference, applicationSettings.domain, tracker.createContextClient())
        // The timestamp is taken when this runs, so a call made after the screenshot records a
        // later time.
        tracker.trackEvent(LannenexEvent(LannenexEventType.EVENT, EVENT_NAME, null, context, ZonedDateTime.now()))
    }

    private companion object {
        const val EVENT_NAME = "screenshot"
    }
}
