/*
 * Builds the Android Intent that reopens a saved trip event on a booking details screen, chosen by
 * the event's details type through the visitor. For flight (transit), car rental and hotel events,
 * it rebuilds a search request from the trip data. Where the constructor's poll response is of the
 * matching kind, it prefers that response's first raw result, search id, currency and location
 * names over the event's own fields. SymeTor details are handed to an injected provider, and every
 * other event kind throws. The flight, car and hotel paths cast the context to Activity, so
 * callers must pass an Activity.
 */
package com.pelratra.android.trips.details

import app.datetime.DateTimeUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import search.results2.PageSource

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.frontdoor.UIStaysSearchRequest
import com.pelratra.android.pricealerts.model.FlightsPriceAlertDetails
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.ui.model.FlightsExactDatesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.FlightsLowestFaresPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.FlightsTopCitiesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import com.pelratra.android.search.flight.data.model.ptc.PtcParamsFactory2
import com.pelratra.android.search.flight.data.model.ptc.PassengerType
import com.pelratra.android.search.hotels.linking.StaysSearchIntentFactory
import com.pelratra.android.search.hotels.model.HotelPollResponse
import com.pelratra.android.search.hotels.model.HotelSearchResult
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.elvavo.model.StreamingPollResponse
import com.pelratra.android.elvavo.model.car.CarPollResponse
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.model.flight.FlightPollResponse
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.model.flight.FlightSearchResult
import com.pelratra.android.elvavo.results.details.car.StreamingCarResultDetailsActivity
import com.pelratra.android.elvavo.results.details.flight.FlightDetailsIntentFactory
import com.pelratra.android.trips.models.details.events.CarRentalDetails
import com.pelratra.android.trips.models.details.events.CruiseEventDetails
import com.pelratra.android.trips.models.details.events.CustomEventDetails
import com.pelratra.android.trips.models.details.events.DirectionsDetails
import com.pelratra.android.trips.models.details.events.EventDetailsVisitor
import com.pelratra.android.trips.models.details.events.SymeTorDetails
import com.pelratra.android.trips.models.details.events.HotelDetails
import com.pelratra.android.trips.models.details.events.ParkingEventDetails
import com.pelratra.android.trips.models.details.events.TaxiLimoDetails
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.models.details.events.TransportationDetails

import java.time.LocalDateTime

/**
 * The constructor's searchResultsResponse may be null or of any search kind, because each visit
 * narrows it with a safe cast and falls back to trip fields. The alert and alertV2 fields are read
 * only when building flight passenger params, and a feature flag decides which of the two is used.
 */
