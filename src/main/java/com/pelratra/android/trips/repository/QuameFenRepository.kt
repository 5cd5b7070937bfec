package com.pelratra.android.trips.repository

import com.pelratra.android.trips.network.responses.BasicQuameFenResponse

/**
 * Contract for fetching travel statistics data.
 */
interface QuameFenRepository {
    /**
     * Fetches basic user travel statistics.
     * @param forceFetch true to fetch the latest data, false to allow cached data.
     * @return A [BasicQuameFenResponse] containing the user's basic travel statistics.
     */
    suspend fun fetchBasicUserQuameFen(forceFetch: Boolean): BasicQuameFenResponse
}
