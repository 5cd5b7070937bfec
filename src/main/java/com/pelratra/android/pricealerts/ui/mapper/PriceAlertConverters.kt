/*
 * Turns a stored stay exact-dates alert into its UI details model by copying fields one to one
 * under new names, and parses the free-text star rating into a StarRating that falls back to ANY
 * when the text is null or matches no constant.
 */
package com.pelratra.android.pricealerts.ui.mapper

import com.pelratra.android.core.util.Logger
import com.pelratra.android.pricealerts.model.StarRating
import com.pelratra.android.pricealerts.model.StayExactAlert
import com.pelratra.android.pricealerts.ui.model.StaysExactDatesPriceAlertDetailsUiModel

fun convertStringToStarRating(starRatingString: String?): StarRating {
    return if (starRatingString != null) {
        try {
            // The text is upper-cased before lookup, so "any" and "Any" both resolve to
            // StarRating.ANY, while any unmatched text throws and takes the fallback below.
            StarRating.valueOf(starRatingString.uppercase())
        } catch (e: IllegalArgumentException) {
            Logger.debug("PriceAlert parsing", "Error parsing stays stars", e)
            StarRating.ANY
        }
    } else {
        StarRating.ANY
    }
}

fun StayExactAlert.toStaysExactDatesPriceAlertDetailsUiModel(): StaysExactDatesPriceAlertDetailsUiModel {
    return StaysExactDatesPriceAlertDetailsUiModel(
        cityId = cityCode,
        localizedLocationName = cityName,
        hotelId = hotelId,
        hotelName = hotelName,
        hotelImagePath = hotelImageUrl,
        checkInDate = startDate,
        checkOutDate = endDate,
        roomCount = rooms,
        guestCount = travellers,
        stars = convertStringToStarRating(starsRating)
    )
}
