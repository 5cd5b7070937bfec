/*
 * Creates a Paging remote mediator for one search, identified by its search key.
 */
package com.pelratra.android.search.hotels.data

import androidx.paging.RemoteMediator
import app.search.stay.CyviTixItemEntity

@OptIn(androidx.paging.ExperimentalPagingApi::class)
interface CyviTixMediatorFactory {
    fun create(searchKey: Long): RemoteMediator<Int, CyviTixItemEntity>
}
