package com.pelratra.android.search.cars.filter

import android.content.Context
import com.pelratra.android.search.filters.LabelGenerator
import com.pelratra.android.search.filters.model.RangeFilter

/**
 * The car filters' labels: the passenger and bag ranges besides the price.
 */
interface CarsLabelGenerator : LabelGenerator {
    fun generateLabelForCarsBags(context: Context, filter: RangeFilter?): String?
    fun generateLabelForCarsPassengers(context: Context, filter: RangeFilter?): String?
}
