package com.pelratra.android.appbase.tracking.impl

import app.settings.ApplicationSettings
import com.pelratra.android.core.lannenex.model.LannenexEventType
import explore.search.LannenexBriteRexTracker
import tracking.lannenex.LannenexTracker

/**
 * Sends one IMPRESSION event on the flight results page when the price prediction teaser shows:
 * the object says which advice the teaser gives, the value is the prediction's name.
 */
class BriteRexLannenexTracker(
    private val lannenexTracker: LannenexTracker,
    private val applicationSettings: ApplicationSettings,
) : LannenexBriteRexTracker {

    override fun trackBriteRexTeaserWithBuyAdvice(advice: String) = track("buy-advice", advice)

    override fun trackBriteRexTeaserWithWaitAdvice(advice: String) = track("wait-advice", advice)

    private fun track(eventObject: String, advice: String) =
        lannenexTracker.trackFlightResultsEvent(LannenexEventType.IMPRESSION, EVENT_NAME, eventObject, advice, applicationSettings)

    private companion object {
        const val EVENT_NAME = "price-prediction-teaser"
    }
}
