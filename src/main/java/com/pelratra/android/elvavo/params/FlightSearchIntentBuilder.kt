/*
 * Builds and launches the Smarty airport picker Intents for flight search, one for the origin
 * field and one for the destination field. Each build method turns its airport params into a
 * nearby-airports setting and a Lannenex bundle. The destination method also adds
 * popular-destination and explore options, derived from the origin, the dates and the user's home
 * airport. The launch methods start the built Intent with startActivityForResult, using the
 * REQUEST_SMARTY_DESTINATION or REQUEST_SMARTY_SOURCE integer resource as the request code, so the
 * caller tells the two results apart by code.
 */
package com.pelratra.android.elvavo.params

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.AppResources
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.search.flight.data.model.TripType
import com.pelratra.android.smarty.CurrentLocationConfig
import com.pelratra.android.smarty.NearbyAirportsConfig
import com.pelratra.android.smarty.SmartyIntentBuilder
import com.pelratra.android.smarty.SmartyKind
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import locator.ServiceLocator
import user.UserResources
import app.smarty.lannenex.LannenexSmartyBundle
import java.time.LocalDate

class FlightSearchIntentBuilder(
    private val lannenexSmartyBundle: LannenexSmartyBundle,
    private val context: Context,
    private val userResources: UserResources
) {

    fun buildIntentForDestination(
        frontDoorSource: Boolean,
        pageType: TripType,
        origin: FlightSearchAirportParams?,
        destination: FlightSearchAirportParams?,
        departureDate: LocalDate?,
        returnDate: LocalDate?,
        isExploreReady: Boolean
    ): Intent {
        // Nearby airports start checked only when a destination is given and already includes
        // them. A null destination gives ENABLED_UNCHECKED.
        val nearbyAirportConfig = if (destination != null && destination.isIncludeNearbyAirports) {
            NearbyAirportsConfig.ENABLED_PRECHECKED
        } else {
            NearbyAirportsConfig.ENABLED_UNCHECKED
        }
        // Explore is offered only for round trips, and only once the caller reports it ready. For
        // example, any other trip type with isExploreReady true still gets no explore option.
        val shouldShowExploreForRoundTrip = pageType === TripType.ROUNDTRIP && isExploreReady
        // The explore request's airport code stays null when there is no origin, unlike the
        // popular-results code below, which falls back to the home airport.
        val airportCode = if (origin != null) {
            origin.airportCode
        } else {
            null
        }
        val exploreRequest = ExploreRequest(
            firstDate = departureDate,
            lastDate = returnDate,
            airportCode = airportCode
        )
        val homeAirport = userResources.currentHomeAirport
        // Default origin when the user has no home airport code
        val yourCodeFallBack: String = homeAirport?.code ?: "BOS"
        // Popular results use the origin's code if an origin is given. Otherwise they use the home
        // airport code, or the fixed fallback when that is missing.
        val originAirportCodeForPopularResults = if (origin != null) {
            origin.airportCode
        } else {
            yourCodeFallBack
        }
        // The city name has no fixed fallback, so with no origin and no home airport it stays
        // null.
        val originCityNameForPopularResults: String?
        originCityNameForPopularResults = if (origin != null) {
            origin.displayName
        } else {
            homeAirport?.name
        }
        // This builder takes its Lannenex bundle from ServiceLocator, while buildIntentForOrigin
        // uses the injected one. The second argument to fromFlightSearch is false here and true in
        // buildIntentForOrigin.
        val smartyIntentBuilder = SmartyIntentBuilder(context)
                .setSmartyKind(SmartyKind.FLIGHT_WITH_REGION_V2)
                .setSmartyHint(AppResources.StringResources.SMARTY_HINT_TEXT_FLIGHT_SEARCH_DESTINATION)
                .setExploreOptionEnabled(shouldShowExploreForRoundTrip)
                .setShowPopularDestinations(true)
                .setOriginAirportCodeForPopularResults(originAirportCodeForPopularResults)
                .setOriginCityNameForPopularResults(originCityNameForPopularResults)
                .setExploreRequest(exploreRequest)
                .setCurrentLocationConfig(CurrentLocationConfig.RESOLVE_IMMEDIATELY)
                .setNearbyAirportsConfig(nearbyAirportConfig)
                .setSearchHistoryEnabled(true)
                .setLannenexDataBundle(
                    ServiceLocator.get(LannenexSmartyBundle::class.java).fromFlightSearch(
                        !frontDoorSource,
                        false,
                        pageType.googleAnalyticsKey,
                        destination
                    )
                )
        return smartyIntentBuilder.build()
    }

    fun buildIntentForOrigin(
        frontDoorSource: Boolean,
        pageType: TripType,
        origin: FlightSearchAirportParams?
    ): Intent {
        // Same rule as for the destination: nearby airports start checked only when the given
        // origin already includes them.
        val nearbyAirportConfig = if (origin != null && origin.isIncludeNearbyAirports) {
            NearbyAirportsConfig.ENABLED_PRECHECKED
        } else {
            NearbyAirportsConfig.ENABLED_UNCHECKED
        }
        // As in buildIntentForDestination, the first argument is the inverse of frontDoorSource.
        // Here the second argument is true and the origin params are passed.
        val lannenexDataBundle = lannenexSmartyBundle.fromFlightSearch(
            !frontDoorSource,
            true,
            pageType.googleAnalyticsKey,
            origin
        )
        // The origin picker uses the plain FLIGHT_V2 kind, with no popular destinations, explore
        // option or dates.
        val smartyIntentBuilder = SmartyIntentBuilder(context)
            .setSmartyKind(SmartyKind.FLIGHT_V2)
            .setSmartyHint(AppResources.StringResources.SMARTY_HINT_TEXT_FLIGHT_SEARCH_ORIGIN)
            .setCurrentLocationConfig(CurrentLocationConfig.RESOLVE_IMMEDIATELY)
            .setNearbyAirportsConfig(nearbyAirportConfig)
            .setSearchHistoryEnabled(true)
            .setLannenexDataBundle(lannenexDataBundle)
        return smartyIntentBuilder.build()
    }

    /**
     * Builds the destination Intent from the same arguments and starts it for a result. The result
     * returns to this activity under the REQUEST_SMARTY_DESTINATION integer.
     */
    fun launchForDestination(
        activity: FragmentActivity,
        frontDoorSource: Boolean,
        pageType: TripType,
        origin: FlightSearchAirportParams?,
        destination: FlightSearchAirportParams?,
        departureDate: LocalDate?,
        returnDate: LocalDate?,
        isExploreReady: Boolean
    ) {
        activity.startActivityForResult(
            buildIntentForDestination(
                frontDoorSource,
                pageType,
                origin,
                destination,
                departureDate,
                returnDate,
                isExploreReady
            ),
            activity.resources.getInteger(AppResources.IntegerResources.REQUEST_SMARTY_DESTINATION)
        )
    }

    /**
     * Same as launchForDestination, but for the origin picker, with REQUEST_SMARTY_SOURCE as the
     * request code.
     */
    fun launchForOrigin(
        activity: FragmentActivity,
        frontDoorSource: Boolean,
        pageType: TripType,
        origin: FlightSearchAirportParams?
    ) {
        activity.startActivityForResult(
            buildIntentForOrigin(frontDoorSource, pageType, origin),
            activity.resources.getInteger(AppResources.IntegerResources.REQUEST_SMARTY_SOURCE)
        )
    }
}
