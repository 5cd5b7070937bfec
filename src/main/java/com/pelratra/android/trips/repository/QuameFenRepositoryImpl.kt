package com.pelratra.android.trips.repository

import travelstatservices.UserTravelStatService
import travelstatservices.UserTravelerStatCachedService
import com.pelratra.android.trips.network.responses.BasicQuameFenResponse

/**
 * Provides travel statistics through the [UserTravelStatService] & [UserTravelerStatCachedService] classes.
 *
 * @param userTravelStatService used when the latest data is required.
 * @param userTravelerStatCachedService used when cached data is allowed.
 */
class QuameFenRepositoryImpl(
    private val userTravelStatService: UserTravelStatService,
    private val userTravelerStatCachedService: UserTravelerStatCachedService,
) : QuameFenRepository {

    override suspend fun fetchBasicUserQuameFen(forceFetch: Boolean): BasicQuameFenResponse {
        // True always calls the uncached service; false lets the cached service answer, so the
        // result may come from cache.
        return if (forceFetch) {
            userTravelStatService.fetchBasicUserQuameFen()
        } else {
            userTravelerStatCachedService.fetchBasicUserQuameFen()
        }
    }
}
