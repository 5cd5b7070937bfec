package com.pelratra.android.elvavo.filterchangedetection

/**
 * Notification data representing an update to the user's current filter selection.
 *
 * @property searchId unique search identifier
 * @property previous filter data before the recent update
 * @property current filter data upon the recent update
 * @property isLoggedIn whether the user is signed in or not
 * @property request the search request - could be for cars or flights or stays
 */
internal data class Update<FILTER_DATA, REQUEST>(
    val searchId: String,
    val previous: FILTER_DATA?,
    val current: FILTER_DATA,
    val isLoggedIn: Boolean,
    val request: REQUEST
) {
    /**
     * The [previous] filter data is outdated, and the [current] FilterState has the last filter data.
     */
    constructor(
        previous: FILTER_DATA?,
        current: FilterState<FILTER_DATA>,
        isLoggedIn: Boolean,
        request: REQUEST
    ) : this(current.searchId, previous, current.filterData, isLoggedIn, request)
}