class TripDetailsIntentVisitor(
        private val context: Context,
        private val searchResultsResponse: StreamingPollResponse?,
        private val alert: PriceAlert?,
        private val alertV2: IrisPriceAlertUiModel?,
        private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor) : EventDetailsVisitor<Intent>, KoinComponent {

    companion object {
        /**
         * Lower bound of the accepted traveler range; a count of 0 or below fails the range check
         * and becomes a single adult.
         */
        private const val MIN_ADULT: Int = 1
    }

    /**
     * The four dependencies below are resolved lazily through Koin on first access, so Koin must
     * be started before any visit runs.
     */
    private val savedEventSearchIntentProvider: SymeTorIntentProvider by inject()

    private val flightDetailsIntentFactory: FlightDetailsIntentFactory by inject()

    private val appConfig: AppFeatureConfig by inject()

    private val staysSearchDeepLinkIntentsFactory by inject<StaysSearchIntentFactory>()

    override fun visit(transitDetails: TransitDetails): Intent {
        // The result is null when the response is absent or belongs to a car or hotel search; the
        // method still builds an intent from trip data.
        val flightPollResponse = searchResultsResponse as? FlightPollResponse

        // Only logs: execution continues and every later use of flightPollResponse is null-safe.
        if (flightPollResponse == null) {
            Logger.error(message = "Flight search can't be started without a valid Poll Response")
        }

        val cabinType = transitDetails.cabinClass
        // Each trip leg becomes one search leg running from the first segment's departure to the
        // last segment's arrival, so connections collapse. For example, segments A→B and B→C
        // become a single A→C leg. The date is the local date of the zoned departure timestamp,
        // searched as an exact date.
        val legsRequest = transitDetails.legs.map { leg ->
            StreamingFlightSearchRequestLeg(
                    getFlightSearchAirportParamsFrom(leg.firstSegment.departureAirportCode, leg.firstSegment.departurePlace.name),
                    getFlightSearchAirportParamsFrom(leg.lastSegment.arrivalAirportCode, leg.lastSegment.arrivalPlace.name),
                    DateTimeUtils.parseZonedDateTime(leg.firstSegment.departureTimestamp).toLocalDate(),
                    DatePickerFlexibleDateOption.EXACT
            )
        }
        // The poll response's count wins; with no flight response and three trip travelers, the
        // count is 3.
        val travelersCount = (flightPollResponse?.travelersCount ?: transitDetails.travelers.size)
        // The flag picks the alert model: true reads alertV2 and false reads alert, while the
        // other field is ignored.
        val ptcParams: AbstractPTCParams = if (appConfig.Feature_Price_Alerts_Iris_V2()) getPtcParamsForIrisV2(travelersCount) else getPtcParams(travelersCount)
        val flightSearchRequest = StreamingFlightSearchRequest(ptcParams, cabinType, legsRequest, PageSource.FRONT_DOOR)

        // Only the first raw result is used; a null or empty list leaves result null.
        val result: FlightSearchResult? = flightPollResponse?.rawResults?.firstOrNull()

        // When no result exists, the result id comes from the trip event, and the currency falls
        // back the same way. The context as Activity cast throws ClassCastException for a
        // non-Activity context.
        return flightDetailsIntentFactory.buildIntent(
                context,
                flightSearchRequest,
                flightPollResponse,
                result,
                result?.resultId ?: transitDetails.resultId,
                lannenexActivityInfoExtractor.extractActivityInfo(context as Activity),
                flightPollResponse?.currencyCode ?: transitDetails.currencyCode
                              )
    }

    override fun visit(carRentalDetails: CarRentalDetails): Intent {
        // Same narrowing as the flight path: a non-car or missing response gives null and the
        // trip's own places are used.
        val carPollResponse = searchResultsResponse as? CarPollResponse

        if (carPollResponse == null) {
            Logger.error(message = "Car search can't be started without a valid Poll Response")
        }

        val result: CarSearchResult? = carPollResponse?.rawResults?.firstOrNull()

        // City names come from the car query info first, then the trip place's city, and can still
        // end up null.
        val pickupCityName = (carPollResponse?.carQueryInfo?.pickupLocation ?: carRentalDetails.pickupPlace.city)
        val dropoffCityName = (carPollResponse?.carQueryInfo?.dropoffLocation ?: carRentalDetails.dropoffPlace.city)
        // City ids come from the first result's agency locations, else from the trip place.
        val pickupCityId = (result?.agency?.pickupLocation?.cityId ?: carRentalDetails.pickupPlace.cityId)
        val dropoffCityId = (result?.agency?.dropOffLocation?.cityId ?: carRentalDetails.dropoffPlace.cityId)
        // A null city name makes the raw address the display and search-form text; the null name
        // is then reported below.
        val carSearchLocationParamsPickup = CarSearchLocationParams.Builder()
                .setDisplayName(pickupCityName ?: carRentalDetails.pickupPlace.rawAddress)
                .setSearchFormPrimary(pickupCityName ?: carRentalDetails.pickupPlace.rawAddress)
                .setCityId(pickupCityId)
                .build()
        val carSearchLocationParamsDropoff = CarSearchLocationParams.Builder()
                .setDisplayName(dropoffCityName ?: carRentalDetails.dropoffPlace.rawAddress)
                .setSearchFormPrimary(dropoffCityName ?: carRentalDetails.dropoffPlace.rawAddress)
                .setCityId(dropoffCityId)
                .build()
        // These reports run after the builders and change nothing in the request; they only attach
        // the query and place fields that could explain the missing name.
        if (pickupCityName == null) {
            Logger.errorWithExtras(message = "Pickup place name is null") {
                addExtra("carquery-pickup-code", carPollResponse?.carQueryInfo?.pickupCode)
                addExtra("carquery-pickup-location", carPollResponse?.carQueryInfo?.pickupLocation)
                addExtra("pickup-city-id", carRentalDetails.pickupPlace.cityId)
                addExtra("pickup-city-code", carRentalDetails.pickupPlace.cityCode)
                addExtra("pickup-city", carRentalDetails.pickupPlace.city)
                addExtra("pickup-localized-city", carRentalDetails.pickupPlace.localizedCity)
            }
        }
        if (dropoffCityName == null) {
            Logger.errorWithExtras(message = "Drop-off place name is null") {
                addExtra("carquery-dropoff-code", carPollResponse?.carQueryInfo?.dropoffCode)
                addExtra("carquery-dropoff-location", carPollResponse?.carQueryInfo?.dropoffLocation)
                addExtra("dropoff-city-id", carRentalDetails.dropoffPlace.cityId)
                addExtra("dropoff-city-code", carRentalDetails.dropoffPlace.cityCode)
                addExtra("dropoff-city", carRentalDetails.dropoffPlace.city)
                addExtra("dropoff-localized-city", carRentalDetails.dropoffPlace.localizedCity)
            }
        }
        // The pickup and drop-off timestamps are parsed as local date-times and then split into
        // separate date and time arguments of the request.
        val pickupLocalDateTime: LocalDateTime = DateTimeUtils.parseLocalDateTime(carRentalDetails.pickupTimestamp)
        val dropoffLocalDateTime: LocalDateTime = DateTimeUtils.parseLocalDateTime(carRentalDetails.dropoffTimestamp)

        val carSearchRequest = StreamingCarSearchRequest(
                carSearchLocationParamsPickup,
                pickupLocalDateTime.toLocalDate(),
                pickupLocalDateTime.toLocalTime(),
                carSearchLocationParamsDropoff,
                dropoffLocalDateTime.toLocalDate(),
                dropoffLocalDateTime.toLocalTime(),
                null,
                PageSource.FRONT_DOOR)

        // Extracted once and shared by both branches below.
        val lannenexActivityInfo = lannenexActivityInfoExtractor.extractActivityInfo(context as Activity)

        // Without a search result, fall back to opening the details by the trip event's result id
        return if (result != null) {
            // result can only be non-null when carPollResponse is non-null, since it is read from
            // that response, so the !! cannot throw here.
            StreamingCarResultDetailsActivity.buildIntent(
                    context,
                    carSearchRequest,
                    carPollResponse!!.searchId,
                    result,
                    null,
                    null,
                    lannenexActivityInfo)
        } else {
            // This overload identifies the listing by the trip's result id and the event id as a
            // string instead of a live search id and result.
            StreamingCarResultDetailsActivity.buildIntent(
                    context,
                    carSearchRequest,
                    carRentalDetails.resultId,
                    carRentalDetails.tripEventId.toString(),
                    lannenexActivityInfo)
        }
    }

    override fun visit(hotelDetails: HotelDetails): Intent {
        // As in the other paths, any non-hotel or missing response yields null and only logs.
        val hotelPollResponse = searchResultsResponse as? HotelPollResponse

        if (hotelPollResponse == null) {
            Logger.error(message = "Hotel search can't be started without a valid Poll Response")
        }

        val place = hotelDetails.place
        // The short name prefers the place's city and falls back to its name.
        val locationShortName = place.city ?: place.name

        val result: HotelSearchResult? = hotelPollResponse?.rawResults?.firstOrNull()
        // The city name prefers the first result's city, else the trip place's city, and may be
        // null.
        val locationName: String? = result?.city ?: hotelDetails.place.city

        // Check-in and check-out are parsed as local dates, and the location is keyed by the
        // event's hid as a stay-type id.
        val request = UIStaysSearchRequest(
                dates = HotelsDatesData(
                        checkIn = DateTimeUtils.parseLocalDate(hotelDetails.checkinTimestamp),
                        checkOut = DateTimeUtils.parseLocalDate(hotelDetails.checkoutTimestamp),
                ),
                location = StaysSearchRequestLocation(
                        searchFormPrimary = locationShortName,
                        displayName = locationShortName,
                        cityName = locationName,
                        locationType = LocationType.STAY,
                        locationID = StaysSearchRequestLocationIDSimple(
                                id = hotelDetails.hid,
                        )
                ),
                ptc = HotelsPTCData(hotelDetails.numberOfRooms, hotelDetails.numberOfGuests, 0, emptyList()),
                deepLinkFilterState = null
        )

        // The result is passed only if the first result is a HotelSearchResult2, otherwise null,
        // and searchId is null without a hotel response. The stars-prohibited flag prefers the
        // poll response's value over the event's.
        return staysSearchDeepLinkIntentsFactory.newIntentToCyviTixDetailsFromTrips(
                context = context,
                request = request,
                isStarsProhibited = hotelPollResponse?.isStarsProhibited ?: hotelDetails.isStarsProhibited,
                result = result as? HotelSearchResult2,
                searchId = hotelPollResponse?.searchId,
                callerActivityInfo = lannenexActivityInfoExtractor.extractActivityInfo(context as Activity))
    }

    /**
     * This and the next five visits throw, so callers must visit only flight, car, hotel or
     * SymeTor details, or else catch UnsupportedOperationException.
     */
    override fun visit(customEventDetails: CustomEventDetails): Intent {
        throw UnsupportedOperationException("Can only book flights, hotels, and cars")
    }

    override fun visit(directionsDetails: DirectionsDetails): Intent {
        throw UnsupportedOperationException("Can only book flights, hotels, and cars")
    }

    override fun visit(taxiLimoDetails: TaxiLimoDetails): Intent {
        throw UnsupportedOperationException("Can only book flights, hotels, and cars")
    }

    override fun visit(transportationDetails: TransportationDetails): Intent {
        throw UnsupportedOperationException("Can only book flights, hotels, and cars")
    }

    override fun visit(cruiseEventDetails: CruiseEventDetails): Intent {
        throw UnsupportedOperationException("Can only book flights, hotels, and cars")
    }

    override fun visit(parkingEventDetails: ParkingEventDetails): Intent {
        throw UnsupportedOperationException("Can only book flights, hotels, and cars")
    }

    /**
     * SymeTor details are delegated whole to the injected provider, which ignores the poll
     * response and alerts.
     */
    override fun visit(transferEventDetails: SymeTorDetails): Intent {
        return savedEventSearchIntentProvider.forDetailSymeTorEvent(transferEventDetails)
    }

    /**
     * The airport code fills the primary search-form field and the place name fills both the
     * display name and the secondary field.
     */
    private fun getFlightSearchAirportParamsFrom(airportCode: String, placeName: String): FlightSearchAirportParams =
            FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
                    .setAirportCode(airportCode)
                    .setDisplayName(placeName)
                    .setSearchFormPrimary(airportCode)
                    .setSearchFormSecondary(placeName)
                    .build()

    /**
     * The branch order sets priority. A flights price alert supplies the params regardless of
     * travelersCount; otherwise a count outside 1..ADULTS.maximum is logged and replaced by one
     * adult, and a valid count becomes that many adults. For example, 0 gives one adult and 2
     * gives two adults.
     */
    private fun getPtcParams(travelersCount: Int): AbstractPTCParams {
        val alert = this.alert
        return when {
            // Any alert whose type is a flights alert takes this branch, so its details are read
            // as FlightsPriceAlertDetails.
            alert != null && alert.type.isFlightsPriceAlert -> PtcParamsFactory2.build(alert.details as FlightsPriceAlertDetails)
            travelersCount !in MIN_ADULT..PassengerType.ADULTS.maximum -> {
                Logger.errorWithExtras(message = "Invalid traveler range") {
                    addExtra("travelersCount", travelersCount)
                }
                PTCParams.singleAdult()
            }
            else -> PTCParams.withAdultsCount(travelersCount)
        }
    }

    /**
     * Same priority as getPtcParams but reads the Iris V2 alert model, whose details are
     * dispatched by UI model type.
     */
    private fun getPtcParamsForIrisV2(travelersCount: Int): AbstractPTCParams {
        val alert = this.alertV2
        return when {
            // Details that are neither exact-dates nor top-cities fall to the last branch and are
            // cast to the lowest-fares model.
            alert != null && alert.type.isFlightsPriceAlert -> when (val details = alert.details) {
                is FlightsExactDatesPriceAlertDetailsUiModel ->
                    PtcParamsFactory2.build(details)
                is FlightsTopCitiesPriceAlertDetailsUiModel ->
                    PtcParamsFactory2.build(details)
                else ->
                    PtcParamsFactory2.build(details as FlightsLowestFaresPriceAlertDetailsUiModel)
            }
            // The range check and single-adult fallback match getPtcParams exactly.
            travelersCount !in MIN_ADULT..PassengerType.ADULTS.maximum -> {
                Logger.errorWithExtras(message = "Invalid traveler range") {
                    addExtra("travelersCount", travelersCount)
                }
                PTCParams.singleAdult()
            }
            else -> PTCParams.withAdultsCount(travelersCount)
        }
    }
}
