/*
 * Builds prefilled stay, flight and car search forms from a saved trip. Each form is returned as a
 * Single that does its work only when subscribed. Every form takes its dates from the trip's start
 * and end timestamps. Past dates become today, and a same-day range is stretched by one day. Its
 * place comes from the trip's destination and id where both are set, and otherwise from the stored
 * submitted request, then the live store, then the app default. Flights can also swap in the
 * nearest airport to the trip's coordinates.
 */
package com.pelratra.android.trips.controllers.tripsearchrequest

import android.content.Context
import app.datetime.DateTimeUtils
import app.network2.NetworkInfoProvider
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.frontdoor.UIStaysSearchRequest
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormContext
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormContext
import com.pelratra.android.frontdoor.searchforms.hotel.StaysSearchFormContext
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.SearchTarget
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.smarty.NearbyAirportsService
import com.pelratra.android.smarty.model.SmartyDefaults
import com.pelratra.android.smarty.model.SmartyResultAirport
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.params.SearchParamsStorage
import com.pelratra.android.elvavo.params.SearchParamsStorage.ParamsStorageType
import com.pelratra.android.trips.models.details.TripDetails
import io.reactivex.rxjava3.core.Single
import java.time.LocalDate
import java.time.LocalTime
import search.results2.PageSource
import schedulers.SchedulersProvider

/**
 * The storage lookups and default airports all read through the application context, so this
 * factory holds no state of its own between calls.
 */
