/*
 * Builds a flight result from another one, adds a group size, and forwards each ungroup click to
 * the callback given at construction.
 */
package com.pelratra.android.elvavo.model.flight

class MergedFlightGroupedSearchResult(source: MergedFlightSearchResult, val groupSize: Int, private val onClick: () -> Unit) : MergedFlightSearchResult(source) {

    fun onUngroupClicked() {
        onClick.invoke()
    }
}
