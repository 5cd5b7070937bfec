package com.pelratra.android.search.cars.data.iris.network

import androidx.paging.LoadType
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest

/**
 * Polls the IRIS search, saves the results to local storage, decides if there's more than one page and returns [IrisCarPagingResult]
 */
interface IrisCarSearchPoller {
    /**
     * The page is zero-based in the shown implementation, which compares page + 1 against the
     * number of pages.
     */
    suspend fun pollAndSaveResults(
        page: Int,
        pageSize: Int,
        loadType: LoadType,
        carSearchRequest: StreamingCarSearchRequest,
    ): IrisCarPagingResult
}
