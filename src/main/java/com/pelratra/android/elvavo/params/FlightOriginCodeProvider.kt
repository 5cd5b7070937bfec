package com.pelratra.android.elvavo.params

import android.content.Context
import app.flight.origin.FlightOrigin

class FlightOriginCodeProvider(private val appContext: Context) : FlightOrigin {
    /**
     * Reads storage on every read, so the latest saved origin is returned; none saved gives "".
     */
    override val flightOriginCode: String get() = SearchParamsStorage.getFlightOriginCode(appContext).orEmpty()
}
