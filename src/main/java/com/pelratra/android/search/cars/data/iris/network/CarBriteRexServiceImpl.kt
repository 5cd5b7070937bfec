/*
 * Adapts the CarBriteRexService API to BriteRexDataSource, passing the search id straight through
 * and returning its result unchanged.
 */
package com.pelratra.android.search.cars.data.iris.network

import app.cars.briterex.CarBriteRexService

class CarBriteRexServiceImpl(
    private val carBriteRexApi: CarBriteRexService,
) : BriteRexDataSource {
    override suspend fun getBriteRex(searchId: String) = carBriteRexApi.getBriteRex(searchId)
}
