package com.pelratra.android.elvavo.filterchangedetection

/**
 * Holds the data and the search id to check the validity of an incoming update.
 *
 * @property searchId unique search identifier
 * @property filterData flight - cars - stays filter data
 */
internal open class FilterState<FILTER_DATA>(
    val searchId: String,
    val filterData: FILTER_DATA,
) {

    /**
     * If the search ids match and there is a change in the new fresh update from the current one.
     */
    open fun isWorthAgainst(
        previous: FilterState<FILTER_DATA>?,
        isStateChangedFrom: (previous: FILTER_DATA, current: FILTER_DATA) -> Boolean
    ): Boolean {
        // A null previous (the first update) or a different searchId always yields false, so a new
        // search never notifies against the old one's filters.
        return previous != null && previous.searchId == searchId && isStateChangedFrom(previous.filterData, filterData)
    }
}
