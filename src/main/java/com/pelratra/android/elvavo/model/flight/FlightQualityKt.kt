package com.pelratra.android.elvavo.model.flight

import com.pelratra.android.search.filters.model.CategoryFilter

/**
 * Builds a new list on every access, always in this fixed order, without the flags that the poll
 * gives no filter for.
 */
val FlightFilterData.flightQuality
    get(): List<CategoryFilter> = listOfNotNull<CategoryFilter>(
        this@flightQuality.badItin,
        this@flightQuality.codeShare,
        this@flightQuality.hackFares,
        this@flightQuality.redEye,
        this@flightQuality.wifi,
    )
