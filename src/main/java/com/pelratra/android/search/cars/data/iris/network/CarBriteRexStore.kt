package com.pelratra.android.search.cars.data.iris.network

import com.pelratra.android.search.cars.briterex.CarBriteRex
import pricing.BriteRexRepository

class CarBriteRexStore(
    private val dataSource: BriteRexDataSource,
    private val carSearchStateRepository: CarSearchStateRepository
) : BriteRexRepository {

    suspend fun getBriteRex(searchId: String?): CarBriteRex? =
        dataSource.getBriteRex(searchId)

    fun setBriteRex(briteRex: CarBriteRex) {
        val searchState = carSearchStateRepository.getSearchState()
        // The state object is changed in place and then set again, so the repository holds the new
        // prediction.
        searchState.briteRex = briteRex
        carSearchStateRepository.setSearchState(searchState)
    }
}
