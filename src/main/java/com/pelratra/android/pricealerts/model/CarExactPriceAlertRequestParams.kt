/*
 * Plain data holder for a car price alert's pickup and drop-off dates, times and places.
 */
package com.pelratra.android.pricealerts.model

import java.time.LocalDate
import java.time.LocalTime

/**
 * Cities, airport codes and car types may each be null, and nothing here checks them.
 */
data class CarExactPriceAlertRequestParams(
    val pickupDate: LocalDate,
    val dropOffDate: LocalDate,
    val pickupCity: Int?,
    val dropOffCity: Int?,
    val pickupAirportCode: String?,
    val dropOffAirportCode: String?,
    val pickUpTime: LocalTime,
    val dropOffTime: LocalTime,
    val carTypes: List<String>?,
)
