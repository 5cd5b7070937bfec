package com.pelratra.android.search.paging

import androidx.paging.LoadType
import app.search.state.SearchParameters2

/**
 * Contains the search parameters and state that a Search Paging source needs in order to load a
 * paginated result.
 */
data class SearchPagingRequest<Parameters : SearchParameters2>(
    /**
     * The page index that we will attempt to retrieve.
     */
    val page: Int,
    /**
     * The page size that we will attempt to retrieve.
     */
    val pageSize: Int,
    /**
     * The direction (load type) that we are fetching the page in.
     */
    val loadType: LoadType,
    val parameters: Parameters,
)
