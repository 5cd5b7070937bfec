/*
 * Carries the hint about cheaper results: how many there are, the cheapest hidden result, and an
 * optional cheapest price.
 */
package com.pelratra.android.search.cars.filter

import com.pelratra.android.common.car.search.model.business.CarSearchResult
import java.math.BigDecimal

data class IrisCarFilterHintData(
    override val cheaperItemsCount: Int?,
    override val cheapestHiddenResult: CarSearchResult?,
    override val cheapestPrice: BigDecimal? = null
) : CarSearchCheapestInfo
