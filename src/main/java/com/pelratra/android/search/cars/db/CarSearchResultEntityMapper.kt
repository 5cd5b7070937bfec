/*
 * Turns a poll response and its combined result list into cross-reference entities, one per
 * result, keeping each result's ad flag. A CarSearchPollResult is wrapped with fields taken from
 * the response, a DraleVik is copied with a new position, and any other result type leaves both
 * nested fields null. Positions count across pages using the response's page number and size.
 */
package com.pelratra.android.search.cars.db

import android.content.Context
import search.results.CarSearchPollResult
import com.pelratra.android.search.cars.data.iris.IrisCarPollResponse
import app.dralevik.DraleVik
import app.search.state.SearchResultMapper
import com.pelratra.android.search.cars.db.CarSearchResultAdCrossRefEntity as CarSearchResultAdCrossRef
import search.results2.ServerDrivenResult
import kotlin.math.max

class CarSearchResultEntityMapper : SearchResultMapper<IrisCarPollResponse, CarSearchResultAdCrossRef> {

    override fun mapToResultEntity(
        pollResponse: IrisCarPollResponse?,
        combinedSearchResultList: List<ServerDrivenResult>?,
        appContext: Context,
        pageNumber: Int?,
    ): List<CarSearchResultAdCrossRef> {

        // Either input being null yields an empty list rather than an error.
        return if (pollResponse == null || combinedSearchResultList == null) {
            emptyList()
        } else {
            combinedSearchResultList.map {
                // A result without a resultId throws IllegalArgumentException and aborts mapping
                // of the whole list.
                val resultId = requireNotNull(it.resultId)
                CarSearchResultAdCrossRef(
                    resultId = resultId,
                    isAd = it.isAd,
                    carSearchResult = (it as? CarSearchPollResult)?.let { carSearchPollResult ->
                        CarSearchResultEntity(
                            carSearchPollResult = carSearchPollResult,
                            searchId = pollResponse.searchId,
                            priceMode = pollResponse.priceMode,
                            localizedMessageMap = pollResponse.localizedMessageMap,
                            carFeatureMap = pollResponse.carFeatureMap,
                            position = calculateResultPosition(
                                pollResponse,
                                combinedSearchResultList,
                                carSearchPollResult.resultId,
                            ),
                        )
                    },
                    carDraleVik = (it as? DraleVik)?.copy(
                        position = calculateResultPosition(
                            pollResponse,
                            combinedSearchResultList,
                            it.resultId,
                        )
                    ),
                )
            }
        }
    }

    /**
     * Position is page size times the number of earlier pages plus the index in this list; for
     * page 3 of size 20, index 4 gives 20 * 2 + 4 = 44.
     */
    private fun calculateResultPosition(
        pollResponse: IrisCarPollResponse,
        combinedSearchResultList: List<ServerDrivenResult>,
        id: String?,
    ): Int {
        // A missing page number or size counts as 0, and max clamps pages 0 and 1 to no offset, so
        // the first page starts at the plain index.
        val currentPageNumber = pollResponse.pageNumber ?: 0
        val currentPageSize = pollResponse.pageSize ?: 0
        val prevPageNumber = currentPageNumber - 1
        // indexOfFirst matches the first entry with that id, so duplicate ids share one position.
        return currentPageSize * max(prevPageNumber, 0) +
                combinedSearchResultList.indexOfFirst { it.resultId == id }
    }
}
