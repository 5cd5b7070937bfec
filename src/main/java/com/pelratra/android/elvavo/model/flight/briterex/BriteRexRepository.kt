package com.pelratra.android.elvavo.model.flight.briterex

import briterex.api.BriteRexApi
import com.pelratra.android.search.flight.briterex.BriteRexFlights

/**
 * Reads the price prediction of one flight search from the prediction service.
 */
class BriteRexRepository(private val api: BriteRexApi) {

    suspend fun getBriteRex(searchId: String): BriteRexFlights? = api.fetchBriteRex(searchId).briteRex
}
