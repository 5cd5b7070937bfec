package com.pelratra.android.elvavo.params

import android.content.Context
import app.flight.origin.FlightOrigin

class FlightOriginCodeProvider(private val appContext: Context) : FlightOrigin {
    /**
     * Reads storage on every call, so the latest saved origin is returned.
     */
    override fun getFlightOriginCode(): String? = SearchParamsStorage.getFlightOriginCode(appContext)
}
