/*
 * Lists the search kinds: flights, stays and cars.
 */
package com.pelratra.android.elvavo.results.list.common

enum class SearchVertical {
    FLIGHTS,
    STAYS,
    CARS,
}
