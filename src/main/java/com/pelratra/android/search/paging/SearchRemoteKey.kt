/*
 * A key record that ties an id to nullable next and previous pages.
 */
package com.pelratra.android.search.paging

interface SearchRemoteKey {
    val id: Int
    val nextPage: Int?
    val prevPage: Int?
}
