/*
 * Turns deep-link search parameters for flights, cars and hotels into a price alert request. A
 * feature flag, read on every create call, picks either the Iris request format or the older
 * creation request. Each path first checks that the search is savable and returns null if it is
 * not. A null result therefore means either an unsavable search or an unsupported parameter type,
 * and only the latter is logged as an error. Sign-in state, selected currency and, for Iris only,
 * the selected server's country code are read at conversion time rather than stored.
 */
package com.pelratra.android.frontdoor.searchforms

import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.Logger
import com.pelratra.android.frontdoor.PriceAlertCreator
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest
import com.pelratra.android.pricealerts.model.PriceAlertFrequency
import com.pelratra.android.pricealerts.model.PriceAlertMarker
import com.pelratra.android.pricealerts.model.PriceAlertRequest
import com.pelratra.android.elvavo.model.car.isSearchSavable
import com.pelratra.android.elvavo.model.car.toIrisCarPriceAlertRequest
import com.pelratra.android.elvavo.model.car.toPriceAlertRequest
import com.pelratra.android.elvavo.model.flight.isSearchSavable
import com.pelratra.android.elvavo.model.flight.toIrisFlightPriceAlertRequest
import com.pelratra.android.elvavo.model.flight.toPriceAlertRequest
import app.syrivia.CarSearchParameters
import app.syrivia.FlightSearchParameters
import app.syrivia.HotelSearchParameters
import app.syrivia.LinkActionParameters
import requestmapper.toSearchRequest
import search.requestmapper.toSearchRequest
import server.ServerConfigProvider
import java.time.LocalDate

class DefaultPriceAlertFactory(
    private val loginController: LoginController,
    private val currencyRepository: CurrencyRepository,
    private val serverMonitor: ServerConfigProvider,
    private val appConfig: AppFeatureConfig,
) : PriceAlertCreator {

    /**
     * The flag is checked per call, so toggling it changes the format of the next alert without
     * recreating the factory. Both branch results are assignable to PriceAlertMarker.
     */
    override fun create(parameters: LinkActionParameters): PriceAlertMarker? {
        return if (appConfig.Feature_Price_Alerts_Iris_V2()) {
            createIrisPriceAlert(parameters)
        } else {
            createPriceAlert(parameters)
        }
    }

    private fun createIrisPriceAlert(parameters: LinkActionParameters): PriceAlertRequest? {
        return when (parameters) {
            is FlightSearchParameters -> {
                // Flights and cars are first mapped to a search request, and savability is judged
                // on that request rather than on the raw parameters. takeIf turns a failed check
                // into null, which the safe call then passes straight through.
                parameters.toSearchRequest()
                    .takeIf { it.isSearchSavable() }
                    ?.toIrisFlightPriceAlertRequest(
                        isUserLoggedIn = loginController.isUserSignedIn,
                        currencyCode = currencyRepository.selectedCurrencyCode,
                        countryCode = serverMonitor.selectedServer().countryCode
                    )
            }
            is CarSearchParameters -> {
                // Cars additionally pass carTypeGroups taken from the original parameters.
                parameters.toSearchRequest()
                    .takeIf { it.isSearchSavable() }
                    ?.toIrisCarPriceAlertRequest(
                        isUserLoggedIn = loginController.isUserSignedIn,
                        currencyCode = currencyRepository.selectedCurrencyCode,
                        carTypes = parameters.carTypeGroups,
                        countryCode = serverMonitor.selectedServer().countryCode
                    )
            }
            is HotelSearchParameters -> {
                // Hotels skip the search-request mapping and are checked with the private
                // isSearchSavable below.
                parameters
                    .takeIf { it.isSearchSavable() }
                    ?.toIrisPriceAlertRequest(
                        isUserLoggedIn = loginController.isUserSignedIn,
                        currencyCode = currencyRepository.selectedCurrencyCode,
                        countryCode = serverMonitor.selectedServer().countryCode
                    )
            }
            else -> {
                Logger.error(message = "Unsupported vertical for Iris link parameters.")
                null
            }
        }
    }

    private fun createPriceAlert(parameters: LinkActionParameters): PriceAlertCreationRequest? {
        return when (parameters) {
            is FlightSearchParameters -> {
                // Same flow as the Iris branch, but no country code is sent.
                parameters.toSearchRequest()
                    .takeIf { it.isSearchSavable() }
                    ?.toPriceAlertRequest(
                        isUserLoggedIn = loginController.isUserSignedIn,
                        currencyCode = currencyRepository.selectedCurrencyCode,
                    )
            }
            is CarSearchParameters -> {
                parameters.toSearchRequest()
                    .takeIf { it.isSearchSavable() }
                    ?.toPriceAlertRequest(
                        isUserLoggedIn = loginController.isUserSignedIn,
                        currencyCode = currencyRepository.selectedCurrencyCode,
                        carTypes = parameters.carTypeGroups
                    )
            }
            is HotelSearchParameters -> {
                parameters.takeIf { it.isSearchSavable() }?.toPriceAlerts(
                    isUserLoggedIn = loginController.isUserSignedIn,
                    currencyCode = currencyRepository.selectedCurrencyCode
                )
            }
            else -> {
                Logger.error(message = "Iris link parameters mismatch")
                null
            }
        }
    }

    /**
     * A hotel search is savable only when a check-in date exists and is strictly after today. A
     * check-in equal to today's date returns false, and tomorrow returns true.
     */
    private fun HotelSearchParameters.isSearchSavable(): Boolean {
        val checkInDate = checkInDate ?: return false
        return checkInDate.isAfter(LocalDate.now()) // Must be in the future
    }

    private fun HotelSearchParameters.toPriceAlerts(
        isUserLoggedIn: Boolean,
        currencyCode: String,
    ): PriceAlertCreationRequest {
        // Builds a weekly alert whose guest count is adults plus children, with a null count taken
        // as zero. For example, 2 adults and a null children count give 2. The positional nulls
        // fill fields that this hotel request leaves unset.
        return PriceAlertCreationRequest(
            isUserLoggedIn,
            PriceAlertFrequency.WEEKLY,
            currencyCode,
            checkInDate!!,
            checkOutDate!!,
            searchLocationInfo?.cityId!!,
            null,
            roomCount!!,
            (adultCount ?: 0) + (childrenCount ?: 0),
            null,
            null
        )
    }
}
