package com.pelratra.android.search.flight.data.model

import iris.flight.poll.StationType

/**
 * An airport or station of a flight search response, by its code: name, city and city code, the
 * kind of station and the short name shown for it.
 */
data class AirportInfo(
    val code: String,
    val name: String?,
    val city: String?,
    val cityCode: String?,
    val stationType: StationType?,
    val shortStationName: String?,
)
