/*
 * Looks up airport details for a code on the IO dispatcher, logging any failure and returning null
 * instead of throwing.
 */
package com.pelratra.android.search.cars.linking

import com.pelratra.android.core.util.Logger
import com.pelratra.android.searchlocation.AirportDetails
import com.pelratra.android.searchlocation.AirportDetailsService
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.withContext

class AirportDetailsRepositoryImpl(
    private val api: AirportDetailsService,
    private val dispatchers: CoroutineDispatchers,
) : AirportDetailsProvider {

    override suspend fun getAirportDetails(airportCode: String): AirportDetails? = withContext(context = dispatchers.io) {
        val result = suspendRunCatching { api.getAirportDetails(airportCode) }
        result.exceptionOrNull()?.let {
            Logger.error("AirportDetailsRepository", throwable = it)
        }
        // Null whenever the call failed, so callers fall back without handling exceptions.
        result.getOrNull()
    }
}
