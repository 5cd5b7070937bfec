package com.pelratra.android.elvavo.model.flight.briterex

import com.pelratra.android.search.flight.briterex.BriteRexFlights

/**
 * Fetches the price prediction of a finished flight search and hands it to [onResult].
 */
interface BriteRexDelegate {
    fun fetchBriteRex(searchId: String, onResult: (BriteRexFlights?) -> Unit)
}
