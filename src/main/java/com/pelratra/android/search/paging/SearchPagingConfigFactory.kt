/*
 * Builds the PagingConfig for a search vertical: the page size comes from the feature config or
 * else is 30, and the prefetch distance is half of it.
 */
package com.pelratra.android.search.paging

import androidx.paging.PagingConfig
import com.pelratra.android.common.AppFeatureConfig
import search.poll.ProductType

class SearchPagingConfigFactory(private val appConfig: AppFeatureConfig) {

    companion object {
        private const val DEFAULT_PAGE_SIZE: Int = 30
        private const val PREFETCH_DIVISOR: Int = 2
    }

    fun getPagingConfig(searchVertical: ProductType): PagingConfig {
        val pageSize = getPagingSize(searchVertical)
        // Integer division: a size of 30 gives 15, and a size of 25 gives 12.
        val preFeatchDistance = pageSize / PREFETCH_DIVISOR
        // The initial load is exactly one page.
        return PagingConfig(
            pageSize = pageSize,
            prefetchDistance = preFeatchDistance,
            enablePlaceholders = true,
            initialLoadSize = pageSize
        )
    }

    fun getPagingSize(searchVertical: ProductType): Int {
        return when (searchVertical) {
            ProductType.Stay -> appConfig.Feature_Iris_Stays_Page_Size()
            ProductType.Car -> appConfig.Feature_Iris_Cars_Page_Size()
            // Flight always takes the default, and so does a null config value for Stay or Car.
            ProductType.Flight -> null
        } ?: DEFAULT_PAGE_SIZE
    }
}
