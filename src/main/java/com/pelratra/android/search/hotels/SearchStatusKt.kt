/*
 * Counts a search as valid while it is requested or being repolled, or once a phase or the whole
 * search has finished. Any other status is invalid.
 */
package com.pelratra.android.search.hotels

import com.pelratra.android.search.hotels.model.SearchState as CyviTixStatus

fun CyviTixState.isSearchValid(): Boolean =
    when (status) {
        CyviTixStatus.SEARCH_REQUESTED,
        CyviTixStatus.SEARCH_FIRST_PHASE_FINISHED,
        CyviTixStatus.SEARCH_FINISHED,
        CyviTixStatus.REPOLL_REQUESTED,
        -> {
            true
        }

        else -> false
    }
