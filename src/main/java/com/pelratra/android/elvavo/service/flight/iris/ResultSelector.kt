package com.pelratra.android.elvavo.service.flight.iris

import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult

/**
 * Picks one result out of a sorted, filtered list, such as the best or the cheapest one shown;
 * [isSponsored] tells the ads apart, so a selector can pass them over. Null when none fits.
 */
fun interface ResultSelector {
    fun filter(
        results: List<MergedFlightSearchResult>,
        isSponsored: (MergedFlightSearchResult) -> Boolean,
    ): MergedFlightSearchResult?
}
