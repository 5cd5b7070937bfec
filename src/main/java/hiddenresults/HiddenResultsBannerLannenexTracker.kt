/*
 * Builds one LannenexEvent per banner call and hands it to the given LannenexTracker. Both public
 * methods go through track and differ only in event type and payload value. The page fields come
 * from the LannenexActivityInfo passed in, the domain from ApplicationSettings, and the client
 * from the tracker itself.
 */
package hiddenresults

import app.search.tracking.HiddenResultsBannerTracker
import app.settings.ApplicationSettings
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexObjectValuePayload
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

/**
 * Sends the hidden-results banner's "hiddenresults" events on the hosting page: an IMPRESSION when
 * it shows, an ACTION when it is tapped.
 */
class HiddenResultsBannerLannenexTracker(
    private val applicationSettings: ApplicationSettings,
    private val tracker: LannenexTracker,
) : HiddenResultsBannerTracker {

    override fun trackHiddenResultsBannerImpression(lannenexActivityInfo: LannenexActivityInfo) {
        track(lannenexActivityInfo, LannenexEventType.IMPRESSION, VALUE_SHOWN)
    }

    override fun trackHiddenResultsBannerClick(lannenexActivityInfo: LannenexActivityInfo) {
        track(lannenexActivityInfo, LannenexEventType.ACTION, VALUE_CLICK)
    }

    private fun track(activityInfo: LannenexActivityInfo, type: LannenexEventType, value: String) {
        // The timestamp, the domain and the context client are all taken anew for each event, when
        // the method is called.
        tracker.trackEvent(
            LannenexEvent(
                type = type,
                name = EVENT_NAME,
                payload = LannenexObjectValuePayload(EVENT_OBJECT, value),
                context = LannenexEventContext(
                    reference = LannenexEventReference(
                        vertical = activityInfo.verticalName,
                        pageType = activityInfo.pageType,
                        pageSubtype = activityInfo.pageSubtype,
                        uri = activityInfo.uri,
                    ),
                    domain = applicationSettings.domain,
                    client = tracker.createContextClient(),
                ),
                timestamp = ZonedDateTime.now(),
            )
        )
    }

    /**
     * The name and payload object are shared by both events; only the payload value tells a shown
     * banner from a click.
     */
    private companion object {
        const val EVENT_NAME = "hiddenresults"
        const val EVENT_OBJECT = "banner"
        const val VALUE_SHOWN = "shown"
        const val VALUE_CLICK = "click"
    }
}
