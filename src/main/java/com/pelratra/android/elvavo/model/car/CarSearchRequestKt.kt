/*
 * Extends StreamingCarSearchRequest with a combined pickup time, a savability check, persistence
 * to the search-form handlers and two price-alert builders. Both builders read the same pickup and
 * dropoff fields. The exact-dates alert sends hours and minutes separately. The creation request
 * keeps only hours and copies pickup values to dropoff for round trips.
 */
package com.pelratra.android.elvavo.model.car

import android.content.Context
import com.pelratra.android.pricealerts.model.CarExactAlert
import com.pelratra.android.pricealerts.model.NotificationType
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest
import com.pelratra.android.pricealerts.model.PriceAlertFrequency
import com.pelratra.android.pricealerts.model.PriceAlertRequest
import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.elvavo.params.AbsCarSearchParamsDelegate
import com.pelratra.android.elvavo.params.AbsFlightSearchParamsDelegate
import com.pelratra.android.elvavo.params.PackageSearchFormController
import com.pelratra.android.elvavo.params.ElvaVoRequestHandler
import java.time.LocalDateTime

/**
 * Computed on every read rather than stored.
 */
val StreamingCarSearchRequest.pickupDateTime: LocalDateTime
    get() = LocalDateTime.of(pickupDate, pickupTime)

/**
 * Compares against the device clock, so a pickup at 10:00 is savable at 09:59 but not at 10:00
 * itself.
 */
fun StreamingCarSearchRequest.isSearchSavable(): Boolean {
    return pickupDateTime.isAfter(LocalDateTime.now())
}

/**
 * Hands this request to the car, flight, injected handler and package form code in that order. The
 * three static calls get null as their third argument.
 */
fun StreamingCarSearchRequest.persistBeforeSearch(context: Context, staysSearchParamsManager: ElvaVoRequestHandler) {
    AbsCarSearchParamsDelegate.persistCarRequest(context, this, null)
    AbsFlightSearchParamsDelegate.onCarRequestSubmitted(context, this, null)
    staysSearchParamsManager.onCarsRequestSubmitted(context, this)
    PackageSearchFormController.onCarRequestSubmitted(context, this, null)
}

/**
 * Email joins push notifications only when isUserLoggedIn is true, so a guest gets push alone.
 * Times are split into hour and minute, so a 14:30 pickup sends pickupTime 14 and pickupMinute 30.
 * City ids pass through toInt and stay null when absent.
 */
fun StreamingCarSearchRequest.toIrisCarPriceAlertRequest(
    isUserLoggedIn: Boolean = true,
    currencyCode: String,
    carTypes: List<String>? = null,
    countryCode: String
): PriceAlertRequest =
    PriceAlertRequest(
        CarExactAlert(
            alertType = PriceAlertType.CAR_ALERT_EXACT_DATES,
            notificationTypes = listOfNotNull(
                NotificationType.PUSH_NOTIFICATION,
                if (isUserLoggedIn) NotificationType.EMAIL else null,
            ),
            currencyCode = currencyCode,
            countryCode = countryCode,
            carTypes = carTypes,
            dropoffMinute = dropoffTime.minute,
            pickupMinute = pickupTime.minute,
            dropoffTime = dropoffTime.hour,
            pickupTime = pickupTime.hour,
            dropoffAirportCode = dropoffLocation.airportCode,
            pickupAirportCode = pickupLocation.airportCode,
            dropoffCtid = dropoffLocation.cityId?.toInt(),
            pickupCtid = pickupLocation.cityId?.toInt(),
            returnDate = dropoffDate,
            departDate = pickupDate,
        )
    )

fun StreamingCarSearchRequest.toPriceAlertRequest(isUserLoggedIn: Boolean, currencyCode: String, carTypes: List<String>? = null): PriceAlertCreationRequest {
    val roundTrip = isRoundTrip
    val pickupCode = pickupLocation.airportCode
    // A city id is only sent when no airport code is known for the location
    val pickupCityId = pickupLocation.cityId.takeIf { pickupCode.isNullOrEmpty() }

    // For a round trip, the dropoff airport code and city id copy the pickup ones, so any dropoff
    // location is ignored.
    val dropoffCode = if (roundTrip) pickupCode else dropoffLocation.airportCode
    val dropoffCityId = if (roundTrip) {
        pickupCityId
    } else {
        // For a one-way trip, the dropoff city id is kept only when the dropoff airport code is
        // null or empty, mirroring the pickup rule.
        dropoffLocation.cityId.takeIf { dropoffCode.isNullOrEmpty() }
    }

    // Only hours are sent, so a 10:45 dropoff becomes 10, and the delivery frequency is fixed to
    // weekly.
    return PriceAlertCreationRequest(
        isUserLoggedIn = isUserLoggedIn,
        currencyCode = currencyCode,
        pickupDate = pickupDate,
        dropOffDate = dropoffDate,
        pickupCity = pickupCityId,
        dropOffCity = dropoffCityId,
        pickupAirportCode = pickupCode,
        dropOffAirportCde = dropoffCode,
        pickTime = pickupTime.hour,
        dropTime = dropoffTime.hour,
        carTypes = carTypes,
        deliveryFrequencyKey = PriceAlertFrequency.WEEKLY
    )
}
