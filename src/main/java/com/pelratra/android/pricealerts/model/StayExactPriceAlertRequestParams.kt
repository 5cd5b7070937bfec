/*
 * Inputs for an exact-date stay alert; hotelId, minimumStarRating and maxPrice are nullable, while
 * cityOnly and isPaused default to false.
 */
package com.pelratra.android.pricealerts.model

import java.time.LocalDate

data class StayExactPriceAlertRequestParams(
    val checkIn: LocalDate,
    val checkOut: LocalDate,
    val cityId: String,
    val hotelId: String?,
    val roomCount: Int,
    val guestCount: Int,
    val minimumStarRating: StarRating?,
    val cityOnly: Boolean = false,
    val isPaused: Boolean = false,
    val maxPrice: Int?,
)
