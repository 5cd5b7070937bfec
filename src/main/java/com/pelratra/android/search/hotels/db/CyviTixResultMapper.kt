/*
 * Turns one poll response and its combined result list into one cross-ref row per list entry, in
 * list order. An entry that is a DynamicStayResult gets a stay result entity, and one that is a
 * DynamicAdResult gets an ad entity. Both carry the response's searchId and an absolute position
 * worked out from the page number and the page size. If either input is null, the result is an
 * empty list.
 */
package com.pelratra.android.search.hotels.db

import android.content.Context
import app.search.state.SearchResultMapper
import hotels.result.DynamicAdResult
import hotels.result.DynamicStayBaseResult
import hotels.result.DynamicStayResult
import search.results2.ServerDrivenResult
import search.stays.response.DynamicStayPollResponse
import kotlin.math.max

/**
 * Mapper responsible for parsing polling response into list of search result entities.
 *
 * @see SearchResultMapper
 * @see CyviTixResultAdCrossRefEntity
 */
class CyviTixResultMapper : SearchResultMapper<DynamicStayPollResponse, CyviTixResultAdCrossRefEntity> {

    override fun mapToResultEntity(
        pollResponse: DynamicStayPollResponse?,
        combinedSearchResultList: List<ServerDrivenResult>?,
        appContext: Context,
        pageNumber: Int?,
    ): List<CyviTixResultAdCrossRefEntity> {
        if (pollResponse == null || combinedSearchResultList == null) return emptyList()

        // The list is sized to the input because each entry adds exactly one row.
        val results: MutableList<CyviTixResultAdCrossRefEntity> = ArrayList(combinedSearchResultList.size)

        for (result in combinedSearchResultList) {
            val stayResult =
                result as? DynamicStayResult
            // The position is found by searching the whole list for this entry's id, so each entry
            // costs a scan of the list.
            val cyviTixResultEntity = stayResult?.let {
                CyviTixResultEntity(
                    stayPollResult = stayResult,
                    searchId = pollResponse.searchId,
                    priceMode = pollResponse.priceMode,
                    position = calculateResultPosition(
                        pollResponse,
                        combinedSearchResultList,
                        (result as DynamicStayBaseResult).resultId,
                        pageNumber
                    )
                )
            }
            // The ad check runs independently of the stay check. An entry matching neither type
            // still yields a row, with both payloads null.
            val adResult = result as? DynamicAdResult
            val stayAdEntity = adResult?.let {
                val position = calculateResultPosition(
                    pollResponse,
                    combinedSearchResultList,
                    (result as DynamicStayBaseResult).resultId,
                    pageNumber
                )
                StayAdEntity(
                    searchId = pollResponse.searchId,
                    ad = adResult,
                    position = position
                )
            }
            // isAd is copied from the result and does not depend on which cast succeeded. A null
            // resultId throws and aborts mapping of the whole page.
            results.add(
                CyviTixResultAdCrossRefEntity(
                    resultId = result.resultId
                        ?: throw IllegalArgumentException("Required value was null."),
                    isAd = result.isAd,
                    cyviTixResult = cyviTixResultEntity,
                    stayAd = stayAdEntity
                )
            )
        }
        return results
    }

    /**
     * The offset is pageSize × (pageNumber − 1), floored at zero, plus the first list index whose
     * resultId matches. With page 3, size 20 and index 4, that gives 20×2+4 = 44. A null page
     * number or page 1 gives offset 0, and duplicate ids all get the first match's index.
     */
    private fun calculateResultPosition(
        pollResponse: DynamicStayPollResponse,
        combinedSearchResultList: List<ServerDrivenResult>,
        id: String?,
        pageNumber: Int?,
    ): Int {
        val page = (pageNumber ?: 0) - 1
        val currentPositionOffset = (pollResponse.pageSize ?: 0) * max(page, 0)
        return currentPositionOffset + combinedSearchResultList.indexOfFirst { it.resultId == id }
    }
}
