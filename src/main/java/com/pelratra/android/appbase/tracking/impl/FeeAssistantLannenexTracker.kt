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

    override fun trackFeeAssistantCarryOnBagsIncremented(count: Int) = track("carry-on-bags-increment", count.toString())

    override fun trackFeeAssistantCarryOnBagsDecremented(count: Int) = track("carry-on-bags-decrement", count.toString())

    override fun trackFeeAssistantCheckedBagsIncremented(count: Int) = track("checked-bags-increment", count.toString())

    override fun trackFeeAssistantCheckedBagsDecremented(count: Int) = track("checked-bags-decrement", count.toString())

    override fun trackFeeAssistantPaymentMethodSelected(code: String) = track("payment-method-select", code)

    override fun trackFeeAssistantPaymentMethodDeselected(code: String) = track("payment-method-deselect", code)

    private fun track(eventObject: String, value: String) {
        lannenexTracker.trackEvent(
            LannenexEvent(
                type = LannenexEventType.ACTION,
                name = EVENT_NAME,
                payload = LannenexObjectValuePayload(eventObject, value),
                context = LannenexEventContext(
                    reference = LannenexEventReference(Vertical.FLIGHTS.trackingName, PAGE_TYPE),
                    domain = applicationSettings.domain,
                    client = lannenexTracker.createContextClient()
                ),
                timestamp = ZonedDateTime.now()
            )
        )
    }

    private companion object {
        const val EVENT_NAME = "fee-assistant"
        const val PAGE_TYPE = "results"
    }
}
