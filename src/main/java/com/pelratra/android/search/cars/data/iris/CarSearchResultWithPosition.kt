package com.pelratra.android.search.cars.data.iris

import com.pelratra.android.common.car.search.model.business.CarSearchResult
import search.results2.SearchResultItem

/**
 * A car result of the results list with its position across all pages (the position that
 * banners are placed by and that sharing and tracking report).
 */
data class CarSearchResultWithPosition(
    val result: CarSearchResult,
    val resultPosition: Int,
) : SearchResultItem

fun CarSearchResultWithPosition.getCarResult(): CarSearchResult = result
