/*
 * Groups an alert's optional airline, time, airport, stop and price filters under their JSON keys;
 * a field stays null when its key is absent.
 */
package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from their serialized keys, so renaming a property leaves the JSON format
 * unchanged.
 */
data class IrisAlertFilters(

    @SerializedName("airlines")
    val airlinesIrisFlightAlertAirlinesFilter: FlightAlertAirlinesFilter? = null,

    @SerializedName("flightTimes")
    val flightTimesIrisFlightAlertTimesFilter: TimesFilter? = null,

    @SerializedName("airports")
    val airportsIrisFlightAlertAirportsFilter: AlertAirportsFilter? = null,

    @SerializedName("stops")
    val stopsIrisFlightAlertStopsFilter: StopsFilter? = null,

    @SerializedName("price")
    val price: IrisAlertPriceFilter? = null

)
