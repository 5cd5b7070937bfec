package com.pelratra.android.frontdoor.searchforms

import android.content.Context
import com.pelratra.android.elvavo.params.SearchParamsStorage
import com.pelratra.android.elvavo.params.SearchParamsStorage.ParamsStorageType
import com.pelratra.android.search.flight.data.model.ptc.PTCParams

/**
 * What the search forms read and write in the stored search params beyond their own fields.
 */
class SearchParamsStorageHandler(private val context: Context) {

    /**
     * True while no search has been submitted yet: the forms then start from their defaults
     * instead of restoring the last submitted params.
     */
    fun shouldResetSearchParams(): Boolean = SearchParamsStorage.getLatestSearchTimestamp(context) == 0L

    /**
     * Business trips without traveller types travel as one adult: that is stored as the
     * travellers of the next flight search.
     */
    fun saveDefaultPtcParamsForK4B() {
        SearchParamsStorage.saveFlightPtcParams(context, ParamsStorageType.SUBMITTED_REQUEST, PTCParams.singleAdult())
    }
}
