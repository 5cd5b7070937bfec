/*
 * Holds optional minimum and maximum bounds for departure take-off and arrival landing times, each
 * defaulting to null.
 */
package com.pelratra.android.pricealerts.model

data class FlightTimeWindow(
        val departureTakeoffTimeMax: Int? = null,
        val departureTakeoffTimeMin: Int? = null,
        val arrivalLandingTimeMax: Int? = null,
        val arrivalLandingTimeMin: Int? = null)
