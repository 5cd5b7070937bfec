package com.pelratra.android.pricealerts.model

/**
 * The server's alert JSON shapes (flight, stay and car exact-date alerts) all implement PriceAlert3.
 */
typealias IrisBaseAlert = PriceAlert3

typealias IrisPriceAlert = PriceAlert3

typealias CarExactAlert = IrisCarExactAlert

typealias FlightExactAlert = IrisFlightExactAlert

typealias FlightAlertAirlinesFilter = IrisFlightAlertAirlinesFilter
