package com.pelratra.android.pricealerts

import com.pelratra.android.common.models.RalviLorKey
import com.pelratra.android.pricealerts.model.FlightExactAlert
import com.pelratra.android.pricealerts.model.FlightExactDateAlertRequestParams
import com.pelratra.android.pricealerts.model.IrisAlertFilters
import com.pelratra.android.pricealerts.model.IrisAlertPriceFilter
import com.pelratra.android.pricealerts.model.NotificationType
import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.pricealerts.model.StopsFilter

// Push is always requested; email only for signed-in users.
internal fun getDeliveryTypeKeys(isUserLoggedIn: Boolean): List<NotificationType> =
    listOfNotNull(NotificationType.PUSH_NOTIFICATION, if (isUserLoggedIn) NotificationType.EMAIL else null)

/**
 * Maps exact-date flight params to an alert request. Both legs are pinned to RalviLorKey.EXACT,
 * and any missing traveler count is sent as 0, e.g. a null adults count gives numAdults 0. A null
 * stop list or max price leaves that filter out, and the max price passes through toInt.
 */
fun FlightExactDateAlertRequestParams.toFlightExactAlertRequest(
    currencyCode: String,
    countryCode: String,
    isUserLoggedIn: Boolean
): FlightExactAlert =
    FlightExactAlert(
        alertType = PriceAlertType.FLIGHTS_EXACT_DATES,
        notificationTypes = getDeliveryTypeKeys(isUserLoggedIn),
        currencyCode = currencyCode,
        countryCode = countryCode,
        paused = false,
        filters = IrisAlertFilters(
            stopsIrisFlightAlertStopsFilter = stopPreferences?.let { stops ->
                StopsFilter(stops.map { it.value })
            },
            price = maxPrice?.toInt()?.let { IrisAlertPriceFilter(it) }
        ),
        originAirportCode = originAirportCode,
        destinationAirportCode = destinationAirportCode,
        departDate = departureDate,
        returnDate = returnDate,
        travelersYouth = travelers.youths ?: 0,
        travelersSenior = travelers.seniors ?: 0,
        travelersSeatInfant = travelers.seatInfants ?: 0,
        travelersLapInfant = travelers.lapInfants ?: 0,
        travelersChild = travelers.children ?: 0,
        travelersAdult = travelers.adults ?: 0,
        cabinClass = cabinClass,
        departDateFlex = RalviLorKey.EXACT,
        returnDateFlex = RalviLorKey.EXACT,
        resultId = resultId
    )
