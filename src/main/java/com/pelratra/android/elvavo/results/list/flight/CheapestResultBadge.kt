/*
 * Decides whether a flight result gets the cheapest-result badge and supplies its positive-toned
 * colour and text resources.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.AppResources
import com.pelratra.android.search.flight.data.model.SortType
import com.pelratra.android.elvavo.service.flight.FlightSearchState

class CheapestResultBadge(searchState: FlightSearchState?, val resultId: String) : FlightResultBadge {
    private val isCheapestResult = (searchState?.filteredCheapestResultId == resultId)
    /**
     * The badge shows only for the filtered cheapest result while a sort other than LESS_CO2 is
     * set; a null state never matches the non-null resultId.
     */
    override val isVisible: Boolean =
        isCheapestResult && searchState?.sort != null && searchState.sort != SortType.LESS_CO2

    override val badgeBackgroundColor: Int = AppResources.ColorResources.positive_100
    override val badgeTextColor: Int = AppResources.ColorResources.positive_600
    override val badgeText: Int = AppResources.StringResources.FLIGHT_RESULTS_CHEAP_BADGE
}
