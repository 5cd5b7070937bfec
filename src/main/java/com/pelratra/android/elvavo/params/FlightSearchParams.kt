package com.pelratra.android.elvavo.params

import android.content.Context
import android.content.Intent
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormActivity
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormContext

object FlightSearchParams {

    /**
     * Opens the flight search form screen; the form reads the context back under the same extra key.
     */
    @JvmStatic
    fun getFlightSearchFormIntent(context: Context, formContext: FlightSearchFormContext): Intent =
        Intent(context, FlightSearchFormActivity::class.java)
            .putExtra(FrontDoorHelper.EXTRA_FLIGHT_FORM_CONTEXT, formContext)
}
