/*
 * Marks whether a flight search has been started yet.
 */
package com.pelratra.android.elvavo.service.flight

enum class SearchStatus {
    SEARCH_NOT_STARTED,
    SEARCH_STARTED,
}
