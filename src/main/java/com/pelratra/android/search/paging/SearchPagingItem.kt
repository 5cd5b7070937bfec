package com.pelratra.android.search.paging

/**
 * Common interface for all items that are loaded through search paging.
 */
interface SearchPagingItem
