/*
 * Turns a submitted car, flight or package search, or a stays request, into stays search
 * parameters and writes them to SearchParamsStorage under the submitted-request slot. The car,
 * flight and package handlers each derive a stays location and a date pair from their request.
 * They then go through saveParamsToStorage, which fills in a checkout date when needed and clears
 * the hotels live store. persistStaysRequest writes the full set of stays fields itself. When the
 * build configuration flag is on, the flight and stays paths also pass the location to
 * BrandedInterstitials.
 */
package com.pelratra.android.elvavo.params

import android.content.Context
import app.packagesearch.PackageDestinationType
import app.smarty.lannenex.ComponentIdUtil
import app.smarty.lannenex.ComponentType
import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.calendar.utilities.requireAirportCode
import com.pelratra.android.core.server.model.business.StaysConfigPropertyType
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.hotels.model.HotelSearchRequestDates
import com.pelratra.android.search.hotels.model.HotelSearchRequestPTC
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.SearchTarget
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationID
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.search.packages.model.StreamingPackageSearchRequest
import com.pelratra.android.elvavo.results.list.common.branded.BrandedInterstitials
import search.results2.PageSource
import java.time.LocalDate

class ElvaVoParamsSaver(private val lannenexComponentIdUtil: ComponentIdUtil,
                                       private val buildConfigHelper: AppConfiguration) :
    ElvaVoRequestHandler {

    companion object {
        /**
         * A trip counts as a round trip only when it has exactly two legs, and the leg at this
         * index supplies the checkout date.
         */
        private const val RETURN_LEG = 1
        private const val ROUND_TRIP_LEGS = 2
        /**
         * Every typed storage write in this class targets this submitted-request slot.
         */
        private val STORAGE_TYPE = SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST
    }

    /**
     * All four fields are written on every call, so an omitted argument is passed to storage as
     * null rather than skipped. Adult, child and room counts are not touched on this path.
     */
    private fun saveParamsToStorage(
        context: Context,
        location: StaysSearchRequestLocation? = null,
        checkInDate: LocalDate? = null,
        checkoutDate: LocalDate? = null,
        pinnedStayId: String? = null
    ) {
        SearchParamsStorage.saveStaysLocation(context, STORAGE_TYPE, location)
        SearchParamsStorage.saveHotelCheckinDate(context, STORAGE_TYPE, checkInDate)
        // The checkout always goes through validation, so storage never receives a null checkout
        // from this path.
        SearchParamsStorage.saveHotelCheckoutDate(context, STORAGE_TYPE, validateCheckoutDate(checkInDate, checkoutDate, location))
        SearchParamsStorage.saveStaysPinnedStayId(context, STORAGE_TYPE, pinnedStayId)
        SearchParamsStorage.clearHotelsLiveStore(context)
    }

    /**
     * In a weird world where we submit null params we still should be able to show a valid
     * checkout date.
     */
    private fun validateCheckoutDate(
        newCheckInDate: LocalDate?,
        newCheckoutDate: LocalDate?,
        location: StaysSearchRequestLocation?
    ): LocalDate {
        // The given checkout is kept only when it is non-null and differs from check-in. A missing
        // checkout, or a zero-night stay with both dates on the same day, falls back to the
        // default checkout after check-in. With no check-in at all, the default is counted from
        // the earliest date allowed for the location.
        return if (newCheckoutDate != null && newCheckoutDate != newCheckInDate) {
            newCheckoutDate
        } else {
            StaysDateHelper.getDefaultCheckoutDate(newCheckInDate ?: StaysDateHelper.getEarliestDateAllowed(location))
        }
    }

    /**
     * Only the HOTELS component type is invalidated.
     */
    override fun invalidateComponentId() {
        lannenexComponentIdUtil.invalidateComponentId(ComponentType.HOTELS)
    }

    override fun onCarsRequestSubmitted(context: Context, request: StreamingCarSearchRequest) {
        with(request.pickupLocation) {
            // The location kind is chosen in priority order: a non-blank address, then a non-empty
            // airport code, else the city. For a city, the name is cityName unless it is null or
            // empty; a cityName of "" falls back to searchFormPrimary.
            val (locationType, locationId, name) = when {
                !address.isNullOrBlank() -> Triple(LocationType.ADDRESS, StaysSearchRequestLocationIDSimple(address), searchFormPrimary)
                !airportCode.isNullOrEmpty() -> Triple(LocationType.AIRPORT, StaysSearchRequestLocationIDAirport(airportCode, airportApiCode),
                    searchFormPrimary)
                else -> Triple(
                    LocationType.CITY, StaysSearchRequestLocationIDSimple(cityId),
                    cityName?.ifEmpty { null } ?: searchFormPrimary
                )
            }

            // Pickup and dropoff dates become check-in and checkout. No pinned stay id is given,
            // so null is written for it.
            saveParamsToStorage(
                context, StaysSearchRequestLocation(displayName, shortDisplayName, name, searchFormSecondary,
                    timeZoneId = timeZoneId, cityName = cityName, locationType = locationType, locationID = locationId, cityIdForBuzz = cityId),
                request.pickupDate, request.dropoffDate
            )
        }
    }

    override fun onFlightsRequestSubmitted(context: Context, request: StreamingFlightSearchRequest) {
        // flexibleDateTrip is true only for multi-city trips.
        val flexibleDateTrip = request.tripType == StreamingFlightSearchRequest.TripType.MULTICITY

        var flightRequest: StreamingFlightSearchRequest? = request

        // multi-city trips and destinations without an airport code are not saved
        val destinationCode = if (flexibleDateTrip) null else flightRequest?.legs?.get(0)?.destination?.airportCode
        // Setting flightRequest to null turns the run block below into a no-op, so nothing is
        // written and no interstitial parameters are saved.
        flightRequest = if (flexibleDateTrip || destinationCode.isNullOrEmpty()) null else flightRequest

        flightRequest?.run {
            val destinationLeg = legs[0].destination
            val locationId = destinationLeg.requireAirportCode()
            // The city name is the display name only when both it and cityId are non-empty;
            // otherwise searchFormPrimary is used. This is the same condition that switches the
            // location to the city below.
            val name = destinationLeg.cityName?.takeIf { it.isNotEmpty() && !destinationLeg.cityId.isNullOrEmpty() }
                ?: destinationLeg.searchFormPrimary
            // Airport is the starting location kind, declared var so the city check can replace
            // both the kind and the id together.
            var (locationType: LocationType, staysSearchLocation: StaysSearchRequestLocationID) =
                LocationType.AIRPORT to StaysSearchRequestLocationIDAirport(
                    locationId,
                    destinationLeg.airportApiCode
                )

            // When both a city name and a city ID are known, search the city instead of the airport
            val cityId = destinationLeg.cityId
            if (!destinationLeg.cityName.isNullOrEmpty() && !cityId.isNullOrEmpty()) {
                locationType = LocationType.CITY
                staysSearchLocation = StaysSearchRequestLocationIDSimple(cityId)
            }

            val location = StaysSearchRequestLocation(
                destinationLeg.displayName, destinationLeg.shortDisplayName, name!!,
                destinationLeg.searchFormSecondary, timeZoneId = destinationLeg.timeZoneId,
                cityName = destinationLeg.cityName, locationType = locationType, locationID = staysSearchLocation, cityIdForBuzz = destinationLeg.cityId
            )

            val checkin: LocalDate = legs[0].departureDate

            // With exactly two legs, the return leg's departure date is the checkout. A one-way
            // trip instead gets the default checkout computed from its first-leg departure date.
            val checkout: LocalDate = if (legs.size == ROUND_TRIP_LEGS) {
                legs[RETURN_LEG].departureDate
            } else {
                StaysDateHelper.getDefaultCheckoutDate(checkin)
            }

            // No pinned stay id is passed, so the stored one is overwritten with null.
            saveParamsToStorage(context, location, checkin, checkout)

            if (buildConfigHelper.isMomondo) {
                BrandedInterstitials.saveHotelInterstitialParameters(context, location)
            }
        }
    }

    override fun onPackagesRequestSubmitted(context: Context, request: StreamingPackageSearchRequest) {
        val destination = request.destination
        // Maps each package destination type to a stays location id and kind. Airports keep their
        // API code alongside the id; every other saved kind uses the plain location id.
        val (locationId: StaysSearchRequestLocationID, locationType: LocationType) = when (destination.locationType) {
            PackageDestinationType.AIRPORT ->
                StaysSearchRequestLocationIDAirport(destination.locationID, destination.airportApiCode) to LocationType.AIRPORT

            PackageDestinationType.LANDMARK ->
                StaysSearchRequestLocationIDSimple(destination.locationID) to LocationType.LANDMARK

            PackageDestinationType.STAY ->
                StaysSearchRequestLocationIDSimple(destination.locationID) to LocationType.STAY

            // These three destination kinds have no stays counterpart here, so the method returns
            // before anything is written.
            PackageDestinationType.OFFICE, PackageDestinationType.DESCRIPTIVE, PackageDestinationType.CONTINENT -> {
                return
            }

            PackageDestinationType.CITY -> {
                StaysSearchRequestLocationIDSimple(destination.locationID) to LocationType.CITY
            }

            PackageDestinationType.REGION -> {
                StaysSearchRequestLocationIDSimple(destination.locationID) to LocationType.REGION
            }

            PackageDestinationType.FREE_REGION -> {
                StaysSearchRequestLocationIDSimple(destination.locationID) to LocationType.FREE_REGION
            }

            PackageDestinationType.NEIGHBORHOOD -> {
                StaysSearchRequestLocationIDSimple(destination.locationID) to LocationType.NEIGHBORHOOD
            }

            PackageDestinationType.COUNTRY -> {
                StaysSearchRequestLocationIDSimple(destination.locationID) to LocationType.COUNTRY
            }

            PackageDestinationType.ADDRESS -> {
                StaysSearchRequestLocationIDSimple(destination.locationID) to LocationType.ADDRESS
            }
        }

        val location = StaysSearchRequestLocation(
            destination.displayName,
            destination.shortDisplayName,
            destination.searchFormPrimary,
            destination.searchFormSecondary,
            timeZoneId = destination.timeZoneId,
            cityName = destination.cityName,
            locationType = locationType,
            locationID = locationId,
            cityIdForBuzz = destination.cityId
        )

        val selectedStay = request.selectedStay
        var pinnedStayId: String? = selectedStay?.stayId

        // The selected stay's id wins. When there is no selected stay, or it has no id, a STAY
        // destination pins its own location id; any other destination kind leaves the id null.
        if (selectedStay == null || pinnedStayId == null) {
            pinnedStayId = destination.takeIf { it.locationType == PackageDestinationType.STAY }?.locationID
        }

        // The strategy's start and end dates become check-in and checkout, and the checkout still
        // goes through validateCheckoutDate.
        val ralviLorStrategy = request.ralviLorStrategy
        saveParamsToStorage(
            context,
            location,
            ralviLorStrategy.startDate,
            ralviLorStrategy.endDate,
            pinnedStayId
        )
    }

    /**
     * Unlike the other handlers, this writes the given dates without checkout validation, and it
     * also stores party size, rooms, child ages and property types.
     */
    override fun persistStaysRequest(
        context: Context,
        location: StaysSearchRequestLocation?,
        dates: HotelSearchRequestDates,
        ptc: HotelSearchRequestPTC,
        deepLinkFilterState: String?,
        target: SearchTarget,
        pinnedResultId: String?,
        pageType: PageSource,
        propertyTypes: List<StaysConfigPropertyType?>?
    ){
        with(STORAGE_TYPE) {
            SearchParamsStorage.saveHotelCheckinDate(context, this, dates.checkIn)
            SearchParamsStorage.saveHotelCheckoutDate(context, this, dates.checkOut)
            SearchParamsStorage.saveHotelAdults(context, this, ptc.adultCount)
            SearchParamsStorage.saveHotelChildren(context, this, ptc.childCount)
            SearchParamsStorage.saveHotelNumRooms(context, this, ptc.roomCount)
            SearchParamsStorage.saveHotelChildAges(context, this, ptc.childAges)
            SearchParamsStorage.saveStaysPropertyTypes(context, this, propertyTypes)
            SearchParamsStorage.saveStaysPinnedStayId(context, this, pinnedResultId)
            SearchParamsStorage.clearHotelsLiveStore(context)
            // Only this path records the latest search timestamp; saveParamsToStorage does not.
            SearchParamsStorage.saveLatestSearchTimestamp(context)
            SearchParamsStorage.saveStaysLocation(context, this, location)
        }
        if (buildConfigHelper.isMomondo) {
            BrandedInterstitials.saveHotelInterstitialParameters(context, location)
        }
    }
}
