package com.pelratra.android.searchlocation

/**
 * An airport as the travel service describes it, for filling a search's place from an airport
 * code (deep links): its code, the localized city names, city id and its position (the deep-link mapper
 * reads the first three in this order).
 */
data class AirportDetails(
    val airportCode: String?,
    /** The city's name alone. */
    val localizedCityOnly: String?,
    /** The city with its region or country, as a search form's place shows it. */
    val localizedCityName: String?,
    val cityId: String?,
    /** The airport's position; 0 where the service gives none. */
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
)
