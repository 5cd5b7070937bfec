package com.pelratra.android.search.cars.data.iris.network

/**
 * Signals whether the final page of car results has been reached.
 */
data class IrisCarPagingResult(val hasReachedFinalPage: Boolean)
