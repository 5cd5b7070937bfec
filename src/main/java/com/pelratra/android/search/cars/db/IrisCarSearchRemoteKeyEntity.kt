/*
 * Holds previous and next page numbers as a SearchRemoteKey; id defaults to 0.
 */
package com.pelratra.android.search.cars.db

import com.pelratra.android.search.paging.SearchRemoteKey

data class IrisCarSearchRemoteKeyEntity(
    override val id: Int = 0,
    override val prevPage: Int?,
    override val nextPage: Int?,
) : SearchRemoteKey
