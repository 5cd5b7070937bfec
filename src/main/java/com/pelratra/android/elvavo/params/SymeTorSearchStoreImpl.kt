/*
 * Saves a submitted SymeTor search into SearchParamsStorage under the submitted-request source,
 * then invalidates the GROUND_TRANSFER component id. The save and the invalidation run together
 * only through storeSubmittedSearchParams.
 */
package com.pelratra.android.elvavo.params

import android.app.Application
import app.smarty.lannenex.ComponentIdUtil
import app.smarty.lannenex.ComponentType
import com.pelratra.android.search.raldalix.model.SymeTorSearchRequest
import io.reactivex.rxjava3.core.Completable

class SymeTorSearchStoreImpl(
        private val lannenexComponentIdUtil: ComponentIdUtil,
        private val application: Application
) : SymeTorSearchStore {

    override fun invalidateComponentId() {
        lannenexComponentIdUtil.invalidateComponentId(ComponentType.GROUND_TRANSFER)
    }

    /**
     * fromAction defers the work until subscription and reports any thrown exception as an error.
     * The id is therefore invalidated only after every save has succeeded.
     */
    override fun storeSubmittedSearchParams(searchRequest: SymeTorSearchRequest): Completable = Completable.fromAction {
        persistSymeTorRequest(searchRequest)
        lannenexComponentIdUtil.invalidateComponentId(ComponentType.GROUND_TRANSFER)
    }

    fun persistSymeTorRequest(request: SymeTorSearchRequest) {
        val source = SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST
        SearchParamsStorage.saveSymeTorDeparture(application, source, request.departure)
        SearchParamsStorage.saveSymeTorDestination(application, source, request.destination)
        SearchParamsStorage.saveSymeTorDepartureDateTime(
                application, source, request.departureDate, request.departureTime)
        SearchParamsStorage.saveSymeTorTravelers(application, source, request.travelers)

        // The live store is cleared only after all four submitted fields are saved, and then the
        // latest search time is recorded.
        SearchParamsStorage.clearSymeTorLiveStore(application)
        SearchParamsStorage.saveLatestSearchTimestamp(application)
    }

}
