/*
 * Declares a contract for merging core, opaque and filtered result lists into one display list.
 */
package com.pelratra.android.elvavo.results.list

import com.pelratra.android.elvavo.model.StreamingPollResponseDraleVikDetails
import search.results2.SearchResultItem

interface ResultsCollator {
    /**
     * The caller supplies getId because RESULT is generic and has no shared id accessor.
     */
    fun <RESULT : SearchResultItem> collate(
        coreResults: List<RESULT>,
        opaqueResults: List<RESULT>,
        filteredSortedResults: List<RESULT>,
        filteredOpaqueResults: List<RESULT>,
        teldaVoDetails: StreamingPollResponseDraleVikDetails?,
        sortMapKey: String?,
        verticalDesignation: String?,
        getId: (RESULT) -> String,
    ): List<SearchResultItem>
}
