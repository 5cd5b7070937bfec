/*
 * Builds the home feed request from the user's last submitted searches. It reads car, flight,
 * hotel and package inputs from SearchParamsStorage, using fallback defaults where nothing was
 * stored. It also reads price-display preferences from ApplicationSettings. buildFeedRequest is
 * the entry point: it calls buildClientStateRequest, which runs one builder per vertical plus two
 * cross-sell builders. It then pairs the result with the syriVia value from the repository. Stored
 * price preferences are enum names that are parsed with valueOf and mapped through private
 * extensions onto internal enums, whose apiName strings go into the request. No state is kept
 * between calls beyond the constructor dependencies, so every call rereads storage and settings.
 */
package com.pelratra.android.frontdoor

import android.content.Context
import carpromos.CarsPromosInputSupport
import app.syrivia.CarSearchParameters
import syrivia.ClientStateRequest
import syrivia.CrossSellRequest
import syrivia.CrossSellSearchForm
import app.syrivia.FeedRequest
import app.syrivia.FlightSearchParameters
import app.syrivia.FlightSearchParameters.FlightLeg
import app.syrivia.HotelSearchParameters
import app.syrivia.PackageSearchParameters
import syrivia.SearchFormsRequest
import app.feed.FeedRequestFactory
import app.search.location.CabinClass
import app.search.location.IrisNamedPoint
import app.search.location.PassengerType
import app.search.location.SearchLocation2
import app.settings.ApplicationSettings
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.common.car.search.model.business.CarPriceDisplayMode
import com.pelratra.android.lorrazo.network.LorraZoRepository
import com.pelratra.android.preferences.PriceDisplayMode as FlightPriceDisplayMode
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.TripType
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import com.pelratra.android.search.flight.data.model.toIrisLocation
import com.pelratra.android.search.flight.data.model.toSearchLocation
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.PriceDisplayMode
import com.pelratra.android.search.packages.model.FrenchFlexDaysStrategy
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.params.SearchParamsStorage
import com.pelratra.android.elvavo.params.SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST
import com.pelratra.android.elvavo.params.ptc.PackagePTCDelegate
import com.pelratra.android.elvavo.results.filters.flight.stops.StopsFilterType
import java.time.LocalDate

/**
 * Exposed through FeedRequestFactory. appContext is needed only because each SearchParamsStorage
 * getter takes a Context, and carsPromosInputSupport supplies default car dates.
 */
