/*
 * Holds one price-alert creation request for hotels, flights or cars, and carries it in two forms:
 * JSON field names for Gson, and key-value storage in a JobBundle. Each secondary constructor is a
 * preset for one alert kind. It fills only the fields that kind uses, picks the alert type, and
 * chooses delivery channels from the login state. writeToPersistableBundle and the JobBundle
 * constructor are a matched pair: every field written under a companion key is read back under
 * that same key. Nullable ints, booleans and dates are left out when null and read back as null
 * when their key is absent.
 */
package com.pelratra.android.pricealerts.model

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.common.models.RalviLorKey
import com.pelratra.android.core.io.NoonUTCDateTypeAdapter
import com.pelratra.android.core.jobs.JobBundle
import com.pelratra.android.core.toolkit.io.CommaSeparatedStringListTypeAdapter
import com.pelratra.android.core.util.CanonicalDateFormats
import kotlinx.parcelize.Parcelize
import java.time.LocalDate

@Parcelize
data class PriceAlertCreationRequest(

    @SerializedName("deliveryType")
    val deliveryTypeKeys: List<NotificationType>,
    @SerializedName("frequency")
    val deliveryFrequencyKey: PriceAlertFrequency,
    @SerializedName("currencyCode")
    val currencyCode: String,
    @SerializedName("alertType")
    val alertType: PriceAlertType,
    @SerializedName("maxPrice")
    val maximumPrice: Int? = null,
    @JsonAdapter(NoonUTCDateTypeAdapter::class)
    @SerializedName("departDate")
    val departureOrCheckInOrPickupDate: LocalDate? = null,
    @JsonAdapter(NoonUTCDateTypeAdapter::class)
    @SerializedName("returnDate")
    val returnOrCheckoutOrDropOffDate: LocalDate? = null,
    @SerializedName("cityId")
    val hotelsCityId: String? = null,
    @SerializedName("hotelId")
    val hotelsHotelId: String? = null,
    @SerializedName("rooms")
    val hotelsRoomCount: Int? = null,
    @SerializedName("hotelTravellers")
    val hotelsGuestCount: Int? = null,
    @SerializedName("stars")
    val hotelsMinimumStarRating: Int? = null,
    @SerializedName("baseAirportCode")
    val originOrPickupAirportCode: String? = null,
    @SerializedName("destinationAirportCode")
    val destinationOrDropOffAirportCode: String? = null,
    // flights-specific fields
    @SerializedName("oneWay")
    val isFlightsOneWay: Boolean? = null,
    @SerializedName("stops")
    val flightsStopsKeys: List<String>? = null,
    @SerializedName("travelersAdult")
    val flightsAdultCount: Int? = null,
    @SerializedName("travelersStudent")
    val flightsStudentCount: Int? = null,
    @SerializedName("travelersSenior")
    val flightsSeniorCount: Int? = null,
    @SerializedName("travelersYouth")
    val flightsYouthCount: Int? = null,
    @SerializedName("travelersChild")
    val flightsChildCount: Int? = null,
    @SerializedName("travelersSeatInfant")
    val flightsSeatInfantCount: Int? = null,
    @SerializedName("travelersLapInfant")
    val flightsLapInfantCount: Int? = null,
    @SerializedName("cabinClass")
    val flightsCabinClass: PriceAlertCabinClass? = null,
    @SerializedName("travelMonthCode")
    val flightsTimeFrameKey: String? = null,
    @SerializedName("region")
    val flightsDestination: PriceAlertDestination? = null,
    @SerializedName("departDateFlex")
    val departureDateFlex: RalviLorKey? = null,
    @SerializedName("returnDateFlex")
    val returnDateFlex: RalviLorKey? = null,
    // cars-specific fields
    @SerializedName("pickupCityId")
    val carsPickupCTID: String? = null,
    @SerializedName("dropoffCityId")
    val carsDropOffCTID: String? = null,
    @SerializedName("pickupTime")
    val carsPickupTime: Int? = null,
    @SerializedName("dropoffTime")
    val carsDropOffTime: Int? = null,
    @JsonAdapter(CommaSeparatedStringListTypeAdapter::class)
    @SerializedName("carTypes")
    val carTypes: List<String>? = null,
    @SerializedName("departureTakeoffTimeMax")
    val departureTakeoffTimeMax: String? = null,
    @SerializedName("departureTakeoffTimeMin")
    val departureTakeoffTimeMin: String? = null,
    @SerializedName("arrivalLandingTimeMax")
    val arrivalLandingTimeMax: String? = null,
    @SerializedName("arrivalLandingTimeMin")
    val arrivalLandingTimeMin: String? = null,
    @SerializedName("airlines")
    val airlines: List<String>? = null,
    @SerializedName("checkedBags")
    val checkedBags: Int? = null,
    @SerializedName("carryOnBags")
    val carryOnBags: Int? = null,
    @SerializedName("flexOption")
    val flexOption: String? = null
) : Parcelable, PriceAlertMarker {

    // Hotel preset: sets alertType to HOTELS_EXACT_DATES and maps check-in and check-out onto the
    // shared date fields. City and hotel ids may both be null. Room and guest counts are required
    // here, while price and star rating are optional. The flex fields are not set, so they stay
    // null, unlike the flight presets, which set them to EXACT.
    constructor(
        isUserLoggedIn: Boolean,
        deliveryFrequencyKey: PriceAlertFrequency,
        currencyCode: String,
        checkIn: LocalDate,
        checkOut: LocalDate,
        cityId: String?,
        hotelId: String?,
        roomCount: Int,
        guestCount: Int,
        maximumPrice: Int?,
        minimumStarRating: Int?
    ) : this(
        deliveryTypeKeys = if (isUserLoggedIn) {
            // A logged-in user gets email plus push; otherwise the list holds push only. For
            // example, isUserLoggedIn = false yields [PUSH_NOTIFICATION]. Every preset below
            // repeats this same choice.
            listOf(NotificationType.EMAIL, NotificationType.PUSH_NOTIFICATION)
        } else {
            listOf(NotificationType.PUSH_NOTIFICATION)
        },
        deliveryFrequencyKey = deliveryFrequencyKey,
        currencyCode = currencyCode,
        alertType = PriceAlertType.HOTELS_EXACT_DATES,
        maximumPrice = maximumPrice,
        departureOrCheckInOrPickupDate = checkIn,
        returnOrCheckoutOrDropOffDate = checkOut,
        hotelsCityId = cityId,
        hotelsHotelId = hotelId,
        hotelsRoomCount = roomCount,
        hotelsGuestCount = guestCount,
        hotelsMinimumStarRating = minimumStarRating
    )

    // Exact-dates flight preset. returnDate may be null alongside isOneWay. The isNonStopOnly flag
    // becomes the stops list ["nonstop"] when true, and null when false, which means no stop
    // filter is sent. Both date flex fields are forced to EXACT.
    constructor(
        isUserLoggedIn: Boolean,
        deliveryFrequencyKey: PriceAlertFrequency,
        currencyCode: String,
        originAirportCode: String,
        destinationAirportCode: String,
        departureDate: LocalDate,
        returnDate: LocalDate?,
        isOneWay: Boolean,
        isNonStopOnly: Boolean,
        adultCount: Int,
        studentCount: Int,
        seniorCount: Int,
        youthCount: Int,
        childCount: Int,
        seatInfantCount: Int,
        lapInfantCount: Int,
        cabinClass: PriceAlertCabinClass,
        maximumPrice: Int?
    ) : this(
        deliveryTypeKeys = if (isUserLoggedIn) {
            listOf(NotificationType.EMAIL, NotificationType.PUSH_NOTIFICATION)
        } else {
            listOf(NotificationType.PUSH_NOTIFICATION)
        },
        deliveryFrequencyKey = deliveryFrequencyKey,
        currencyCode = currencyCode,
        alertType = PriceAlertType.FLIGHTS_EXACT_DATES,
        maximumPrice = maximumPrice,
        departureOrCheckInOrPickupDate = departureDate,
        returnOrCheckoutOrDropOffDate = returnDate,
        originOrPickupAirportCode = originAirportCode,
        destinationOrDropOffAirportCode = destinationAirportCode,
        isFlightsOneWay = isOneWay,
        flightsStopsKeys = if (isNonStopOnly) FLIGHTS_STOPS_NONSTOP else null,
        flightsAdultCount = adultCount,
        flightsStudentCount = studentCount,
        flightsSeniorCount = seniorCount,
        flightsYouthCount = youthCount,
        flightsChildCount = childCount,
        flightsSeatInfantCount = seatInfantCount,
        flightsLapInfantCount = lapInfantCount,
        flightsCabinClass = cabinClass,
        departureDateFlex = RalviLorKey.EXACT,
        returnDateFlex = RalviLorKey.EXACT
    )

    // Flight preset for a route searched over a time frame instead of dates: no dates are set.
    // Both the alert type and the month code come from the given TimeFrame, so the TimeFrame alone
    // decides which lowest-fares type is sent.
    constructor(
        isUserLoggedIn: Boolean,
        deliveryFrequencyKey: PriceAlertFrequency,
        currencyCode: String,
        originAirportCode: String,
        destinationAirportCode: String,
        isNonStopOnly: Boolean,
        timeFrame: TimeFrame,
        maximumPrice: Int?
    ) : this(
        deliveryTypeKeys = if (isUserLoggedIn) {
            listOf(NotificationType.EMAIL, NotificationType.PUSH_NOTIFICATION)
        } else {
            listOf(NotificationType.PUSH_NOTIFICATION)
        },
        deliveryFrequencyKey = deliveryFrequencyKey,
        currencyCode = currencyCode,
        alertType = timeFrame.lowestFaresAlertType,
        maximumPrice = maximumPrice,
        originOrPickupAirportCode = originAirportCode,
        destinationOrDropOffAirportCode = destinationAirportCode,
        flightsStopsKeys = if (isNonStopOnly) FLIGHTS_STOPS_NONSTOP else null,
        flightsTimeFrameKey = timeFrame.timeFrameString,
        departureDateFlex = RalviLorKey.EXACT,
        returnDateFlex = RalviLorKey.EXACT
    )

    // Car preset: sets the type to CAR_ALERT_EXACT_DATES. Pickup and drop-off can be given as city
    // ids, airport codes or both; all four are nullable and passed through unchanged. The airport
    // codes share the fields flights use for origin and destination. Unlike the other presets,
    // this one takes no maximumPrice, so that field stays null. Pickup and drop-off times are
    // stored as plain ints.
    constructor(
        isUserLoggedIn: Boolean,
        currencyCode: String,
        pickupDate: LocalDate,
        dropOffDate: LocalDate,
        pickupCity: String?,
        dropOffCity: String?,
        pickupAirportCode: String?,
        dropOffAirportCde: String?,
        pickTime: Int,
        dropTime: Int,
        carTypes: List<String>?,
        deliveryFrequencyKey: PriceAlertFrequency
    ) : this(
        deliveryTypeKeys = if (isUserLoggedIn) {
            listOf(NotificationType.EMAIL, NotificationType.PUSH_NOTIFICATION)
        } else {
            listOf(NotificationType.PUSH_NOTIFICATION)
        },
        deliveryFrequencyKey = deliveryFrequencyKey,
        currencyCode = currencyCode,
        alertType = PriceAlertType.CAR_ALERT_EXACT_DATES,
        departureOrCheckInOrPickupDate = pickupDate,
        returnOrCheckoutOrDropOffDate = dropOffDate,
        originOrPickupAirportCode = pickupAirportCode,
        destinationOrDropOffAirportCode = dropOffAirportCde,
        carsPickupCTID = pickupCity,
        carsDropOffCTID = dropOffCity,
        carsPickupTime = pickTime,
        carsDropOffTime = dropTime,
        carTypes = carTypes
    )

    // Top-destinations flight preset: it has only an origin and a time frame, with no destination
    // airport, and the TimeFrame supplies the top-cities alert type. A WORLD_CITIES destination is
    // stored as null, so no region is set, while any other destination is kept. For example,
    // WORLD_CITIES gives flightsDestination = null.
    constructor(
        isUserLoggedIn: Boolean,
        deliveryFrequencyKey: PriceAlertFrequency,
        currencyCode: String,
        originAirportCode: String,
        isNonStopOnly: Boolean,
        timeFrame: TimeFrame,
        destination: PriceAlertDestination,
        maximumPrice: Int?
    ) : this(
        deliveryTypeKeys = if (isUserLoggedIn) {
            listOf(NotificationType.EMAIL, NotificationType.PUSH_NOTIFICATION)
        } else {
            listOf(NotificationType.PUSH_NOTIFICATION)
        },
        deliveryFrequencyKey = deliveryFrequencyKey,
        currencyCode = currencyCode,
        alertType = timeFrame.topCitiesAlertType,
        maximumPrice = maximumPrice,
        originOrPickupAirportCode = originAirportCode,
        flightsStopsKeys = if (isNonStopOnly) FLIGHTS_STOPS_NONSTOP else null,
        flightsTimeFrameKey = timeFrame.timeFrameString,
        flightsDestination = if (destination == PriceAlertDestination.WORLD_CITIES) null else destination,
        departureDateFlex = RalviLorKey.EXACT,
        returnDateFlex = RalviLorKey.EXACT
    )

    // Full exact-dates flight preset with filter options. The flex ids, time windows, airlines,
    // bag counts and flexOption are passed through as given and may be null. The stops list
    // follows the rule at the flightsStopsKeys argument.
    constructor(
        isUserLoggedIn: Boolean,
        deliveryFrequencyKey: PriceAlertFrequency,
        currencyCode: String,
        originAirportCode: String,
        destinationAirportCode: String,
        departureDate: LocalDate,
        returnDate: LocalDate?,
        isOneWay: Boolean,
        isNonStopOnly: Boolean,
        adultCount: Int,
        studentCount: Int,
        seniorCount: Int,
        youthCount: Int,
        childCount: Int,
        seatInfantCount: Int,
        lapInfantCount: Int,
        cabinClass: PriceAlertCabinClass,
        maximumPrice: Int?,
        departureFlexId: RalviLorKey?,
        returnFlexId: RalviLorKey?,
        departureTakeoffTimeMax: String?,
        departureTakeoffTimeMin: String?,
        arrivalLandingTimeMax: String?,
        arrivalLandingTimeMin: String?,
        flightsStopsKeys: List<String>?,
        airlines: List<String>?,
        checkedBags: Int?,
        carryOnBags: Int?,
        flexOption: String?
    ) : this(
        deliveryTypeKeys = if (isUserLoggedIn) {
            listOf(NotificationType.EMAIL, NotificationType.PUSH_NOTIFICATION)
        } else {
            listOf(NotificationType.PUSH_NOTIFICATION)
        },
        deliveryFrequencyKey = deliveryFrequencyKey,
        currencyCode = currencyCode,
        alertType = PriceAlertType.FLIGHTS_EXACT_DATES,
        maximumPrice = maximumPrice,
        departureOrCheckInOrPickupDate = departureDate,
        returnOrCheckoutOrDropOffDate = returnDate,
        originOrPickupAirportCode = originAirportCode,
        destinationOrDropOffAirportCode = destinationAirportCode,
        isFlightsOneWay = isOneWay,
        flightsStopsKeys = if (isNonStopOnly) {
            // isNonStopOnly wins over any caller-supplied stops list. For example, true together
            // with a non-null flightsStopsKeys still yields ["nonstop"], and the caller's list is
            // dropped.
            FLIGHTS_STOPS_NONSTOP
        } else {
            // Used only when isNonStopOnly is false, and may be null.
            flightsStopsKeys
        },
        flightsAdultCount = adultCount,
        flightsStudentCount = studentCount,
        flightsSeniorCount = seniorCount,
        flightsYouthCount = youthCount,
        flightsChildCount = childCount,
        flightsSeatInfantCount = seatInfantCount,
        flightsLapInfantCount = lapInfantCount,
        flightsCabinClass = cabinClass,
        departureDateFlex = departureFlexId,
        returnDateFlex = returnFlexId,
        departureTakeoffTimeMax = departureTakeoffTimeMax,
        departureTakeoffTimeMin = departureTakeoffTimeMin,
        arrivalLandingTimeMax = arrivalLandingTimeMax,
        arrivalLandingTimeMin = arrivalLandingTimeMin,
        airlines = airlines,
        checkedBags = checkedBags,
        carryOnBags = carryOnBags,
        flexOption = flexOption
    )

    // Rebuilds a request written by writeToPersistableBundle, key for key. A missing delivery-type
    // array becomes an empty list. The !! on the frequency, currency and alert type makes a bundle
    // that lacks any of them throw instead of producing a request. NotificationType.valueOf throws
    // for a name that is not a constant, so stored names must match current enum names. The helper
    // readers are companion members because arguments to this(...) run before the instance exists
    // and cannot call instance methods.
    constructor(data: JobBundle) : this(
        deliveryTypeKeys = (data.getStringArray(KEY_DELIVERY_TYPE_KEYS) ?: arrayOf<String>()).map { NotificationType.valueOf(it!!) },
        deliveryFrequencyKey = data.getEnum(KEY_DELIVERY_FREQUENCY_KEY, PriceAlertFrequency::class.java)!!,
        currencyCode = data.getString(KEY_CURRENCY_CODE)!!,
        alertType = data.getEnum(KEY_ALERT_TYPE, PriceAlertType::class.java)!!,
        maximumPrice = data.getNullableInt(KEY_MAXIMUM_PRICE),
        departureOrCheckInOrPickupDate = data.getNullableCanonicalDate(KEY_DEPARTURE_OR_CHECK_IN_OR_PICKUP_DATE),
        returnOrCheckoutOrDropOffDate = data.getNullableCanonicalDate(KEY_RETURN_OR_CHECKOUT_OR_DROP_OFF_DATE),
        hotelsCityId = data.getString(KEY_HOTELS_CITY_ID),
        hotelsHotelId = data.getString(KEY_HOTELS_HOTEL_ID),
        hotelsRoomCount = data.getNullableInt(KEY_HOTELS_ROOM_COUNT),
        hotelsGuestCount = data.getNullableInt(KEY_HOTELS_GUEST_COUNT),
        hotelsMinimumStarRating = data.getNullableInt(KEY_HOTELS_MINIMUM_STAR_RATING),
        originOrPickupAirportCode = data.getString(KEY_ORIGIN_OR_PICKUP_AIRPORT_CODE),
        destinationOrDropOffAirportCode = data.getString(KEY_DESTINATION_OR_DROP_OFF_AIRPORT_CODE),
        isFlightsOneWay = data.getNullableBoolean(KEY_FLIGHTS_ONE_WAY),
        flightsStopsKeys = data.getStringArray(KEY_FLIGHTS_STOPS_KEYS)?.toList(),
        flightsAdultCount = data.getNullableInt(KEY_FLIGHTS_ADULT_COUNT),
        flightsStudentCount = data.getNullableInt(KEY_FLIGHTS_STUDENT_COUNT),
        flightsSeniorCount = data.getNullableInt(KEY_FLIGHTS_SENIOR_COUNT),
        flightsYouthCount = data.getNullableInt(KEY_FLIGHTS_YOUTH_COUNT),
        flightsChildCount = data.getNullableInt(KEY_FLIGHTS_CHILD_COUNT),
        flightsSeatInfantCount = data.getNullableInt(KEY_FLIGHTS_SEAT_INFANT_COUNT),
        flightsLapInfantCount = data.getNullableInt(KEY_FLIGHTS_LAP_INFANT_COUNT),
        flightsCabinClass = data.getEnum(KEY_FLIGHTS_CABIN_CLASS, PriceAlertCabinClass::class.java),
        flightsTimeFrameKey = data.getString(KEY_FLIGHTS_TIME_FRAME_KEY),
        flightsDestination = data.getEnum(KEY_FLIGHTS_DESTINATION, PriceAlertDestination::class.java),
        departureDateFlex = data.getEnum(KEY_FLIGHTS_FLEX_DEPARTURE, RalviLorKey::class.java),
        returnDateFlex = data.getEnum(KEY_FLIGHTS_FLEX_RETURN, RalviLorKey::class.java),
        carsPickupCTID = data.getString(KEY_CARS_PICK_UP_CITY_ID),
        carsDropOffCTID = data.getString(KEY_CARS_DROP_OFF_CITY_ID),
        carsPickupTime = data.getNullableInt(KEY_CARS_PICK_UP_TIME),
        carsDropOffTime = data.getNullableInt(KEY_CARS_DROP_OFF_TIME),
        carTypes = data.getStringArray(KEY_CARS_TYPES)?.toList(),
        departureTakeoffTimeMax = data.getString(KEY_FLIGHT_DEPARTURE_TIME_MAX),
        departureTakeoffTimeMin = data.getString(KEY_FLIGHT_DEPARTURE_TIME_MIN),
        arrivalLandingTimeMax = data.getString(KEY_FLIGHT_ARRIVAL_TIME_MAX),
        arrivalLandingTimeMin = data.getString(KEY_FLIGHT_ARRIVAL_TIME_MIN),
        airlines = data.getStringArray(KEY_FLIGHT_AIRLINES)?.toList(),
        checkedBags = data.getNullableInt(KEY_CHECKED_IN_BAGS),
        carryOnBags = data.getNullableInt(KEY_CARRY_ON_BAGS),
        flexOption = data.getString(KEY_FLEX_OPTION)
    )

    // Writes every property under its companion key, which is the exact inverse of the JobBundle
    // constructor; a property added to the class needs a line here and a matching read there.
    // Delivery types are stored as enum names, so renaming a NotificationType constant breaks
    // reading of bundles already stored.
    fun writeToPersistableBundle(bundle: JobBundle) {
        // The enum list is turned into a String array of names because the reader rebuilds it with
        // valueOf on each name.
        bundle.putStringArray(KEY_DELIVERY_TYPE_KEYS, deliveryTypeKeys.map({ it.name }).toTypedArray())
        bundle.putEnum(KEY_DELIVERY_FREQUENCY_KEY, deliveryFrequencyKey)
        bundle.putString(KEY_CURRENCY_CODE, currencyCode)
        bundle.putEnum(KEY_ALERT_TYPE, alertType)
        // Nullable ints go through putNullableInt, so a null maximum price leaves the key absent
        // and getNullableInt reads it back as null.
        bundle.putNullableInt(KEY_MAXIMUM_PRICE, maximumPrice)
        // Dates are stored as strings from CanonicalDateFormats.toString and parsed back with
        // CanonicalDateFormats.fromString, so both sides must use the same format.
        bundle.putNullableCanonicalDate(KEY_DEPARTURE_OR_CHECK_IN_OR_PICKUP_DATE, departureOrCheckInOrPickupDate)
        bundle.putNullableCanonicalDate(KEY_RETURN_OR_CHECKOUT_OR_DROP_OFF_DATE, returnOrCheckoutOrDropOffDate)
        bundle.putString(KEY_HOTELS_CITY_ID, hotelsCityId)
        bundle.putString(KEY_HOTELS_HOTEL_ID, hotelsHotelId)
        bundle.putNullableInt(KEY_HOTELS_ROOM_COUNT, hotelsRoomCount)
        bundle.putNullableInt(KEY_HOTELS_GUEST_COUNT, hotelsGuestCount)
        bundle.putNullableInt(KEY_HOTELS_MINIMUM_STAR_RATING, hotelsMinimumStarRating)
        bundle.putString(KEY_ORIGIN_OR_PICKUP_AIRPORT_CODE, originOrPickupAirportCode)
        bundle.putString(KEY_DESTINATION_OR_DROP_OFF_AIRPORT_CODE, destinationOrDropOffAirportCode)
        bundle.putNullableBoolean(KEY_FLIGHTS_ONE_WAY, isFlightsOneWay)
        // Lists are written as arrays and restored with toList on read.
        bundle.putStringArray(KEY_FLIGHTS_STOPS_KEYS, flightsStopsKeys?.toTypedArray())
        bundle.putNullableInt(KEY_FLIGHTS_ADULT_COUNT, flightsAdultCount)
        bundle.putNullableInt(KEY_FLIGHTS_STUDENT_COUNT, flightsStudentCount)
        bundle.putNullableInt(KEY_FLIGHTS_SENIOR_COUNT, flightsSeniorCount)
        bundle.putNullableInt(KEY_FLIGHTS_YOUTH_COUNT, flightsYouthCount)
        bundle.putNullableInt(KEY_FLIGHTS_CHILD_COUNT, flightsChildCount)
        bundle.putNullableInt(KEY_FLIGHTS_SEAT_INFANT_COUNT, flightsSeatInfantCount)
        bundle.putNullableInt(KEY_FLIGHTS_LAP_INFANT_COUNT, flightsLapInfantCount)
        // Enums go through putEnum and are read back with getEnum using the matching class.
        bundle.putEnum(KEY_FLIGHTS_CABIN_CLASS, flightsCabinClass)
        bundle.putString(KEY_FLIGHTS_TIME_FRAME_KEY, flightsTimeFrameKey)
        bundle.putEnum(KEY_FLIGHTS_DESTINATION, flightsDestination)
        bundle.putEnum(KEY_FLIGHTS_FLEX_DEPARTURE, departureDateFlex)
        bundle.putEnum(KEY_FLIGHTS_FLEX_RETURN, returnDateFlex)
        bundle.putString(KEY_CARS_PICK_UP_CITY_ID, carsPickupCTID)
        bundle.putString(KEY_CARS_DROP_OFF_CITY_ID, carsDropOffCTID)
        bundle.putNullableInt(KEY_CARS_PICK_UP_TIME, carsPickupTime)
        bundle.putNullableInt(KEY_CARS_DROP_OFF_TIME, carsDropOffTime)
        // carTypes are stored as a plain string array here; the comma-separated adapter applies
        // only to the JSON form.
        bundle.putStringArray(KEY_CARS_TYPES, carTypes?.toTypedArray())
        bundle.putString(KEY_FLIGHT_DEPARTURE_TIME_MAX, departureTakeoffTimeMax)
        bundle.putString(KEY_FLIGHT_DEPARTURE_TIME_MIN, departureTakeoffTimeMin)
        bundle.putString(KEY_FLIGHT_ARRIVAL_TIME_MAX, arrivalLandingTimeMax)
        bundle.putString(KEY_FLIGHT_ARRIVAL_TIME_MIN, arrivalLandingTimeMin)
        bundle.putStringArray(KEY_FLIGHT_AIRLINES, airlines?.toTypedArray())
        bundle.putNullableInt(KEY_CHECKED_IN_BAGS, checkedBags)
        bundle.putNullableInt(KEY_CARRY_ON_BAGS, carryOnBags)
        // flexOption is the last property in the constructor, and it is written as a plain string
        // like the other string fields.
        bundle.putString(KEY_FLEX_OPTION, flexOption)
    }

    // Absent values are left out of the bundle so that reading them back yields null.
    private fun JobBundle.putNullableBoolean(key: String, value: Boolean?) {
        if (value != null) {
            putBoolean(key, value)
        }
    }

    // Stores the date as a canonical string and leaves the key absent when the date is null.
    private fun JobBundle.putNullableCanonicalDate(key: String, value: LocalDate?) {
        if (value != null) {
            putString(key, CanonicalDateFormats.toString(value))
        }
    }

    // Skips null so that the reader sees no key, rather than storing a placeholder int that would
    // read back as a real count.
    private fun JobBundle.putNullableInt(key: String, value: Int?) {
        if (value != null) {
            putInt(key, value)
        }
    }

    // Holds the storage keys, the nonstop stops value and the read helpers that the JobBundle
    // constructor needs before an instance exists.
    companion object {
        /**
         * Each key is prefixed with the class name. Changing any key string makes bundles already
         * stored under the old key read back as missing, which for the required keys means a
         * throw.
         */
        private const val KEY_DELIVERY_TYPE_KEYS = "PriceAlertCreationRequest.KEY_DELIVERY_TYPE_KEYS"
        private const val KEY_DELIVERY_FREQUENCY_KEY = "PriceAlertCreationRequest.KEY_DELIVERY_FREQUENCY_KEY"
        private const val KEY_CURRENCY_CODE = "PriceAlertCreationRequest.KEY_CURRENCY_CODE"
        private const val KEY_ALERT_TYPE = "PriceAlertCreationRequest.KEY_ALERT_TYPE"
        private const val KEY_MAXIMUM_PRICE = "PriceAlertCreationRequest.KEY_MAXIMUM_PRICE"
        /**
         * The date keys hold strings in canonical format, not epoch values.
         */
        private const val KEY_DEPARTURE_OR_CHECK_IN_OR_PICKUP_DATE = "PriceAlertCreationRequest.KEY_DEPARTURE_OR_CHECK_IN_OR_PICKUP_DATE"
        private const val KEY_RETURN_OR_CHECKOUT_OR_DROP_OFF_DATE = "PriceAlertCreationRequest.KEY_RETURN_OR_CHECKOUT_OR_DROP_OFF_DATE"
        private const val KEY_HOTELS_CITY_ID = "PriceAlertCreationRequest.KEY_HOTELS_CITY_ID"
        private const val KEY_HOTELS_HOTEL_ID = "PriceAlertCreationRequest.KEY_HOTELS_HOTEL_ID"
        private const val KEY_HOTELS_ROOM_COUNT = "PriceAlertCreationRequest.KEY_HOTELS_ROOM_COUNT"
        private const val KEY_HOTELS_GUEST_COUNT = "PriceAlertCreationRequest.KEY_HOTELS_GUEST_COUNT"
        private const val KEY_HOTELS_MINIMUM_STAR_RATING = "PriceAlertCreationRequest.KEY_HOTELS_MINIMUM_STAR_RATING"
        private const val KEY_ORIGIN_OR_PICKUP_AIRPORT_CODE = "PriceAlertCreationRequest.KEY_ORIGIN_OR_PICKUP_AIRPORT_CODE"
        private const val KEY_DESTINATION_OR_DROP_OFF_AIRPORT_CODE = "PriceAlertCreationRequest.KEY_DESTINATION_OR_DROP_OFF_AIRPORT_CODE"
        private const val KEY_FLIGHTS_ONE_WAY = "PriceAlertCreationRequest.KEY_FLIGHTS_ONE_WAY"
        /**
         * This key holds the stops list as a string array, for example ["nonstop"] from the
         * presets.
         */
        private const val KEY_FLIGHTS_STOPS_KEYS = "PriceAlertCreationRequest.KEY_FLIGHTS_STOPS_KEYS"
        private const val KEY_FLIGHTS_ADULT_COUNT = "PriceAlertCreationRequest.KEY_FLIGHTS_ADULT_COUNT"
        private const val KEY_FLIGHTS_STUDENT_COUNT = "PriceAlertCreationRequest.KEY_FLIGHTS_STUDENT_COUNT"
        private const val KEY_FLIGHTS_SENIOR_COUNT = "PriceAlertCreationRequest.KEY_FLIGHTS_SENIOR_COUNT"
        private const val KEY_FLIGHTS_YOUTH_COUNT = "PriceAlertCreationRequest.KEY_FLIGHTS_YOUTH_COUNT"
        private const val KEY_FLIGHTS_CHILD_COUNT = "PriceAlertCreationRequest.KEY_FLIGHTS_CHILD_COUNT"
        private const val KEY_FLIGHTS_SEAT_INFANT_COUNT = "PriceAlertCreationRequest.KEY_FLIGHTS_SEAT_INFANT_COUNT"
        private const val KEY_FLIGHTS_LAP_INFANT_COUNT = "PriceAlertCreationRequest.KEY_FLIGHTS_LAP_INFANT_COUNT"
        /**
         * The cabin class is stored through putEnum and read with getEnum using
         * PriceAlertCabinClass.
         */
        private const val KEY_FLIGHTS_CABIN_CLASS = "PriceAlertCreationRequest.KEY_FLIGHTS_CABIN_CLASS"
        private const val KEY_FLIGHTS_TIME_FRAME_KEY = "PriceAlertCreationRequest.KEY_FLIGHTS_TIME_FRAME_KEY"
        private const val KEY_FLIGHTS_DESTINATION = "PriceAlertCreationRequest.KEY_FLIGHTS_DESTINATION"
        /**
         * The two flex keys store RalviLorKey enums, which the flight presets set to EXACT.
         */
        private const val KEY_FLIGHTS_FLEX_DEPARTURE = "PriceAlertCreationRequest.KEY_FLIGHTS_FLEX_DEPARTURE"
        private const val KEY_FLIGHTS_FLEX_RETURN = "PriceAlertCreationRequest.KEY_FLIGHTS_FLEX_RETURN"
        private const val KEY_CARS_PICK_UP_CITY_ID = "PriceAlertCreationRequest.KEY_CARS_PICK_UP_CITY_ID"
        private const val KEY_CARS_DROP_OFF_CITY_ID = "PriceAlertCreationRequest.KEY_CARS_DROP_OFF_CITY_ID"
        private const val KEY_CARS_PICK_UP_TIME = "PriceAlertCreationRequest.KEY_CARS_PICK_UP_TIME"
        private const val KEY_CARS_DROP_OFF_TIME = "PriceAlertCreationRequest.KEY_CARS_DROP_OFF_TIME"
        /**
         * The car types are stored as an array, and their JSON form is produced separately by the
         * comma-separated adapter.
         */
        private const val KEY_CARS_TYPES = "PriceAlertCreationRequest.KEY_CARS_TYPES"
        private const val KEY_FLIGHT_DEPARTURE_TIME_MAX = "PriceAlertCreationRequest.KEY_FLIGHT_DEPARTURE_TIME_MAX"
        private const val KEY_FLIGHT_DEPARTURE_TIME_MIN = "PriceAlertCreationRequest.KEY_FLIGHT_DEPARTURE_TIME_MIN"
        private const val KEY_FLIGHT_ARRIVAL_TIME_MAX = "PriceAlertCreationRequest.KEY_FLIGHT_ARRIVAL_TIME_MAX"
        private const val KEY_FLIGHT_ARRIVAL_TIME_MIN = "PriceAlertCreationRequest.KEY_FLIGHT_ARRIVAL_TIME_MIN"
        private const val KEY_FLIGHT_AIRLINES = "PriceAlertCreationRequest.KEY_FLIGHT_AIRLINES"
        private const val KEY_CHECKED_IN_BAGS = "PriceAlertCreationRequest.KEY_CHECKED_IN_BAGS"
        private const val KEY_CARRY_ON_BAGS = "PriceAlertCreationRequest.KEY_CARRY_ON_BAGS"
        /**
         * The flex option is stored as a raw string and is not parsed on read.
         */
        private const val KEY_FLEX_OPTION = "PriceAlertCreationRequest.KEY_FLEX_OPTION"

        /**
         * The single stops value sent when the user asks for nonstop flights only; it is shared by
         * every flight preset that takes isNonStopOnly.
         */
        private val FLIGHTS_STOPS_NONSTOP = listOf("nonstop")

        /**
         * The containsKey check is what makes an absent key map to null, instead of whatever
         * getBoolean returns for a missing key, so a stored false stays distinct from not set.
         */
        private fun JobBundle.getNullableBoolean(key: String): Boolean? {
            if (containsKey(key)) {
                return getBoolean(key)
            }
            return null
        }

        /**
         * Returns null when the key is absent; otherwise it parses the stored string with the same
         * canonical format that putNullableCanonicalDate wrote.
         */
        private fun JobBundle.getNullableCanonicalDate(key: String): LocalDate? {
            if (containsKey(key)) {
                return CanonicalDateFormats.fromString(getString(key))
            }
            return null
        }

        /**
         * Mirrors putNullableInt: an absent key gives null, so a count that was never set is not
         * mistaken for a stored value such as 0.
         */
        private fun JobBundle.getNullableInt(key: String): Int? {
            if (containsKey(key)) {
                return getInt(key)
            }
            return null
        }
    }
}
