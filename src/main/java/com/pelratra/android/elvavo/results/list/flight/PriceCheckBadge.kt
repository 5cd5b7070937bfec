/*
 * Describes the exact-match price-check badge on one flight result, with fixed colours and text
 * and a visibility worked out once at construction.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.R
import com.pelratra.android.elvavo.service.flight.FlightSearchState

class PriceCheckBadge(
    searchState: FlightSearchState?,
    resultId: String,
    isPriceCheckBadgeVisible: Boolean,
) : FlightResultBadge {

    override val badgeBackgroundColor: Int = R.color.background_alt_accent
    override val badgeTextColor: Int = R.color.background_alt_accent_content
    override val badgeText: Int = R.string.FLIGHT_RESULTS_PRICE_CHECK_EXACT_MATCH_BADGE
    /**
     * A null search state gives false. Otherwise the badge shows only when this result's id equals
     * the filtered price-check id and the flag is true.
     */
    override val isVisible: Boolean = searchState?.filteredPriceCheckResultId == resultId && isPriceCheckBadgeVisible
}
