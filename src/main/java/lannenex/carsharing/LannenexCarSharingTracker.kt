/*
 * Builds one Lannenex action event per banner click and hands it to the tracker. The public
 * override only forwards to a private builder, which fills the context from the activity info, the
 * app settings and the tracker's client.
 */
package lannenex.carsharing

import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexObjectValuePayload as LannenexVSRequestPayload
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.elvavo.model.car.CarSharingBannerTracker
import app.settings.ApplicationSettings
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

/**
 * Reports car-sharing banner clicks as Lannenex action events, with the app's domain as the
 * external site code.
 */
class LannenexCarSharingTracker(
    private val lannenexTracker: LannenexTracker,
    private val applicationSettings: ApplicationSettings,
) : CarSharingBannerTracker {

    /**
     * The reference takes vertical and page type from the activity info, and the timestamp is read
     * at call time, so each event carries the moment it was built.
     */
    private fun trackClick(lannenexActivityInfo: LannenexActivityInfo) {
        lannenexTracker.trackEvent(
            LannenexEvent(
                type = LannenexEventType.ACTION,
                name = EVENT_NAME,
                payload = LannenexVSRequestPayload(EVENT),
                context = LannenexEventContext(
                    reference = LannenexEventReference(
                        vertical = lannenexActivityInfo.verticalName,
                        pageType = lannenexActivityInfo.pageType
                    ),
                    domain = applicationSettings.domain,
                    client = lannenexTracker.createContextClient()
                ),
                timestamp = ZonedDateTime.now()
            )
        )
    }

    override fun trackCarSharingBannerClick(lannenexActivityInfo: LannenexActivityInfo) {
        trackClick(lannenexActivityInfo)
    }

    companion object {
        /**
         * Payload value and event name are fixed, so every event from this class differs only in
         * its context and timestamp.
         */
        const val EVENT = "p2p/more/click"
        const val EVENT_NAME = "vs"
    }
}
