package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult
import resultcard.ShareResultCard
import sharing.Shareable

/**
 * What a flight result card does when tapped: open the result's details, save it, unlock private
 * deals, share it, and record a sponsored result's impression. The results activity does the
 * work; sharing goes through the results view model, which the activity observes.
 */
class FlightResultCardActions(
    private val activity: FlightSearchResultsActivity,
    private val viewModel: FlightSearchResultsViewModel,
) {

    fun hasSaved(resultId: String?): Boolean = activity.hasSaved(resultId)

    fun onSaveClicked(searchId: String?, resultId: String?, resultPosition: Int?) {
        activity.onSaveClicked(searchId, resultId, resultPosition)
    }

    /**
     * Opens the result's details for the current request, with the bag fees the current search
     * state shows.
     */
    fun onResultItemClicked(result: MergedFlightSearchResult, resultIndex: Int?, position: Int) {
        activity.onResultItemClicked(
            viewModel.request,
            viewModel.currentSearchState.bagFeesEnabled(),
            result,
            resultIndex,
            position,
        )
    }

    fun onSignInButtonClicked(result: MergedFlightSearchResult, resultIndex: Int?, position: Int) {
        activity.onSignInButtonClicked(result, resultIndex, position)
    }

    fun recordSponsoredResultImpression(result: MergedFlightSearchResult) {
        activity.recordSponsoredResultImpression(result)
    }

    fun shareResultCard(shareable: Shareable, resultId: String?, resultIndex: Int?) {
        viewModel.shareResultCard(ShareResultCard(shareable, resultId, resultIndex))
    }
}
