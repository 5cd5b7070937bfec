package com.pelratra.android.trips.network.requests

import com.google.gson.annotations.SerializedName

/**
 * The body of a trip price update poll: the result ids to re-price, by search id, for the searches
 * still running. With no [runningSearches] every search of [searchIdsToResultIds] is asked for (the
 * first poll after the start call).
 */
class PollRequest @JvmOverloads constructor(
    searchIdsToResultIds: Map<String, List<String>>,
    runningSearches: Collection<String>? = null,
) {
    @SerializedName("searches")
    val searches: Map<String, List<String>> =
        if (runningSearches == null) searchIdsToResultIds else searchIdsToResultIds.filterKeys { it in runningSearches }

    /** Whether there is any search left to poll. */
    fun hasSearches(): Boolean = searches.isNotEmpty()
}