class DefaultTripSearchFormContextFactory(
    private val applicationContext: Context,
    private val appConfig: AppFeatureConfig,
    private val networkStateManager: NetworkInfoProvider,
    private val schedulersProvider: SchedulersProvider,
    private val nearbyAirportRepository: NearbyAirportsService,
) : TripSearchFormContextFactory {

    /**
     * Uses the trip's own destination only when both the name and the id are present; an empty
     * string still counts as present here.
     */
    private fun getStayDestination(tripDetails: TripDetails): StaysSearchRequestLocation {
        val defaultLocation = StaysSearchRequestLocation(
            getDefaultDestination(),
            true,
            appConfig.Feature_Stays_Place_ID()
        )

        val destination = tripDetails.destination
        val destinationId = tripDetails.destinationId

        // Without a trip destination, the submitted request is read with the default as fallback,
        // and its result is in turn the fallback for the live hotel store.
        if (destination == null || destinationId == null) {
            return SearchParamsStorage.getStaysSearchLocation(applicationContext,
                    ParamsStorageType.SUBMITTED_REQUEST, defaultLocation)
                .let {
                    SearchParamsStorage.getStaysSearchLocation(applicationContext,
                        ParamsStorageType.LIVE_STORE_HOTELS, it)
                }
                ?: defaultLocation
        }

        val displayName = destination
        val searchFormPrimary = destination
        // The id is stored without its type prefix, so "R:12" gives id "12", while the type is
        // read from the prefix of the untouched id.
        val lookupParams = StaysSearchRequestLocationIDSimple(getDestinationIdWithoutPrefix(destinationId))
        val locationType = getCyviTixRequestLocationType(destinationId)

        return StaysSearchRequestLocation(
            displayName,
            displayName,
            searchFormPrimary,
            locationType = locationType,
            locationID = lookupParams
        )
    }

    /**
     * When customDestination is null, the stored or default flight destination is used instead.
     */
    private fun flightSearchFormContext(
        tripDetails: TripDetails,
        customDestination: FlightSearchAirportParams? = null
    ): FlightSearchFormContext {
        val startTimestamp = tripDetails.startTimestamp
        val endTimestamp = tripDetails.endTimestamp
        val flightOrigin = getFlightOrigin()
        val flightDestination = customDestination ?: getFlightDestination()

        val outboundStartDate = startTimestamp.getDateFromTimestamp() ?: LocalDate.now()
        val outboundEndDate = endTimestamp.getDateFromTimestamp() ?: outboundStartDate
        // A one-day trip becomes a two-day round trip: start and end both on 10 Jun give a second
        // leg on 11 Jun.
        val outboundEndDateWithFallback = if (outboundStartDate.isEqual(outboundEndDate)) outboundStartDate.plusDays(1) else outboundEndDate

        val outboundLeg = createFlightLeg(outboundEndDateWithFallback, flightDestination, flightOrigin)
        // The leg named returnLeg flies origin to destination on the start date and is listed
        // first; outboundLeg flies back on the later date and is listed second.
        val returnLeg = createFlightLeg(outboundStartDate, flightOrigin, flightDestination)
        val streamingFlightSearchRequest = StreamingFlightSearchRequest(PTCParams.singleAdult(),
            CabinType.ECONOMY, listOf(returnLeg, outboundLeg), PageSource.FRONT_DOOR)
        return FlightSearchFormContext.Request(streamingFlightSearchRequest)
    }


    /**
     * The submitted-request origin, or the default when none is stored, becomes the fallback for
     * the live flight store; unlike the destination lookup, no further default is applied to that
     * result.
     */
    private fun getFlightOrigin(): FlightSearchAirportParams {
        val defaultOrigin = FlightSearchAirportParams.FlightSearchAirportParamsBuilder.buildFrom(getDefaultOrigin())
        return SearchParamsStorage.getFlightOrigin(applicationContext, ParamsStorageType.SUBMITTED_REQUEST, defaultOrigin)
            .let {
                SearchParamsStorage.getFlightOrigin(applicationContext, ParamsStorageType.LIVE_STORE_FLIGHTS, it)
            }
    }

    private fun getFlightDestination(): FlightSearchAirportParams {
        val defaultDestination = FlightSearchAirportParams.FlightSearchAirportParamsBuilder.buildFrom(getDefaultDestination())
        return SearchParamsStorage.getFlightDestination(applicationContext, ParamsStorageType.SUBMITTED_REQUEST, defaultDestination)
            .let {
                SearchParamsStorage.getFlightDestination(applicationContext, ParamsStorageType.LIVE_STORE_FLIGHTS, it) ?: defaultDestination
            }
    }

    /**
     * Both the name and the id must be non-empty here, a stricter test than the stays lookup uses.
     */
    private fun getCarLocation(tripDetails: TripDetails): CarSearchLocationParams {
        val destination = tripDetails.destination
        val destinationId = tripDetails.destinationId
        return if (destination?.isNotEmpty() == true && destinationId?.isNotEmpty() == true) {
            val lat = tripDetails.destinationLat
            val lng = tripDetails.destinationLon
            // The map target is set only when both coordinates are known.
            val latLng: LatLng? = if (lat != null && lng != null) LatLng(lat, lng) else null

            CarSearchLocationParams.Builder()
                .setDisplayName(destination)
                .setShortDisplayName(destination)
                .setSearchFormPrimary(destination)
                .setCityId(getDestinationIdWithoutPrefix(destinationId))
                .apply {
                    if (latLng != null) {
                        setTargetLocation(latLng)
                    }
                }
                .build()
        } else {
            // Like the stays fallback, the submitted pickup is the fallback for the live car
            // store, and a null result falls back to the default.
            val defaultLocation = CarSearchLocationParams.Builder.buildFrom(getDefaultDestination())

            SearchParamsStorage.getCarPickupLocation(applicationContext, ParamsStorageType.SUBMITTED_REQUEST, defaultLocation)
                .let {
                    SearchParamsStorage.getCarPickupLocation(applicationContext, ParamsStorageType.LIVE_STORE_CARS, it)
                } ?: defaultLocation
        }
    }

    private fun getDefaultDestination(): SmartyResultAirport = SmartyDefaults.defaultDestination(applicationContext)
    private fun getDefaultOrigin(): SmartyResultAirport = SmartyDefaults.defaultOrigin(applicationContext)

    /**
     * All reads, storage included, run on the computation scheduler at subscribe time.
     */
    override fun createStaysSearchFormContext(tripDetails: TripDetails): Single<StaysSearchFormContext> =
        Single.fromCallable<StaysSearchFormContext> {
            val startTimestamp = tripDetails.startTimestamp
            val endTimestamp = tripDetails.endTimestamp
            val destination = getStayDestination(tripDetails)

            val checkIn = startTimestamp.getDateFromTimestamp() ?: LocalDate.now()
            val checkOutWithFallback = endTimestamp.getDateFromTimestamp() ?: checkIn
            // Same-day check-in and check-out are pushed one night apart, so both on 10 Jun give
            // check-out on 11 Jun.
            val checkOut = if (checkIn.isEqual(checkOutWithFallback)) checkOutWithFallback.plusDays(1) else checkOutWithFallback
            val datesData = HotelsDatesData(checkIn, checkOut).ensureConsistentState()

            val ptcData = HotelsPTCData(1, 1, 0, ArrayList())
            val request = UIStaysSearchRequest(
                datesData,
                destination,
                ptcData,
                null,
                target = SearchTarget.USER,
                pageType = PageSource.FRONT_DOOR
            )
            StaysSearchFormContext.Request(request)
        }.subscribeOn(schedulersProvider.computation())

    override fun createFlightsSearchFormContext(tripDetails: TripDetails): Single<FlightSearchFormContext> {
        val blanketDestinationLat = tripDetails.destinationLat
        val blanketDestinationLon = tripDetails.destinationLon
        // The nearby-airport lookup needs the device online and both coordinates; otherwise the
        // form is built straight from storage.
        return if (networkStateManager.isDeviceOnline && blanketDestinationLat != null && blanketDestinationLon != null) {
            nearbyAirportRepository.listNearbyAirports(blanketDestinationLat, blanketDestinationLon, false)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .map {
                    // Only the first airport returned is used, and an empty list leaves the
                    // destination null so the stored one applies.
                    val customDestination = it.firstOrNull()?.let { smartyResultAirport ->
                        FlightSearchAirportParams.FlightSearchAirportParamsBuilder.buildFrom(smartyResultAirport)
                    }
                    // Because of the observeOn above, this form, storage reads included, is built
                    // on the main scheduler.
                    flightSearchFormContext(tripDetails, customDestination)
                }
        } else {
            // This offline path uses the stored flight destination and does no network call.
            Single.fromCallable { flightSearchFormContext(tripDetails) }.subscribeOn(schedulersProvider.computation())
        }
    }

    override fun createCarsSearchFormContext(tripDetails: TripDetails): Single<CarSearchFormContext> {
        return Single.fromCallable<CarSearchFormContext> {
            val startTimestamp = tripDetails.startTimestamp
            val endTimestamp = tripDetails.endTimestamp
            val carSearchLocation = getCarLocation(tripDetails)

            val startDate = startTimestamp.getDateFromTimestamp() ?: LocalDate.now()
            val endDateWithFallback = endTimestamp.getDateFromTimestamp() ?: startDate
            val endDate = if (startDate.isEqual(endDateWithFallback)) endDateWithFallback.plusDays(1) else endDateWithFallback

            // The same location serves as pickup and drop-off. The times come straight from the
            // timestamps and are not moved like the dates.
            val streamingCarSearchRequest = StreamingCarSearchRequest(
                carSearchLocation,
                startDate,
                startTimestamp.getTimeFromTimestamp(),
                carSearchLocation,
                endDate,
                endTimestamp.getTimeFromTimestamp(),
                null,
                PageSource.FRONT_DOOR
            )
            CarSearchFormContext.Request(streamingCarSearchRequest)
        }.subscribeOn(schedulersProvider.computation())
    }


    /**
     * Only the R:, Y: and CG: prefixes are recognised; "Y:7" and "CG:7" both give COUNTRY, and any
     * other id, prefixed or not, gives CITY.
     */
    private fun getCyviTixRequestLocationType(destinationId: String): LocationType =
        when {
            destinationId.startsWith(REGION_PREFIX) -> LocationType.REGION
            destinationId.startsWith(COUNTRY_PREFIX) -> LocationType.COUNTRY
            destinationId.startsWith(COUNTRY_GROUP_PREFIX) -> LocationType.COUNTRY
            else -> LocationType.CITY
        }

    // Drops a type prefix such as "R:" from the id, if there is one.
    private fun getDestinationIdWithoutPrefix(destinationId: String): String {
        // The match is not anchored and the captured rest is greedy, so "R:a:b" gives "a:b", while
        // "R:" alone has nothing after the colon, does not match and is returned as is.
        val matcher = PREFIX_REGEX.find(destinationId)
        return if (matcher == null) {
            destinationId
        } else {
            matcher.groupValues[ID_REGEX_GROUP]
        }
    }

    /**
     * Every leg uses an exact departure date with no flexible range.
     */
    private fun createFlightLeg(departureDate: LocalDate, from: FlightSearchAirportParams, to: FlightSearchAirportParams): StreamingFlightSearchRequestLeg =
        StreamingFlightSearchRequestLeg.Builder()
            .setDepartureDate(departureDate)
            .setDepartureFlex(DatePickerFlexibleDateOption.EXACT)
            .setOrigin(from)
            .setDestination(to)
            .build()

    // Dates in the past are moved to today.
    private fun Long.getDateFromTimestamp(): LocalDate? = DateTimeUtils.parseLocalDate(this).let {
        // Comparison is against today's date, so a trip that is wholly past opens as today through
        // tomorrow.
        if (it.isBefore(LocalDate.now())) LocalDate.now() else it
    }

    /**
     * No clamping applies here, so the time of day is kept even when the date was moved to today.
     */
    private fun Long.getTimeFromTimestamp(): LocalTime = DateTimeUtils.parseLocalTime(this)

    companion object {
        // Group 1 captures everything after the first colon that follows a leading run of letters.
        private val PREFIX_REGEX = Regex("[A-Za-z]+\\x3A(.+)")
        private const val ID_REGEX_GROUP = 1
        private const val REGION_PREFIX = "R:"
        private const val COUNTRY_PREFIX = "Y:"
        private const val COUNTRY_GROUP_PREFIX = "CG:"
    }
}
