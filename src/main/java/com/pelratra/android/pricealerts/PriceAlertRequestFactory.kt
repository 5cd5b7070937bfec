/*
 * Turns alert parameters into request bodies for car, exact-date flight, lowest-fare flight,
 * top-city flight and hotel alerts. Every builder stamps the same context, read fresh on each
 * call: the selected currency, the selected server's country code, and delivery types from
 * getDeliveryTypeKeys. getDeliveryTypeKeys adds email to push only for signed-in users.
 */
package com.pelratra.android.pricealerts

import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.pricealerts.model.CarExactAlert
import com.pelratra.android.pricealerts.model.CarExactPriceAlertRequestParams
import com.pelratra.android.pricealerts.model.FlightAlert
import com.pelratra.android.pricealerts.model.FlightExactAlert
import com.pelratra.android.pricealerts.model.FlightExactDateAlertRequestParams
import com.pelratra.android.pricealerts.model.FlightLowestFareAlertRequestParams
import com.pelratra.android.pricealerts.model.FlightTopCitiesAlertRequestParams
import com.pelratra.android.pricealerts.model.IrisAlertFilters
import com.pelratra.android.pricealerts.model.IrisAlertPriceFilter
import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.pricealerts.model.StayExactAlert
import com.pelratra.android.pricealerts.model.StayExactPriceAlertRequestParams
import com.pelratra.android.pricealerts.model.StopsFilter
import server.ServerConfigProvider

class PriceAlertRequestFactory(
    private val currencyRepository: CurrencyRepository,
    private val loginController: LoginController,
    private val serverMonitor: ServerConfigProvider,
) {
    /**
     * Re-evaluated on every access. A null current user counts as logged out, as does a signed-out
     * one, so only push delivery is requested.
     */
    private val isUserLoggedIn: Boolean
        get() = loginController.currentUser?.isSignedIn == true

    /**
     * Pickup maps to the depart fields and drop-off to the return fields, and cities go into the
     * Ctid fields. No filters or paused value are passed here.
     */
    fun createCarExactPriceAlert(requestParams: CarExactPriceAlertRequestParams): CarExactAlert =
        CarExactAlert(
            alertType = PriceAlertType.CAR_ALERT_EXACT_DATES,
            notificationTypes = getDeliveryTypeKeys(isUserLoggedIn),
            currencyCode = currencyRepository.selectedCurrencyCode,
            countryCode = serverMonitor.selectedServer().countryCode,
            carTypes = requestParams.carTypes,
            dropoffMinute = requestParams.dropOffTime.minute,
            pickupMinute = requestParams.pickUpTime.minute,
            dropoffTime = requestParams.dropOffTime.hour,
            pickupTime = requestParams.pickUpTime.hour,
            dropoffAirportCode = requestParams.dropOffAirportCode,
            pickupAirportCode = requestParams.pickupAirportCode,
            dropoffCtid = requestParams.dropOffCity,
            pickupCtid = requestParams.pickupCity,
            returnDate = requestParams.dropOffDate,
            departDate = requestParams.pickupDate,
        )

    /**
     * Delegates to toFlightExactAlertRequest, passing the current currency, country and login
     * state.
     */
    fun createFlightExactAlertRequest(requestParams: FlightExactDateAlertRequestParams): FlightExactAlert =
        requestParams.toFlightExactAlertRequest(currencyRepository.selectedCurrencyCode,
            serverMonitor.selectedServer().countryCode,
            isUserLoggedIn)

    /**
     * The alert type comes from the time frame's lowestFaresAlertType. The route runs from an
     * origin to a single destination airport within a month.
     */
    fun createFlightLowestFaresAlertRequest(requestParams: FlightLowestFareAlertRequestParams): FlightAlert =
        FlightAlert(
            alertType = requestParams.timeFrame.lowestFaresAlertType,
            notificationTypes = getDeliveryTypeKeys(isUserLoggedIn),
            currencyCode = currencyRepository.selectedCurrencyCode,
            countryCode = serverMonitor.selectedServer().countryCode,
            filters = IrisAlertFilters(
                stopsIrisFlightAlertStopsFilter = requestParams.stopPreferences?.let { stops ->
                    StopsFilter(stops.map { it.value })
                },
                price = requestParams.maxPrice?.toInt()?.let { IrisAlertPriceFilter(it) }
            ),
            month = requestParams.month,
            originAirportCode = requestParams.originAirportCode,
            destinationAirportCode = requestParams.destinationAirportCode,
        )

    /**
     * Same shape as the lowest-fares request, except that the type comes from topCitiesAlertType
     * and a region replaces the destination airport.
     */
    fun createFlightTopCitiesAlertRequest(requestParams: FlightTopCitiesAlertRequestParams): FlightAlert =
        FlightAlert(
            alertType = requestParams.timeFrame.topCitiesAlertType,
            notificationTypes = getDeliveryTypeKeys(isUserLoggedIn),
            currencyCode = currencyRepository.selectedCurrencyCode,
            countryCode = serverMonitor.selectedServer().countryCode,
            filters = IrisAlertFilters(
                stopsIrisFlightAlertStopsFilter = requestParams.stopPreferences?.let { stops ->
                    StopsFilter(stops.map { it.value })
                },
                price = requestParams.maxPrice?.toInt()?.let { IrisAlertPriceFilter(it) }
            ),
            month = requestParams.month,
            originAirportCode = requestParams.originAirportCode,
            region = requestParams.region,
        )

    /**
     * Unlike the flight builders, this one takes paused from the request and builds only a price
     * filter, never a stops filter.
     */
    fun createHotelExactPriceAlert(requestParams: StayExactPriceAlertRequestParams): StayExactAlert =
        StayExactAlert(
            alertType = PriceAlertType.HOTELS_EXACT_DATES,
            notificationTypes = getDeliveryTypeKeys(isUserLoggedIn),
            currencyCode = currencyRepository.selectedCurrencyCode,
            countryCode = serverMonitor.selectedServer().countryCode,
            paused = requestParams.isPaused,
            starsRating = requestParams.minimumStarRating?.name ?: "ANY",
            hotelId = requestParams.hotelId,
            cityCode = requestParams.cityId,
            startDate = requestParams.checkIn,
            endDate = requestParams.checkOut,
            travellers = requestParams.guestCount,
            rooms = requestParams.roomCount,
            cityOnly = requestParams.cityOnly,
            filters = IrisAlertFilters(price = requestParams.maxPrice?.toInt()?.let { IrisAlertPriceFilter(it) }),
        )
}
