/*
 * Reports the user switching the inline price alert on or off as a Lannenex ACTION event named
 * click. Both public methods funnel into one private builder that differs only in the on/off
 * value. The builder packs the object name, that value and the placement's json string into the
 * payload. It also tags the context with the vertical's tracking name, a fixed search_results
 * reference, the settings' domain and the tracker's client. It then stamps the current time and
 * hands the event to the tracker.
 */
package app.lannenex.events

import app.settings.ApplicationSettings
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

class InlinePriceAlertTracker(
    private val applicationSettings: ApplicationSettings,
    private val lannenexTracker: LannenexTracker
) {

    companion object {
        private const val EVENT_NAME = "click"

        private const val EVENT_OBJECT = "inline_price_alert"
        private const val EVENT_VALUE_ON = "on"
        private const val EVENT_VALUE_OFF = "off"
    }

    fun trackInlinePriceAlertToggledOn(eventDetails: PriceAlertPlacement, vertical: Vertical) {
        trackInlinePriceAlertToggled(EVENT_VALUE_ON, eventDetails, vertical)
    }

    fun trackInlinePriceAlertToggledOff(eventDetails: PriceAlertPlacement, vertical: Vertical) {
        trackInlinePriceAlertToggled(EVENT_VALUE_OFF, eventDetails, vertical)
    }

    /**
     * Reads applicationSettings.domain and the clock on each call, so every event reflects the
     * domain at the moment it is sent.
     */
    private fun trackInlinePriceAlertToggled(eventValue: String, eventDetails: PriceAlertPlacement, vertical: Vertical) {
        lannenexTracker.trackEvent(
            LannenexEvent(
                type = LannenexEventType.ACTION,
                name = EVENT_NAME,
                payload = LannenexEventObjectValueDetailsPayload(EVENT_OBJECT, eventValue, eventDetails.json),
                context = LannenexEventContext(
                    reference = LannenexEventReference(vertical.trackingName, "search_results"),
                    domain = applicationSettings.domain,
                    client = lannenexTracker.createContextClient()
                ),
                timestamp = ZonedDateTime.now()
            )
        )
    }

}
