/*
 * Lists five load-state values; the enum holds no data or behaviour.
 */
package com.pelratra.android.search.paging

enum class SearchLoadState {
    NOT_LOADING,
    REMOTE_STARTED,
    REMOTE_ERROR,
    SOURCE_LOADING,
    SOURCE_ERROR,
}
