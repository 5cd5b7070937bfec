/*
 * Groups one car poll result with the response-wide search id, price basis, feature map and
 * message map, plus its overall list position.
 */
package com.pelratra.android.search.cars.db

import app.iris.car.CarFeature
import app.iris.car.PriceBasis
import search.results.CarSearchPollResult

data class CarSearchResultEntity(
    val carSearchPollResult: CarSearchPollResult?,
    val carFeatureMap: Map<String, CarFeature>,
    val localizedMessageMap: Map<String, String> = emptyMap(),
    val searchId: String?,
    val priceMode: PriceBasis?,
    val position: Int
)
