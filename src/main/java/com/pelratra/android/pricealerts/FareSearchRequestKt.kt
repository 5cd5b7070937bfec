/*
 * True only when a fare has both a destination airport city and a destination airport code.
 */
package com.pelratra.android.pricealerts

import com.pelratra.android.pricealerts.model.FlightsTopCitiesPriceAlertDetails

fun FlightsTopCitiesPriceAlertDetails.Fare.isValidForSearchRequest(): Boolean =
    destinationAirportCity != null && destinationAirportCode != null
