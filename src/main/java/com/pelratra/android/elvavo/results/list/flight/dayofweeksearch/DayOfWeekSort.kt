/*
 * Selects the key PriceComparator orders by: minimum price or start date.
 */
package com.pelratra.android.elvavo.results.list.flight.dayofweeksearch

enum class DayOfWeekSort {
    PRICE, DATE
}