class FrontdoorFeedRequestBuilder(
    private val appContext: Context,
    private val appConfig: AppFeatureConfig,
    private val applicationSettings: ApplicationSettings,
    private val dynamicUnitRepository: LorraZoRepository,
    private val carsPromosInputSupport: CarsPromosInputSupport,
) : FeedRequestFactory {

    /**
     * Only apiName reaches the request; the constant names describe the meaning on the client
     * side.
     */
    @Suppress("EnumEntryName", "unused")
    internal enum class HotelPriceOption(
        val apiName: String,
    ) {
        TOTAL("total"),
        PER_NIGHT("nightly-base"),
        PER_NIGHT_PLUS_TAXES_AND_FEES("nightly-total"),
    }

    /**
     * The when has no else branch, so it must cover every PriceDisplayMode constant. For example,
     * NIGHTLY_TAXES becomes PER_NIGHT_PLUS_TAXES_AND_FEES, which is sent as "nightly-total".
     */
    private fun PriceDisplayMode.toApiString() = when (this) {
        PriceDisplayMode.NIGHTLY_BASE -> HotelPriceOption.PER_NIGHT
        PriceDisplayMode.NIGHTLY_TAXES -> HotelPriceOption.PER_NIGHT_PLUS_TAXES_AND_FEES
        PriceDisplayMode.TOTAL_TAXES -> HotelPriceOption.TOTAL
    }

    @Suppress("EnumEntryName", "unused")
    internal enum class CarPriceOption(
        val apiName: String,
    ) {
        PER_DAY_BASE("perDayBase"),
        PER_DAY_TOTAL("perDayTotal"),
        TOTAL("total"),
    }

    /**
     * Exhaustive over the two CarPriceDisplayMode constants: DAILY_TAXES is sent as "perDayTotal"
     * and TOTAL_TAXES as "total".
     */
    private fun CarPriceDisplayMode.toApiString() = when (this) {
        CarPriceDisplayMode.DAILY_TAXES -> CarPriceOption.PER_DAY_TOTAL
        CarPriceDisplayMode.TOTAL_TAXES -> CarPriceOption.TOTAL
    }

    @Suppress("EnumEntryName", "unused")
    internal enum class FlightPriceOption(
        val apiName: String,
    ) {
        PER_PERSON("per-person"),
        TOTAL("total"),
    }

    /**
     * Only PERSON_TAXES gives "per-person". Because of the else branch, every other mode,
     * including any constant added later, is sent as "total".
     */
    private fun FlightPriceDisplayMode.toApiString() = when (this) {
        FlightPriceDisplayMode.PERSON_TAXES -> FlightPriceOption.PER_PERSON
        else -> FlightPriceOption.TOTAL
    }

    /**
     * Used only as the unit label for package child ages in buildFormPackagesRequest.
     */
    @Suppress("EnumEntryName", "unused")
    internal enum class PassengerPriceOption(
        val apiName: String,
    ) {
        PER_PERSON("per-person"),
    }

    /**
     * location is passed through to ClientStateRequest unchanged and may be null. All four search
     * forms and both cross-sell forms are built on every call.
     */
    private fun buildClientStateRequest(location: IrisNamedPoint?): ClientStateRequest {
        val carsRequest = buildSearchFormCarsRequest()
        val flightsRequest = buildSearchFormFlightsRequest()
        val hotelsRequest = buildSearchFormHotelsRequest()
        // The package form is always built, so its storage reads always run; takeIf only discards
        // the result, leaving packages null when Feature_Package_Search is off.
        val packagesRequest = buildFormPackagesRequest().takeIf { appConfig.Feature_Package_Search() }
        val searchForms = SearchFormsRequest(
            cars = carsRequest,
            flights = flightsRequest,
            hotels = hotelsRequest,
            packages = packagesRequest,
        )
        val crossSell = CrossSellRequest(
            cars = buildCrossSellSearchFormCarsRequest(),
            hotels = buildCrossSellSearchFormHotelsRequest(),
        )

        return ClientStateRequest(location, searchForms, crossSell)
    }

    /**
     * valueOf throws IllegalArgumentException when the stored string is not the exact name of a
     * CarPriceDisplayMode constant. That failure propagates out of buildFeedRequest.
     */
    private fun buildCrossSellSearchFormCarsRequest(): CrossSellSearchForm {
        @Suppress("DEPRECATION")
        val carsPriceOption = applicationSettings.selectedCarsPriceOption
        val carsPriceDisplayMode = CarPriceDisplayMode.valueOf(carsPriceOption).toApiString()
        return CrossSellSearchForm(carsPriceDisplayMode.apiName)
    }

    /**
     * Reads the same hotel setting as buildSearchFormHotelsRequest, so the cross-sell form and the
     * hotel search form always carry the same price mode string.
     */
    private fun buildCrossSellSearchFormHotelsRequest(): CrossSellSearchForm {
        @Suppress("DEPRECATION")
        val hotelsPriceOption = applicationSettings.selectedHotelsPriceOption
        val hotelPriceDisplayMode = PriceDisplayMode.valueOf(hotelsPriceOption).toApiString()
        return CrossSellSearchForm(hotelPriceDisplayMode.apiName)
    }

    /**
     * One-to-one mapping between the flight search model's cabin enum and the feed's CabinClass.
     * Because it is exhaustive, a new CabinType constant will not compile until it is added here.
     */
    private fun buildFlightCabinClassParam(cabinClass: CabinType): CabinClass {
        return when (cabinClass) {
            CabinType.ECONOMY -> CabinClass.ECONOMY
            CabinType.PREMIUM_ECONOMY -> CabinClass.PREMIUM_ECONOMY
            CabinType.BUSINESS -> CabinClass.BUSINESS
            CabinType.FIRST -> CabinClass.FIRST
        }
    }

    /**
     * Each nullable input gives a null field rather than skipping the leg. Airports are converted
     * first with toIrisLocation and then with toSearchLocation, and the flex option is sent by its
     * apiKey.
     */
    private fun buildFlightLegParam(
        origin: FlightSearchAirportParams?,
        destination: FlightSearchAirportParams?,
        departureDate: LocalDate?,
        flexOption: DatePickerFlexibleDateOption?,
    ): FlightLeg {
        return FlightLeg(
            origin = origin?.toIrisLocation()?.toSearchLocation(),
            destination = destination?.toIrisLocation()?.toSearchLocation(),
            departureDate = departureDate,
            flexMode = flexOption?.apiKey,
        )
    }

    // One entry per passenger, grouped by passenger type in a fixed order.
    private fun buildFlightPassengersParam(ptcParams: AbstractPTCParams): List<PassengerType> {
        // PassengerType.X.let { { it } } builds a lambda that always returns X, so
        // generateSequence yields that type forever and take(count) cuts it to the stored count.
        // For example, 2 adults and 1 lap infant give [ADULT, ADULT, LAP_INFANT]. A count of zero
        // adds nothing, and a negative count makes take throw IllegalArgumentException.
        return generateSequence(PassengerType.ADULT.let { { it } }).take(ptcParams.adultsCount)
            .plus(generateSequence(PassengerType.STUDENT.let { { it } }).take(ptcParams.studentsCount))
            .plus(generateSequence(PassengerType.SENIOR.let { { it } }).take(ptcParams.seniorsCount))
            .plus(generateSequence(PassengerType.YOUTH.let { { it } }).take(ptcParams.youthsCount))
            .plus(generateSequence(PassengerType.CHILD.let { { it } }).take(ptcParams.childrenCount))
            .plus(generateSequence(PassengerType.SEAT_INFANT.let { { it } })
                .take(ptcParams.seatInfantsCount))
            .plus(generateSequence(PassengerType.LAP_INFANT.let { { it } })
                .take(ptcParams.lapInfantsCount))
            .toList()
    }

    /**
     * Reads the submitted package search. When nothing was stored, origin, destination and flex
     * are null, adults default to 2, and each of the three child age slots defaults to 0.
     */
    private fun buildFormPackagesRequest(): PackageSearchParameters {
        val packageOrigin =
            SearchParamsStorage.getPackageOrigin(appContext, SUBMITTED_REQUEST, null)
        val packageDestination = SearchParamsStorage.getPackageDestination(
            appContext,
            SUBMITTED_REQUEST,
            null
        )
        // A single flex object supplies departure date, return date and length of stay. When it is
        // null, all three fields are null.
        val packageRalviLorOption =
            SearchParamsStorage.getPackageFlex(appContext, SUBMITTED_REQUEST, null)
        val adultsCount = SearchParamsStorage.getPackageAdults(
            appContext,
            SUBMITTED_REQUEST,
            2
        )
        val childAge1 = SearchParamsStorage.getPackageChild1(
            appContext,
            SUBMITTED_REQUEST,
            0
        )
        val childAge2 = SearchParamsStorage.getPackageChild2(
            appContext,
            SUBMITTED_REQUEST,
            0
        )
        val childAge3 = SearchParamsStorage.getPackageChild3(
            appContext,
            SUBMITTED_REQUEST,
            0
        )
        // The child count comes from the delegate's own counting of the three age slots, not from
        // a separately stored count, so the count and the ages always come from the same data.
        val ptcDelegate = PackagePTCDelegate(adultsCount, childAge1, childAge2, childAge3, 0)
        val childrenCount = ptcDelegate.childrenCount
        // flexDays is set only for a FrenchFlexDaysStrategy and is null for any other flex option.
        // packageChildAges come from the delegate too, which skips empty (0) slots.
        return PackageSearchParameters(
            packageOrigin?.let { SearchLocation2(it) },
            packageDestination?.let { SearchLocation2(it) },
            departureDate = packageRalviLorOption?.startDate,
            returnDate = packageRalviLorOption?.endDate,
            travelTime = packageRalviLorOption?.lengthOfStay,
            flexDays = (packageRalviLorOption as? FrenchFlexDaysStrategy)?.flexDays,
            adultCount = adultsCount,
            numPackageChildren = childrenCount,
            childAges = ptcDelegate.childAges,
            packageChildAgesUnit = PassengerPriceOption.PER_PERSON.apiName,
        )
    }

    /**
     * Builds the car search form. Locations and driver age are null when not stored, and the
     * pickup and dropoff times come from stored values or generated defaults.
     */
    private fun buildSearchFormCarsRequest(): CarSearchParameters {
        val pickupLocation = SearchParamsStorage.getCarPickupLocation(
            appContext,
            SUBMITTED_REQUEST,
            null
        )
        val dropoffLocation = SearchParamsStorage.getCarDropoffLocation(
            appContext,
            SUBMITTED_REQUEST,
            null
        )
        // Default dates are generated from the pickup location, which may be null, before storage
        // is checked. They are computed on every call, even when stored dates exist. first is the
        // pickup default and second the dropoff default.
        val defaultDates = carsPromosInputSupport.generateDatesForCarsPromos(pickupLocation)
        val pickupDateTime = SearchParamsStorage.getCarPickupDateTime(
            appContext,
            SUBMITTED_REQUEST,
            defaultDates.first
        )
        val dropoffDateTime = SearchParamsStorage.getCarDropoffDateTime(
            appContext,
            SUBMITTED_REQUEST,
            defaultDates.second
        )
        val driverAge = SearchParamsStorage.getCarDriverAge(appContext, SUBMITTED_REQUEST, null)
        val carsPriceOption = applicationSettings.selectedCarsPriceOption
        val carsPriceDisplayMode = CarPriceDisplayMode.valueOf(carsPriceOption).toApiString()
        // Only the hour of each date-time is sent, so minutes are dropped: a 10:30 pickup is sent
        // as startTime 10.
        return CarSearchParameters(
            originLocation = pickupLocation?.let { SearchLocation2(it) },
            destinationLocation = dropoffLocation?.let { SearchLocation2(it) },
            startDate = pickupDateTime?.toLocalDate(),
            startTime = pickupDateTime?.hour,
            endDate = dropoffDateTime?.toLocalDate(),
            endTime = dropoffDateTime?.hour,
            driverAge = driverAge,
            pricePresentation = carsPriceDisplayMode.apiName,
        )
    }

    /**
     * Builds the flight search form. Trip type, multi-city legs, stops and bag counts use getters
     * that take no storage type, while the other values are read from SUBMITTED_REQUEST.
     */
    private fun buildSearchFormFlightsRequest(): FlightSearchParameters {
        // When no trip type is stored, the form is built as ROUNDTRIP.
        val tripType = SearchParamsStorage.getFlightSearchParamsPageType(
            appContext,
            TripType.ROUNDTRIP
        )
        val departure =
            SearchParamsStorage.getFlightOrigin(appContext, SUBMITTED_REQUEST, null)
        val arrival =
            SearchParamsStorage.getFlightDestination(appContext, SUBMITTED_REQUEST, null)
        var departureDate = SearchParamsStorage.getFlightDepartureDate(
            appContext,
            SUBMITTED_REQUEST,
            null
        )
        val departureFlex = SearchParamsStorage.getFlightDepartureFlex(
            appContext,
            SUBMITTED_REQUEST,
            null
        )
        var returnDate =
            SearchParamsStorage.getFlightReturnDate(appContext, SUBMITTED_REQUEST, null)
        val returnFlex =
            SearchParamsStorage.getFlightReturnFlex(appContext, SUBMITTED_REQUEST, null)
        val multiCityLegs =
            SearchParamsStorage.getFlightMulticityLegs(appContext, arrayListOf())
        // When no passenger mix is stored, a single adult is assumed, which gives the passenger
        // list [ADULT].
        val ptcParams =
            SearchParamsStorage.getFlightPtcParams(
                appContext,
                SUBMITTED_REQUEST,
                PTCParams.singleAdult()
            )
        val cabinClass =
            SearchParamsStorage.getFlightCabinClass(appContext, SUBMITTED_REQUEST, null)
        val stopsType = SearchParamsStorage.getFlightSearchParamsStopsFilterType(
            appContext,
            StopsFilterType.ANY
        )
        val carryOnBags = SearchParamsStorage.getCarryOnBagsCount(
            appContext,
            0
        )
        val checkedBags = SearchParamsStorage.getCheckedBagsCount(
            appContext,
            0
        )
        val legs = mutableListOf<FlightLeg>()
        // This setting goes through the same valueOf parsing as the other price modes, so an
        // unrecognised name throws here too.
        val flightsPriceOption = applicationSettings.flightsPriceOptionNoInfantLapOverride
        val flightPriceDisplayMode = FlightPriceDisplayMode.valueOf(flightsPriceOption).toApiString()

        // Fall back to default dates when none were submitted.
        if (tripType == TripType.ONEWAY && departureDate == null) {
            departureDate = LocalDate.now().plusDays(30)
        } else if (tripType != TripType.ONEWAY && departureDate == null && returnDate == null) {
            // Worked example for ROUNDTRIP: departure is today plus 30 days and return is today
            // plus 37. For MULTICITY the gap is 3 days instead of 7.
            departureDate = LocalDate.now().plusDays(30)
            returnDate =
                departureDate.plusDays(if (tripType == TripType.MULTICITY) 3 else 7)
        }
        // The number of legs follows the trip type: one for ONEWAY, two for ROUNDTRIP, and one per
        // stored leg for MULTICITY. An empty multi-city list therefore sends no legs.
        when (tripType) {
            TripType.ONEWAY -> legs.add(
                buildFlightLegParam(
                    departure,
                    arrival,
                    departureDate,
                    departureFlex
                )
            )

            TripType.ROUNDTRIP -> {
                legs.add(buildFlightLegParam(departure, arrival, departureDate, departureFlex))
                // The return leg reuses the same two airports with origin and destination swapped,
                // paired with the return date and the return flex option.
                legs.add(buildFlightLegParam(arrival, departure, returnDate, returnFlex))
            }

            // Multi-city legs carry their own dates and flex options, so the fallback dates
            // computed above are not used in this branch.
            TripType.MULTICITY -> legs.addAll(
                multiCityLegs.map { multicityLeg ->
                    buildFlightLegParam(
                        origin = multicityLeg.origin,
                        destination = multicityLeg.destination,
                        departureDate = multicityLeg.departureDate,
                        flexOption = multicityLeg.departureFlex
                    )
                }
            )
        }
        val passengers = buildFlightPassengersParam(ptcParams)
        return FlightSearchParameters(
            legs = legs,
            passengers = passengers,
            cabinClass = cabinClass?.let { buildFlightCabinClassParam(it) },
            checkedBags = checkedBags,
            carryOnBags = carryOnBags,
            stops = when (stopsType) {
                // Only NONSTOP maps to NONSTOP. Every other filter type, including the default
                // ANY, is sent as UP_TO_ONE_STOP.
                StopsFilterType.NONSTOP -> FlightSearchParameters.Stops.NONSTOP
                else -> FlightSearchParameters.Stops.UP_TO_ONE_STOP
            },
            priceDisplayMode = flightPriceDisplayMode.apiName
        )
    }

    /**
     * Builds the hotel search form. Without stored values it searches from today to tomorrow for 1
     * room and 2 adults with no children.
     */
    private fun buildSearchFormHotelsRequest(): HotelSearchParameters {
        val location = SearchParamsStorage.getStaysSearchLocation(
            appContext,
            SUBMITTED_REQUEST,
            null
        )
        // Reading the current date once keeps the two defaults exactly one day apart, even if the
        // call runs across midnight.
        val today = LocalDate.now()
        val rawCheckInDate = SearchParamsStorage.getHotelCheckinDate(
            appContext,
            SUBMITTED_REQUEST,
            today
        )
        val rawCheckOutDate = SearchParamsStorage.getHotelCheckoutDate(
            appContext,
            SUBMITTED_REQUEST,
            today.plusDays(1)
        )
        // checkIn and checkOut are taken from HotelsDatesData after ensureConsistentState, not
        // from the raw stored values.
        val checkDates = HotelsDatesData(rawCheckInDate, rawCheckOutDate).ensureConsistentState()
        val numRooms =
            SearchParamsStorage.getHotelNumRooms(appContext, SUBMITTED_REQUEST, 1)
        val adultCount = SearchParamsStorage.getHotelAdults(appContext, SUBMITTED_REQUEST, 2)
        // The children count and the child ages are read separately and sent as stored. Nothing
        // here checks that the number of ages matches the count.
        val childrenCount =
            SearchParamsStorage.getHotelChildren(appContext, SUBMITTED_REQUEST, 0)
        val childrenAges =
            SearchParamsStorage.getHotelChildAges(appContext, SUBMITTED_REQUEST, mutableListOf())
        val hotelDisplayPriceMode = applicationSettings.selectedHotelsPriceOption
        val hotelPriceDisplayMode =
            PriceDisplayMode.valueOf(hotelDisplayPriceMode).toApiString()
        return HotelSearchParameters(
            searchLocation = location?.let { SearchLocation2(it) },
            checkInDate = checkDates.checkIn,
            checkOutDate = checkDates.checkOut,
            roomCount = numRooms,
            adultCount = adultCount,
            childrenCount = childrenCount,
            childAges = childrenAges.toList(),
            priceDisplayMode = hotelPriceDisplayMode.apiName,
        )
    }

    /**
     * Each call rereads every stored search and setting, so the request reflects whatever was last
     * submitted.
     */
    override fun buildFeedRequest(location: IrisNamedPoint?): FeedRequest {
        return FeedRequest(
            syriVia = dynamicUnitRepository.buildSyriVia(),
            clientState = buildClientStateRequest(location),
        )
    }
}
