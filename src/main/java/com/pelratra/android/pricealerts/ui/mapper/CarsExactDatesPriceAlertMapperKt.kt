/*
 * Converts a CarExactAlert into the car exact-dates details UI model, copying each field and
 * turning the pickup and dropoff ids into strings.
 */
package com.pelratra.android.pricealerts.ui.mapper

import com.pelratra.android.pricealerts.model.CarExactAlert
import com.pelratra.android.pricealerts.ui.model.CarsExactDatesPriceAlertDetailsUiModel

/**
 * The arguments are positional, so their order must match the UI model constructor's parameter
 * order.
 */
fun CarExactAlert.toCarsExactDatesPriceAlertDetailsUiModel(): CarsExactDatesPriceAlertDetailsUiModel {
    return CarsExactDatesPriceAlertDetailsUiModel(
            departDate,
            returnDate,
            travelersAdult,
            pickupTime,
            dropoffTime,
            pickupCtid.toString(),
            dropoffCtid.toString(),
            pickupAirportCode,
            dropoffAirportCode,
            carTypes,
            pickupCityName,
            dropoffCityName,
            resultId
    )
}
