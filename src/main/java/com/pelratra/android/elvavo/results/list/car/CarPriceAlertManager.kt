/*
 * Builds car price alert requests from a streaming car search request. One path fills in the
 * signed-in flag, the currency and the car types, converts the request and hands it to
 * PriceAlertsService. The other path picks the drop-off location and its airport or city fields
 * and passes them to the injected factory to produce a CarExactAlert. The two methods share no
 * state, so they can be called in any order.
 */
package com.pelratra.android.elvavo.results.list.car

import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.pricealerts.PriceAlertRequestFactory
import com.pelratra.android.pricealerts.model.CarExactAlert
import com.pelratra.android.pricealerts.model.CarExactPriceAlertRequestParams
import com.pelratra.android.pricealerts.service.PriceAlertsService
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.elvavo.model.car.toPriceAlertRequest

class CarPriceAlertManager(
    private val currencyRepository: CurrencyRepository,
    private val loginController: LoginController,
    private val priceAlertRequestFactory: PriceAlertRequestFactory,
) {

    fun addCarPriceAlert(
        request: StreamingCarSearchRequest,
        currencyCode: String? = null,
        carTypes: List<String>? = null,
    ) {

        // A null currencyCode falls back to the currency selected in the repository. Null carTypes
        // are sent as an empty list.
        PriceAlertsService.addAlert(
            request.toPriceAlertRequest(
                loginController.isUserSignedIn,
                currencyCode ?: currencyRepository.selectedCurrencyCode,
                carTypes ?: emptyList(),
            )
        )
    }

    /**
     * Unlike addCarPriceAlert, this leaves carTypes null when it is not given, and it adds no
     * currency or sign-in state.
     */
    fun createCarPriceAlertV2Request(
        request: StreamingCarSearchRequest,
        carTypes: List<String>? = null,
    ): CarExactAlert = with(request) {
        // For a round trip the drop-off side is read from the pickup location, otherwise from
        // dropoffLocation. Inside this block, airportCode and cityId refer to that chosen
        // location.
        with(if (isRoundTrip) pickupLocation else dropoffLocation) {

            val locationAirportCode = airportCode
            val pickupAirportCode = pickupLocation.airportCode
            // a city id is only sent when there is no airport code
            val validPickupCityId = when {
                pickupLocation.cityId == null -> null
                pickupAirportCode.isNullOrEmpty() -> pickupLocation.cityId
                else -> null
            }
            // The drop-off side follows the same rule. For example, a one-way drop-off with an
            // empty airport code and a set cityId sends that city id, while a non-empty airport
            // code makes the city null.
            val validLocationCityId = when {
                this.cityId == null -> null
                locationAirportCode.isNullOrEmpty() -> this.cityId
                else -> null
            }
            // Airport codes are passed through unchanged, even when null or empty. A city field is
            // non-null only when the airport code on its side is missing.
            priceAlertRequestFactory.createCarExactPriceAlert(
                CarExactPriceAlertRequestParams(
                    pickupDate = pickupDate,
                    dropOffDate = dropoffDate,
                    pickupCity = validPickupCityId?.toInt(),
                    dropOffCity = validLocationCityId?.toInt(),
                    pickupAirportCode = pickupAirportCode,
                    dropOffAirportCode = locationAirportCode,
                    pickUpTime = pickupTime,
                    dropOffTime = dropoffTime,
                    carTypes = carTypes,
                )
            )
        }
    }
}
