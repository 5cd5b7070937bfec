/*
 * Both accessors throw NoSuchElementException when legs is empty.
 */
package com.pelratra.android.elvavo.model.flight

val MergedFlightSearchResult.firstLeg: MergedFlightSearchResultLeg
    get() = legs.first()

val MergedFlightSearchResult.lastLeg: MergedFlightSearchResultLeg
    get() = legs.last()
