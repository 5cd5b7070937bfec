/*
 * Decides whether a flight result gets the best-result badge and supplies the badge's colour and
 * text resources for display.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.AppResources
import com.pelratra.android.search.flight.data.model.SortType
import com.pelratra.android.elvavo.service.flight.FlightSearchState

class BestResultBadge(searchState: FlightSearchState?, val resultId: String) : FlightResultBadge {
    private val isBestResult = (searchState?.filteredBestResultId == resultId)
    /**
     * The badge shows only for the filtered best result while a sort other than LESS_CO2 is set; a
     * null state gives null, which never matches the non-null resultId.
     */
    override val isVisible: Boolean =
        isBestResult && searchState?.sort != null && searchState.sort != SortType.LESS_CO2

    override val badgeBackgroundColor: Int = AppResources.ColorResources.background_alt_action
    override val badgeTextColor: Int = AppResources.ColorResources.background_alt_action_content
    override val badgeText: Int = AppResources.StringResources.FLIGHT_RESULTS_BEST_BADGE
}
