/*
 * Sends the fee assistant's events through the top-level trackFlightResultsEvent, which every
 * method here calls with type ACTION and the name "fee-assistant". That extension is internal, so
 * other trackers in the module, such as BriteRexLannenexTracker, use it too. It builds the event
 * with the flights vertical, the "results" page, the app's domain, the tracker's client and the
 * current time.
 */
package com.pelratra.android.appbase.tracking.impl

import app.settings.ApplicationSettings
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexObjectValuePayload
import explore.search.LannenexFeeAssistantTracker
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

/**
 * Sends one ACTION event on the flight results page for each fee assistant change: the object is
 * the bag counter or the payment method, the value the new count or the method's code.
 */
class FeeAssistantLannenexTracker(
    private val lannenexTracker: LannenexTracker,
    private val applicationSettings: ApplicationSettings,
) : LannenexFeeAssistantTracker {

    /**
     * The count is sent as decimal text; a carry-on increment to 2 sends object
     * "carry-on-bags-increment" and value "2".
     */
    override fun trackFeeAssistantCarryOnBagsIncremented(count: Int) = track("carry-on-bags-increment", count.toString())

    override fun trackFeeAssistantCarryOnBagsDecremented(count: Int) = track("carry-on-bags-decrement", count.toString())

    override fun trackFeeAssistantCheckedBagsIncremented(count: Int) = track("checked-bags-increment", count.toString())

    override fun trackFeeAssistantCheckedBagsDecremented(count: Int) = track("checked-bags-decrement", count.toString())

    /**
     * Selecting and deselecting are separate objects, each with the method's code as the value.
     */
    override fun trackFeeAssistantPaymentMethodSelected(code: String) = track("payment-method-select", code)

    override fun trackFeeAssistantPaymentMethodDeselected(code: String) = track("payment-method-deselect", code)

    private fun track(eventObject: String, value: String) =
        lannenexTracker.trackFlightResultsEvent(LannenexEventType.ACTION, EVENT_NAME, eventObject, value, applicationSettings)

    private companion object {
        const val EVENT_NAME = "fee-assistant"
    }
}

/** Sends one event of [type] named [name] on the flight results page, with an object-value payload. */
internal fun LannenexTracker.trackFlightResultsEvent(
    type: LannenexEventType,
    name: String,
    eventObject: String,
    value: String,
    applicationSettings: ApplicationSettings,
) {
    // The reference gives only the vertical's tracking name and the "results" page type, with no
    // subtype. The client comes from the receiver tracker.
    trackEvent(
        LannenexEvent(
            type = type,
            name = name,
            payload = LannenexObjectValuePayload(eventObject, value),
            context = LannenexEventContext(
                reference = LannenexEventReference(Vertical.FLIGHTS.trackingName, "results"),
                domain = applicationSettings.domain,
                client = createContextClient()
            ),
            timestamp = ZonedDateTime.now()
        )
    )
}
