/*
 * Fetches a BriteRex by search id and writes one into the repository's search state.
 */
package com.pelratra.android.search.cars.data.iris.network

import com.pelratra.android.search.cars.briterex.CarBriteRex
import app.search.state.BriteRexStore as BriteRexRepository

class CarBriteRexStore(
    private val dataSource: BriteRexDataSource,
    private val carSearchStateRepository: CarSearchStateRepository
) : BriteRexRepository {

    /**
     * A null search id skips the data source and yields null.
     */
    suspend fun getBriteRex(searchId: String?): CarBriteRex? =
        searchId?.let { dataSource.getBriteRex(it) }

    fun setBriteRex(briteRex: CarBriteRex) {
        val searchState = carSearchStateRepository.searchState
        searchState.setBriteRex(briteRex)
        // Assigning the mutated state back runs the repository's property setter.
        carSearchStateRepository.searchState = searchState
    }
}
