package com.pelratra.android.elvavo.results.list.hotel

/**
 * A list's data objects by position: the object shown at [position], null where there is none.
 */
interface DataObjectProvider {
    fun getDataObjectAt(position: Int): Any?
}
