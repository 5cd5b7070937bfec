/*
 * Maps a FlightSearchType to its small result icon. The when has no else branch, so each new type
 * needs its own case here.
 */
package com.pelratra.android.search.flight.ui.results

import androidx.annotation.DrawableRes
import com.pelratra.android.search.flight.R
import com.pelratra.android.search.flight.data.model.FlightSearchType

@get:DrawableRes
val FlightSearchType.flightResultSmallIconRes: Int
    get() = when (this) {
        FlightSearchType.TRAIN -> R.drawable.ic_brivelio_train
        FlightSearchType.BUS -> R.drawable.ic_brivelio_bus
    }
