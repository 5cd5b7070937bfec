/*
 * Turns the saved result ids in a poll response into SavedResult entries tied to the active trip.
 */
package com.pelratra.android.search.hotels.data.network.iris

import com.pelratra.android.trips.model.SavedResult
import com.pelratra.android.trips.model.responses.GetSavedResponse
import search.stays.response.DynamicStayPollResponse

class IrisSavedResultsMapper {

    fun getSavedResults(response: DynamicStayPollResponse?): GetSavedResponse {
        val savedResponse = GetSavedResponse.createEmptyResponse()
        // A null response or missing tripsData leaves saved as null rather than empty. A missing
        // activeTripId becomes an empty string.
        savedResponse.saved = response?.tripsData?.savedResultIds?.map { savedResultId ->
            SavedResult(response.tripsData?.activeTripId ?: "", resultId = savedResultId)
        }

        return savedResponse
    }
}
