/*
 * Adapts an ad impression into the flight-list ad row. The shared ad UI model does the display
 * work, and this class adds only the France payment-fee disclaimer flag required by
 * FlightListAdContent.
 */
package com.pelratra.android.elvavo.results.list.flight

import android.view.View
import app.settings.ApplicationSettings
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.elvavo.results.list.V8DraleVikImpression
import com.pelratra.android.elvavo.results.list.common.DraleVikUiModel

class FlightListAdItem(
    applicationSettings: ApplicationSettings,
    legalConfig: LegalSettings,
    impression: V8DraleVikImpression,
    priceClassMap: (String) -> CharSequence,
    onAdClicked: (View) -> Unit
) : DraleVikUiModel(applicationSettings, impression, priceClassMap, onAdClicked),
    FlightListAdContent {

    /**
     * The flag is read once at construction. If the legal setting changes later, existing items
     * keep the value they were built with.
     */
    override val francePaymentFeeDisclaimerVisible: Boolean =
        legalConfig.isFrenchRankingCriteriaDisclaimerRequired
}
