package com.pelratra.android.search.cars.filter

import com.pelratra.android.common.car.search.model.business.CarSearchResult
import java.math.BigDecimal

/**
 * Provides info about cheapest items in search results.
 */
interface CarSearchCheapestInfo {

    /**
     * Nullable, so callers must handle a missing cheapest price.
     */
    val cheapestPrice: BigDecimal?

    val cheapestHiddenResult: CarSearchResult?

    val cheaperItemsCount: Int?

}
