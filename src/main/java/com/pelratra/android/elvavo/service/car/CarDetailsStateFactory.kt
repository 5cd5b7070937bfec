/*
 * Turns one Iris car poll response into the details view state: loading, success or error. create
 * takes the caller's initialResult, or else finds and maps the entry in the response with a
 * matching resultId. It then checks for loading first, then for non-empty results, and otherwise
 * falls through to error. The emptiness check depends on whether the search state is server
 * driven, which decides between serverDrivenResults and results.
 */
package com.pelratra.android.elvavo.service.car

import android.content.Context
import carsearch.CarSearchState
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.search.cars.data.iris.IrisCarPollResponse
import com.pelratra.android.search.cars.data.iris.mapToCarSearchResult
import search.poll.SearchStatus

/**
 * Builds the car details view state from an Iris poll response.
 */
class CarDetailsStateFactory(private val carDetailsResultMapper: CarDetailsMapper, private val appContext: Context) {

    fun create(
        response: IrisCarPollResponse,
        initialResult: CarSearchResult?,
        searchState: CarSearchState,
        searchId: String?,
        resultId: String?
    ): CarSearchViewState {
        // A non-null initialResult skips the lookup in response.results entirely.
        val result = initialResult ?: getResultFromResponse(response, resultId, searchId)

        return when {
            // Loading is checked before success, so an incomplete search with no results yet shows
            // loading even when initialResult is present.
            isSearchLoading(response) -> {
                CarSearchViewState.createLoading(searchState, result)
            }
            // Success needs both a non-empty list for the active mode and a resolved result. A
            // server-driven search with empty serverDrivenResults goes to error even when a result
            // was found.
            !areResultsEmpty(searchState, response) && result != null -> {
                // A locked or an unlocked private rate both count as available for the mapper.
                val isPrivateRateAvailable = result.isPrivateRateLocked || result.isPrivateRateUnLocked

                return CarSearchViewState.createSuccess(
                    searchState, result, carDetailsResultMapper.mapIrisToCarDetailsResult(
                        resultId = result.resultId,
                        currencyCode = searchState.currencyCode,
                        poll = response,
                        isPrivateRateAvailable = isPrivateRateAvailable,
                        isServerDriven = searchState.isSearchServerDriven()
                    )
                )
            }
            else -> {
                // Logs the ids so the missing result can be traced. The requested resultId is
                // logged even when no result was found.
                Logger.errorWithExtras("Car details Iris", "Result not found") {
                    addExtra("resultId", resultId ?: result?.resultId)
                    addExtra("searchId", searchId)
                }
                CarSearchViewState.createError(searchState, result)
            }
        }
    }

    /**
     * True only while the search is not Complete and results is empty. It checks results, not
     * serverDrivenResults, in both modes.
     */
    private fun isSearchLoading(poll: IrisCarPollResponse) =
        poll.searchStatus != SearchStatus.Complete && poll.results.isEmpty()

    /**
     * The first entry with an equal resultId wins. A null resultId matches only entries whose own
     * id is null, and no match yields null.
     */
    private fun getResultFromResponse(response: IrisCarPollResponse, resultId: String?, searchId: String?): CarSearchResult? {
        val result = response.results.find {
            it.resultId == resultId
        }

        return result?.mapToCarSearchResult(
            carFeatureMap = response.carFeatureMap,
            localizedMessageMap = response.localizedMessageMap,
            searchId = searchId,
            priceMode = response.priceMode,
            appContext = appContext
        )
    }

    /**
     * Looks only at the list the current mode uses: serverDrivenResults when the search is server
     * driven, results otherwise.
     */
    private fun areResultsEmpty(searchState: CarSearchState, response: IrisCarPollResponse) =
        (searchState.isSearchServerDriven() && response.serverDrivenResults.isEmpty()) || (!searchState.isSearchServerDriven() && response.results.isEmpty())
}
