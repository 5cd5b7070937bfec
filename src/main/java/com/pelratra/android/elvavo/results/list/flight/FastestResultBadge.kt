/*
 * Decides whether a flight result gets the fastest-result badge and supplies its colour and text
 * resources.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.AppResources
import com.pelratra.android.elvavo.service.flight.FlightSearchState

class FastestResultBadge(searchState: FlightSearchState?, resultId: String): FlightResultBadge {
    /**
     * Unlike the best and cheapest badges, this ignores the sort and depends only on the filtered
     * fastest id matching resultId.
     */
    override val isVisible: Boolean = searchState?.filteredFastestResultId == resultId
    override val badgeBackgroundColor: Int = AppResources.ColorResources.background_alt_special
    override val badgeTextColor: Int = AppResources.ColorResources.background_alt_special_content
    override val badgeText: Int = AppResources.StringResources.FLIGHT_RESULTS_FASTEST_BADGE
}
