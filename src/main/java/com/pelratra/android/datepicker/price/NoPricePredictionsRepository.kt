/*
 * Repository for searches without price predictions; every request yields predictions with no
 * currency and an empty list.
 */
package com.pelratra.android.datepicker.price

import com.pelratra.android.common.calendar.domain.CalendarDate
import pricepredictions.PricePredictions

internal object NoPricePredictionsRepository : PricePredictionsRepository {

    override suspend fun getPredictions(date: CalendarDate): PricePredictions {
        return PricePredictions(null, emptyList())
    }
}
