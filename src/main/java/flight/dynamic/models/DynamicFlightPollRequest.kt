/*
 * Serializable poll request bundling user search parameters, metadata and optional filter state
 * for generic search polling.
 */
package flight.dynamic.models

import kotlinx.serialization.Serializable
import search.poll.SearchRequest

@Serializable
data class DynamicFlightPollRequest(
    val filterParams: DynamicFlightFilterParams? = null,
    val userSearchParams: DynamicFlightUserSearchParams,
    val searchMetaData: DynamicFlightSearchMetaData,
    val changedFilterParams: DynamicFlightChangedFilterParams? = null,
) : SearchRequest {
    /**
     * Null search ids become an empty string.
     */
    override val searchId: String
        get() = userSearchParams.searchId.orEmpty()
}
