package com.pelratra.android.datepicker.price

import com.pelratra.android.common.calendar.domain.CalendarDate
import pricepredictions.PricePredictions

/**
 * Repository responsible for providing price predictions to the user.
 */
interface PricePredictionsRepository {

    /**
     * Retrieves price predictions for one way search if date is a [CalendarDate.Single] or round trip if date is a [CalendarDate.Range].
     */
    suspend fun getPredictions(date: CalendarDate): PricePredictions
}
