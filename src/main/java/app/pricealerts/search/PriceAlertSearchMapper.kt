/*
 * Maps saved price alerts to and from flight, stay and car search requests, and turns their parts
 * into display strings. Alerts come in two shapes, the PriceAlert model and IrisPriceAlertUiModel,
 * and nearly every operation exists once for each. The isAlertMatching… methods compare one alert
 * with a request field by field, and the getMatching… methods return the first alert in a list
 * that passes. The create…IfPossible methods check the alert's details type, then pass the details
 * to private builders that assemble locations, legs, passenger params and a filter string. Display
 * text comes from string resources through the application context or I18NUtils, and prices go
 * through PriceFormatter. The class holds no mutable state, only its constructor dependencies and
 * the companion constants.
 */
package app.pricealerts.search

import android.content.Context
import app.flights.filter.FlightsFilterStateFormatter
import app.pricealert.isOneWay
import app.pricealerts.bridge.PriceAlertRequestFactory
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.frontdoor.UIStaysSearchRequest
import com.pelratra.android.linking.HotelFilterQueryBuilder
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.pricealerts.isValidForSearchRequest
import com.pelratra.android.pricealerts.model.CarsExactDatesPriceAlertDetails
import com.pelratra.android.pricealerts.model.FlightsExactDatesPriceAlertDetails
import com.pelratra.android.pricealerts.model.FlightsLowestFaresPriceAlertDetails
import com.pelratra.android.pricealerts.model.FlightsTopCitiesPriceAlertDetails
import com.pelratra.android.pricealerts.model.HotelsExactDatesPriceAlertDetails
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlertCabinClass
import com.pelratra.android.pricealerts.model.PriceAlertDestination
import com.pelratra.android.pricealerts.model.PriceAlertFrequency
import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.pricealerts.model.StarRating
import com.pelratra.android.pricealerts.model.TimeFrame
import com.pelratra.android.pricealerts.ui.mapper.isValidForSearchRequest
import com.pelratra.android.pricealerts.ui.model.CarsExactDatesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.FlightsExactDatesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.FlightsLowestFaresPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.FlightsTopCitiesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.IrisFareUiModel
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import com.pelratra.android.pricealerts.ui.model.StaysExactDatesPriceAlertDetailsUiModel
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import com.pelratra.android.search.flight.data.model.ptc.PtcParamsFactory2
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.SearchTarget
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.trips.models.details.events.EventDetails
import search.results2.PageSource
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import kotlin.math.abs

/**
 * Implements PriceAlertRequestFactory for both alert shapes. The paired overloads differ in small
 * ways (a frequency check here, a resultId check there, different null defaults), so a change to
 * one member of a pair should be weighed against the other.
 */
internal class PriceAlertSearchMapper(
    private val applicationContext: Context,
    private val priceFormatter: PriceFormatter,
    private val i18NUtils: I18NUtils,
    private val appConfig: AppFeatureConfig,
    private val flightFilterStateStringBuilder: FlightsFilterStateFormatter,
    private val currencyRepository: CurrencyRepository
) : PriceAlertRequestFactory {

    /**
     * Returns null when the event carries no alertId; otherwise it returns the first alert in the
     * list whose id equals that alertId.
     */
    override fun getAlertFor(details: EventDetails, alerts: List<PriceAlert>) =
        details.alertId?.let { alertId -> getMatchingAlert(alerts, alertId) }

    /**
     * A null list gives null, as does a list with no matching id. If several alerts share the id,
     * the earliest one in the list wins.
     */
    override fun getMatchingAlert(alerts: List<PriceAlert>?, targetAlertId: String) =
        alerts?.firstOrNull { target -> target.id == targetAlertId }

    /**
     * Matches a stays UI alert against a search and a separately passed hotel id. The type must be
     * HOTELS_EXACT_DATES, the details must be the stays UI model, and check-in, check-out, room
     * count, guest count and hotel id must all be equal. Unlike the PriceAlert overload below,
     * this one does not look at the alert's frequency. The first mismatch returns false.
     */
    override fun isAlertMatchingHotelId(
        priceAlert: IrisPriceAlertUiModel,
        request: StaysSearchRequest,
        hotelId: String?
    ): Boolean {
        if (priceAlert.type != PriceAlertType.HOTELS_EXACT_DATES) return false
        // This type check is what lets staysDetails be used as the stays UI model in the checks
        // below.
        if (priceAlert.details !is StaysExactDatesPriceAlertDetailsUiModel) return false

        val staysDetails = priceAlert.details

        // Inside with(request), dates and ptc resolve to the request's members. hotelId still
        // means the method parameter, because a parameter outranks a receiver member in name
        // lookup.
        with(request) {
            if (dates.checkIn != staysDetails.checkInDate) return false
            if (dates.checkOut != staysDetails.checkOutDate) return false
            if (ptc.roomCount != staysDetails.roomCount) return false
            if (ptc.guestCount != staysDetails.guestCount) return false
            // The details' hotel id is turned into a string before it is compared with the
            // parameter.
            if (hotelId != staysDetails.hotelId.toString()) return false
        }

        return true
    }

    /**
     * Returns the first PriceAlert that passes the overload below, or null for a null list or when
     * nothing matches.
     */
    override fun getMatchingHotelIdAlert(alerts: List<PriceAlert>?,
                                         request: StaysSearchRequest,
                                         hotelId: String?): PriceAlert? {
        return alerts?.firstOrNull { isAlertMatchingHotelId(it, request, hotelId) }
    }

    /**
     * The alert must be HOTELS_EXACT_DATES with any frequency other than ON_PRICE_DROP, and its
     * details must be the hotels model. Dates, then room count, then guest count must equal the
     * request's values, and only then is the hotel id compared. Every other path falls through to
     * false.
     */
    override fun isAlertMatchingHotelId(priceAlert: PriceAlert,
                                        request: StaysSearchRequest,
                                        hotelId: String?): Boolean {
        if (priceAlert.type == PriceAlertType.HOTELS_EXACT_DATES && priceAlert.frequency != PriceAlertFrequency.ON_PRICE_DROP) {
            if (priceAlert.details is HotelsExactDatesPriceAlertDetails) {
                val hotelsExactDatesPriceAlertDetails = priceAlert.details

                val stayRequestDates = request.dates
                val stayRequestPTC = request.ptc

                if (stayRequestDates.checkIn == hotelsExactDatesPriceAlertDetails.checkInDate
                    && stayRequestDates.checkOut == hotelsExactDatesPriceAlertDetails.checkOutDate
                ) {
                    if (stayRequestPTC.roomCount == hotelsExactDatesPriceAlertDetails.roomCount) {
                        if (stayRequestPTC.guestCount == hotelsExactDatesPriceAlertDetails.guestCount) {
                            // This is a plain nullable equality, so a null hotelId matches only an
                            // alert whose hotelId is also null.
                            return hotelId == hotelsExactDatesPriceAlertDetails.hotelId
                        }
                    }
                }
            }
        }

        return false
    }

    /**
     * Compares an alert with a whole stays request rather than an explicit hotel id. It uses the
     * same type, frequency, date, room and guest checks as above. The hotel is then looked for in
     * two places: the location id when the search is for a single stay, and the request's
     * pinnedResultId otherwise.
     */
    override fun isAlertMatchingHotelRequest(priceAlert: PriceAlert, request: StaysSearchRequest): Boolean {
        if (priceAlert.type == PriceAlertType.HOTELS_EXACT_DATES && priceAlert.frequency != PriceAlertFrequency.ON_PRICE_DROP) {
            if (priceAlert.details is HotelsExactDatesPriceAlertDetails) {
                val hotelsExactDatesPriceAlertDetails = priceAlert.details

                val stayRequestDates = request.dates
                val stayRequestPTC = request.ptc
                val stayRequestLocation = request.location

                if (stayRequestDates.checkIn == hotelsExactDatesPriceAlertDetails.checkInDate
                    && stayRequestDates.checkOut == hotelsExactDatesPriceAlertDetails.checkOutDate
                ) {
                    if (stayRequestPTC.roomCount == hotelsExactDatesPriceAlertDetails.roomCount) {
                        if (stayRequestPTC.guestCount == hotelsExactDatesPriceAlertDetails.guestCount) {
                            // A search for a single stay carries the hotel id as its location id
                            if (stayRequestLocation.locationType == LocationType.STAY) {
                                // This cast expects a STAY location to carry a
                                // StaysSearchRequestLocationIDSimple. Any other locationID type
                                // would throw ClassCastException here.
                                val locationID = stayRequestLocation.locationID as StaysSearchRequestLocationIDSimple
                                if (locationID.id == hotelsExactDatesPriceAlertDetails.hotelId) return true
                            }
                            // This is reached for non-STAY searches and for STAY searches whose id
                            // differs. For example, a city search with the alerted hotel pinned
                            // still matches.
                            return request.pinnedResultId == hotelsExactDatesPriceAlertDetails.hotelId
                        }
                    }
                }
            }
        }

        return false
    }

    /**
     * Matches a flight UI alert. Any type other than FLIGHTS_EXACT_DATES, or details of another
     * model, gives false. No frequency check is made in this overload.
     */
    override fun isAlertMatchingFlightRequest(priceAlert: IrisPriceAlertUiModel, request: StreamingFlightSearchRequest): Boolean {
        if (priceAlert.type != PriceAlertType.FLIGHTS_EXACT_DATES ||
            priceAlert.details !is FlightsExactDatesPriceAlertDetailsUiModel
        ) return false

        val exactDatesDetails = priceAlert.details
        // An alert whose details carry a resultId never matches, and the && skips matchesRequest
        // in that case. Otherwise the route and dates comparison is left to matchesRequest, which
        // receives the students-as-adults feature flag as it stands at this call.
        return exactDatesDetails.resultId == null && exactDatesDetails.matchesRequest(
            request,
            appConfig.Feature_Alerts_Students_As_Adults()
        )
    }


    /**
     * Requires FLIGHTS_EXACT_DATES with a frequency other than ON_PRICE_DROP and the exact-dates
     * details model. The comparison itself is delegated to matchesRequest, which gets the same
     * feature flag as the UI overload.
     */
    override fun isAlertMatchingFlightRequest(priceAlert: PriceAlert, request: StreamingFlightSearchRequest): Boolean {
        if (priceAlert.type == PriceAlertType.FLIGHTS_EXACT_DATES && priceAlert.frequency != PriceAlertFrequency.ON_PRICE_DROP) {
            val flightsExactDatesPriceAlertDetails = priceAlert.details
            if (flightsExactDatesPriceAlertDetails is FlightsExactDatesPriceAlertDetails) {
                return flightsExactDatesPriceAlertDetails.matchesRequest(
                    request,
                    appConfig.Feature_Alerts_Students_As_Adults()
                )
            }
        }
        return false
    }

    /**
     * Matches a car UI alert. A null alert, a null request, another alert type, another details
     * model or a non-null resultId each give false before any field is compared.
     */
    override fun isAlertMatchingCarRequest(
        irisPriceAlert: IrisPriceAlertUiModel?,
        request: StreamingCarSearchRequest?
    ): Boolean {
        if (irisPriceAlert == null) return false
        if (request == null) return false
        if (irisPriceAlert.type != PriceAlertType.CAR_ALERT_EXACT_DATES) return false

        if (irisPriceAlert.details !is CarsExactDatesPriceAlertDetailsUiModel) return false
        val carsDetails = irisPriceAlert.details
        if (carsDetails.resultId != null) return false

        // The alert stores pickup and drop-off times as whole hours, and only the request time's
        // hour is compared. A request at 10:30 therefore matches an alert whose pickupTime is 10.
        if (carsDetails.pickupTime != request.pickupTime.hour) return false
        if (carsDetails.dropOffTime != request.dropoffTime.hour) return false
        if (carsDetails.pickupDate != request.pickupDate) return false
        if (carsDetails.dropOffDate != request.dropoffDate) return false

        // Each end matches when its airport codes are equal or when its city ids are equal. A missing
        // code or id matches nothing, so an end the alert names by its city matches by city only.
        return ((!carsDetails.pickupAirportCode.isNullOrEmpty() && carsDetails.pickupAirportCode == request.pickupLocation.airportCode) ||
                (!carsDetails.pickupCityId.isNullOrEmpty() && carsDetails.pickupCityId == request.pickupLocation.cityId)) &&
                ((!carsDetails.dropOffAirportCode.isNullOrEmpty() && carsDetails.dropOffAirportCode == request.dropoffLocation.airportCode) ||
                        (!carsDetails.dropOffCityId.isNullOrEmpty() && carsDetails.dropOffCityId == request.dropoffLocation.cityId))
    }

    /**
     * Same checks as the UI overload, except that this model has no resultId to test and no
     * frequency is checked.
     */
    override fun isAlertMatchingCarRequest(priceAlert: PriceAlert?, request: StreamingCarSearchRequest?): Boolean {
        if (priceAlert == null) return false
        if (request == null) return false
        if (priceAlert.type != PriceAlertType.CAR_ALERT_EXACT_DATES) return false

        if (priceAlert.details !is CarsExactDatesPriceAlertDetails) return false
        val carsDetails = priceAlert.details

        if (carsDetails.pickupTime != request.pickupTime.hour) return false
        if (carsDetails.dropOffTime != request.dropoffTime.hour) return false
        if (carsDetails.pickupDate != request.pickupDate) return false
        if (carsDetails.dropOffDate != request.dropoffDate) return false

        // Pickup and drop-off are judged independently, so an alert can match by airport code at
        // pickup and by city id at drop-off. Both ends must match.
        return ((!carsDetails.pickupAirportCode.isNullOrEmpty() && carsDetails.pickupAirportCode == request.pickupLocation.airportCode) ||
                (!carsDetails.pickupCityId.isNullOrEmpty() && carsDetails.pickupCityId == request.pickupLocation.cityId)) &&
                ((!carsDetails.dropOffAirportCode.isNullOrEmpty() && carsDetails.dropOffAirportCode == request.dropoffLocation.airportCode) ||
                        (!carsDetails.dropOffCityId.isNullOrEmpty() && carsDetails.dropOffCityId == request.dropoffLocation.cityId))
    }

    /**
     * Returns the first UI alert that passes the UI flight matcher, or null for a null list or
     * when nothing matches.
     */
    override fun getMatchingIrisFlightAlert(
        alerts: List<IrisPriceAlertUiModel>?,
        request: StreamingFlightSearchRequest
    ): IrisPriceAlertUiModel? {
        return alerts?.firstOrNull {
            isAlertMatchingFlightRequest(it, request)
        }
    }

    /**
     * Returns the first PriceAlert that passes the PriceAlert flight matcher, so ON_PRICE_DROP
     * alerts are never returned.
     */
    override fun getMatchingAlert(alerts: List<PriceAlert>?, request: StreamingFlightSearchRequest): PriceAlert? {
        return alerts?.firstOrNull { isAlertMatchingFlightRequest(it, request) }
    }

    /**
     * A null request makes every alert fail the car matcher, so the result is then null.
     */
    override fun getMatchingAlert(alerts: List<PriceAlert>?, request: StreamingCarSearchRequest?): PriceAlert? {
        return alerts?.firstOrNull { isAlertMatchingCarRequest(it, request) }
    }

    /**
     * Uses the whole-request hotel matcher, which finds the hotel through a STAY location id or
     * through the pinned result id.
     */
    override fun getMatchingAlert(alerts: List<PriceAlert>?, request: StaysSearchRequest): PriceAlert? {
        return alerts?.firstOrNull { isAlertMatchingHotelRequest(it, request) }
    }

    /**
     * Ratings 1 to 5 map to their own strings, and 0 or null maps to the any-stars string. Any
     * other value, such as 6 or -1, returns null, so callers must handle a null label.
     */
    override fun minimumStarRatingToHumanString(minimumStarRating: Int?): String? {
        return when (minimumStarRating) {
            1 -> applicationContext.getString(StringResources.PRICE_ALERTS_ONE_STAR)
            2 -> applicationContext.getString(StringResources.PRICE_ALERTS_TWO_STARS)
            3 -> applicationContext.getString(StringResources.PRICE_ALERTS_THREE_STARS)
            4 -> applicationContext.getString(StringResources.PRICE_ALERTS_FOUR_STARS)
            5 -> applicationContext.getString(StringResources.PRICE_ALERTS_FIVE_STARS)
            0, null -> applicationContext.getString(StringResources.PRICE_ALERTS_ANY_STARS)
            else -> null
        }
    }

    /**
     * This when is exhaustive over PriceAlertDestination with no else branch. A new destination
     * value will not compile until it is given a string here.
     */
    override fun toHumanString(destination: PriceAlertDestination): String {
        return when (destination) {
            PriceAlertDestination.WORLD_CITIES -> applicationContext.getString(StringResources.FAREALERT_REGION_WORLD_CITIES)
            PriceAlertDestination.UNITED_STATES -> applicationContext.getString(StringResources.FAREALERT_REGION_UNITED_STATES)
            PriceAlertDestination.EUROPE -> applicationContext.getString(StringResources.FAREALERT_REGION_EUROPE)
            PriceAlertDestination.CARIBBEAN -> applicationContext.getString(StringResources.FAREALERT_REGION_CARIBBEAN)
            PriceAlertDestination.MEXICO_CENTRAL_AMERICA -> applicationContext.getString(StringResources.FAREALERT_REGION_MEXICO)
            PriceAlertDestination.SOUTH_AMERICA -> applicationContext.getString(StringResources.FAREALERT_REGION_SOUTH_AMERICA)
            PriceAlertDestination.ASIA -> applicationContext.getString(StringResources.FAREALERT_REGION_ASIA)
            PriceAlertDestination.AFRICA -> applicationContext.getString(StringResources.FAREALERT_REGION_AFRICA)
            PriceAlertDestination.AUSTRALIA_OCEANIA -> applicationContext.getString(StringResources.FAREALERT_REGION_AUSTRAILA_OCEANIA)
            PriceAlertDestination.CANADA -> applicationContext.getString(StringResources.FAREALERT_REGION_CANADA)
            PriceAlertDestination.MIDDLE_EAST -> applicationContext.getString(StringResources.FAREALERT_REGION_MIDDLE_EAST)
        }
    }

    /**
     * Builds the long location label. Hotels use the hotel name, or the localized location name
     * when there is none. Flights pair "city (code)" for each end in the hyphenated template, and
     * top-cities alerts show the region name as the destination, or "" when it is missing. Cars
     * show pickup and drop-off only when their city ids differ. Any other details type returns
     * null.
     */
    override fun formatLocationForDisplayLong(alert: PriceAlert): String? {
        return when (val details = alert.details) {
            is HotelsExactDatesPriceAlertDetails ->
                details.hotelName ?: details.localizedLocationName

            is FlightsExactDatesPriceAlertDetails ->
                i18NUtils.getString(
                    StringResources.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED,
                    i18NUtils.getString(
                        StringResources.NAME_AND_PARENTHETICAL_CODE,
                        details.originAirportCityOnly,
                        details.originAirportCode
                    ),
                    i18NUtils.getString(
                        StringResources.NAME_AND_PARENTHETICAL_CODE,
                        details.destinationAirportCityOnly,
                        details.destinationAirportCode
                    )
                )

            is FlightsLowestFaresPriceAlertDetails ->
                i18NUtils.getString(
                    StringResources.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED,
                    i18NUtils.getString(
                        StringResources.NAME_AND_PARENTHETICAL_CODE,
                        details.originAirportCityOnly,
                        details.originAirportCode
                    ),
                    i18NUtils.getString(
                        StringResources.NAME_AND_PARENTHETICAL_CODE,
                        details.destinationAirportCityOnly,
                        details.destinationAirportCode
                    )
                )

            is FlightsTopCitiesPriceAlertDetails ->
                i18NUtils.getString(
                    StringResources.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED,
                    i18NUtils.getString(
                        StringResources.NAME_AND_PARENTHETICAL_CODE,
                        details.originAirportCityOnly,
                        details.originAirportCode
                    ),
                    details.destination?.let { toHumanString(it) } ?: ""
                )

            is CarsExactDatesPriceAlertDetails ->
                if (details.pickupCityId != details.dropOffCityId) {
                    // The city ids differ, so both names are shown. Two null ids count as equal
                    // and lead to the else branch.
                    i18NUtils.getString(
                        StringResources.PRICE_ALERTS_PICKUP_DROP_OFF_HYPHENATED,
                        details.pickupCityName,
                        details.dropOffCityName
                    )
                } else {
                    // The same city id is at both ends, so only the pickup city name is shown.
                    details.pickupCityName
                }

            else -> null
        }
    }

    /**
     * Same rules as the PriceAlert overload, applied to the UI detail models.
     */
    override fun formatLocationForDisplayLong(alert: IrisPriceAlertUiModel): String? {
        return when (val details = alert.details) {
            is StaysExactDatesPriceAlertDetailsUiModel ->
                details.hotelName ?: details.localizedLocationName

            is FlightsExactDatesPriceAlertDetailsUiModel ->
                i18NUtils.getString(
                    StringResources.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED,
                    i18NUtils.getString(
                        StringResources.NAME_AND_PARENTHETICAL_CODE,
                        details.originAirportCityOnly,
                        details.originAirportCode
                    ),
                    i18NUtils.getString(
                        StringResources.NAME_AND_PARENTHETICAL_CODE,
                        details.destinationAirportCityOnly,
                        details.destinationAirportCode
                    )
                )

            is FlightsLowestFaresPriceAlertDetailsUiModel ->
                i18NUtils.getString(
                    StringResources.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED,
                    i18NUtils.getString(
                        StringResources.NAME_AND_PARENTHETICAL_CODE,
                        details.originAirportCityOnly,
                        details.originAirportCode
                    ),
                    i18NUtils.getString(
                        StringResources.NAME_AND_PARENTHETICAL_CODE,
                        details.destinationAirportCityOnly,
                        details.destinationAirportCode
                    )
                )

            is FlightsTopCitiesPriceAlertDetailsUiModel ->
                i18NUtils.getString(
                    StringResources.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED,
                    i18NUtils.getString(
                        StringResources.NAME_AND_PARENTHETICAL_CODE,
                        details.originAirportCityOnly,
                        details.originAirportCode
                    ),
                    details.destination?.let { toHumanString(it) } ?: ""
                )

            is CarsExactDatesPriceAlertDetailsUiModel ->
                if (details.pickupCityId != details.dropOffCityId) {
                    // Unlike the medium and short PriceAlert overloads, the drop-off name is
                    // passed without a "" fallback.
                    i18NUtils.getString(
                        StringResources.PRICE_ALERTS_PICKUP_DROP_OFF_HYPHENATED,
                        details.pickupCityName,
                        details.dropOffCityName
                    )
                } else {
                    // Pickup and drop-off share a city id, so only one city name is shown.
                    details.pickupCityName
                }

            else -> null
        }
    }

    /**
     * Builds the medium label. Flights show city names without airport codes; hotels and cars
     * follow the long format.
     */
    override fun formatLocationForDisplayMedium(alert: PriceAlert): String? {
        return when (val details = alert.details) {
            is HotelsExactDatesPriceAlertDetails ->
                details.hotelName ?: details.localizedLocationName

            is FlightsExactDatesPriceAlertDetails ->
                i18NUtils.getString(
                    StringResources.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED,
                    details.originAirportCity,
                    details.destinationAirportCity
                )

            is FlightsLowestFaresPriceAlertDetails ->
                i18NUtils.getString(
                    StringResources.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED,
                    details.originAirportCity,
                    details.destinationAirportCity
                )

            is FlightsTopCitiesPriceAlertDetails ->
                i18NUtils.getString(
                    StringResources.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED,
                    details.originAirportCity,
                    details.destination?.let { toHumanString(it) } ?: ""
                )

            is CarsExactDatesPriceAlertDetails ->
                if (details.pickupCityId != details.dropOffCityId) {
                    // A null drop-off city name becomes "" here, so the template still gets a
                    // string at both positions.
                    i18NUtils.getString(
                        StringResources.PRICE_ALERTS_PICKUP_DROP_OFF_HYPHENATED,
                        details.pickupCityName,
                        details.dropOffCityName ?: ""
                    )
                } else {
                    // Same city id at both ends, so only the pickup city name is shown.
                    details.pickupCityName
                }

            else -> null
        }
    }

    /**
     * Medium label for UI alerts, with the same branches as the PriceAlert overload but no ""
     * fallback for the drop-off name.
     */
    override fun formatLocationForDisplayMedium(alert: IrisPriceAlertUiModel): String? {
        return when (val details = alert.details) {
            is StaysExactDatesPriceAlertDetailsUiModel ->
                details.hotelName ?: details.localizedLocationName

            is FlightsExactDatesPriceAlertDetailsUiModel ->
                i18NUtils.getString(
                    StringResources.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED,
                    details.originAirportCity,
                    details.destinationAirportCity
                )

            is FlightsLowestFaresPriceAlertDetailsUiModel ->
                i18NUtils.getString(
                    StringResources.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED,
                    details.originAirportCity,
                    details.destinationAirportCity
                )

            is FlightsTopCitiesPriceAlertDetailsUiModel ->
                i18NUtils.getString(
                    StringResources.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED,
                    details.originAirportCity,
                    details.destination?.let { toHumanString(it) } ?: ""
                )

            is CarsExactDatesPriceAlertDetailsUiModel ->
                if (details.pickupCityId != details.dropOffCityId) {
                    // Both city names go into the pickup/drop-off template as they are.
                    i18NUtils.getString(
                        StringResources.PRICE_ALERTS_PICKUP_DROP_OFF_HYPHENATED,
                        details.pickupCityName,
                        details.dropOffCityName
                    )
                } else {
                    // Same city id at both ends, so only the pickup city name is shown.
                    details.pickupCityName
                }

            else -> null
        }
    }

    /**
     * Builds the short label. Flights show airport codes only, and a top-cities alert shows its
     * origin code plus the region name.
     */
    override fun formatLocationForDisplayShort(alert: PriceAlert): String? {
        return when (val details = alert.details) {
            is HotelsExactDatesPriceAlertDetails ->
                details.hotelName ?: details.localizedLocationName

            is FlightsExactDatesPriceAlertDetails ->
                i18NUtils.getString(
                    StringResources.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED,
                    details.originAirportCode,
                    details.destinationAirportCode
                )

            is FlightsLowestFaresPriceAlertDetails ->
                i18NUtils.getString(
                    StringResources.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED,
                    details.originAirportCode,
                    details.destinationAirportCode
                )

            is FlightsTopCitiesPriceAlertDetails ->
                i18NUtils.getString(
                    StringResources.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED,
                    details.originAirportCode,
                    details.destination?.let { toHumanString(it) } ?: ""
                )

            is CarsExactDatesPriceAlertDetails ->
                if (details.pickupCityId != details.dropOffCityId) {
                    // A null drop-off city name becomes "" before it reaches the template.
                    i18NUtils.getString(
                        StringResources.PRICE_ALERTS_PICKUP_DROP_OFF_HYPHENATED,
                        details.pickupCityName,
                        details.dropOffCityName ?: ""
                    )
                } else {
                    // Same city id at both ends, so only the pickup city name is shown.
                    details.pickupCityName
                }

            else -> null
        }
    }

    /**
     * Short label for UI alerts, with the same branches as the PriceAlert overload.
     */
    override fun formatLocationForDisplayShort(alert: IrisPriceAlertUiModel): String? {
        return when (val details = alert.details) {
            is StaysExactDatesPriceAlertDetailsUiModel ->
                details.hotelName ?: details.localizedLocationName

            is FlightsExactDatesPriceAlertDetailsUiModel ->
                i18NUtils.getString(
                    StringResources.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED,
                    details.originAirportCode,
                    details.destinationAirportCode
                )

            is FlightsLowestFaresPriceAlertDetailsUiModel ->
                i18NUtils.getString(
                    StringResources.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED,
                    details.originAirportCode,
                    details.destinationAirportCode
                )

            is FlightsTopCitiesPriceAlertDetailsUiModel ->
                i18NUtils.getString(
                    StringResources.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED,
                    details.originAirportCode,
                    details.destination?.let { toHumanString(it) } ?: ""
                )

            is CarsExactDatesPriceAlertDetailsUiModel ->
                if (details.pickupCityId != details.dropOffCityId) {
                    // The drop-off name is passed without a fallback, as in the other UI
                    // overloads.
                    i18NUtils.getString(
                        StringResources.PRICE_ALERTS_PICKUP_DROP_OFF_HYPHENATED,
                        details.pickupCityName,
                        details.dropOffCityName
                    )
                } else {
                    // Same city id at both ends, so only the pickup city name is shown.
                    details.pickupCityName
                }

            else -> null
        }
    }

    /**
     * Maps null to -1 so that a null price and a negative price both yield "". Zero and positive
     * prices are formatted rounded, with the given currency code when there is one and the
     * formatter's default overload otherwise. For example, 250 with "EUR" goes to
     * formatPriceRounded(250, "EUR").
     */
    private fun Int?.simpleFormatPrice(currencyCode: String?): String {
        val priceValue = this ?: -1
        if (priceValue < 0) return ""

        return currencyCode?.let { priceFormatter.formatPriceRounded(priceValue, it) } ?: priceFormatter.formatPriceRounded(priceValue)
    }

    /**
     * Uses the alert's own currencyCode. When that is null, the formatter's no-currency overload
     * is used.
     */
    override fun formatBestPriceForDisplay(alert: PriceAlert) = alert.bestPrice.simpleFormatPrice(alert.currencyCode)

    /**
     * The UI overload always passes a currency code, falling back to the user's selected currency.
     */
    override fun formatBestPriceForDisplay(alert: IrisPriceAlertUiModel): String {
        return alert.bestPrice.simpleFormatPrice(getPriceAlertCurrencyCode(alert))
    }

    /**
     * Formats the alert's price limit the same way as the best price; a missing or negative limit
     * gives "".
     */
    override fun formatPriceLimitForDisplay(alert: PriceAlert) = alert.priceLimit.simpleFormatPrice(alert.currencyCode)

    /**
     * Formats the UI alert's price limit, with the same currency fallback as the best price.
     */
    override fun formatPriceLimitForDisplay(alert: IrisPriceAlertUiModel): String {
        return alert.priceLimit.simpleFormatPrice(getPriceAlertCurrencyCode(alert))
    }

    /**
     * Returns "" unless both prices are present. Otherwise it formats the size of the change
     * without its direction: best 180 and previous 200 give 20, and so do 220 and 200. Equal
     * prices give a formatted zero, not "".
     */
    override fun formatAbsolutePriceChangeForDisplay(alert: PriceAlert): String {
        val bestPrice = alert.bestPrice
        val previousPrice = alert.previousPrice
        if (bestPrice == null || previousPrice == null) return ""
        return (abs(bestPrice - previousPrice)).simpleFormatPrice(alert.currencyCode)
    }

    /**
     * Same computation as above, with the UI alert's currency fallback.
     */
    override fun formatAbsolutePriceChangeForDisplay(alert: IrisPriceAlertUiModel): String {
        val bestPrice = alert.bestPrice
        val previousPrice = alert.previousPrice
        if (bestPrice == null || previousPrice == null) return ""
        return (abs(bestPrice - previousPrice)).simpleFormatPrice(getPriceAlertCurrencyCode(alert))
    }

    /**
     * Only the timeFrameKey and the alert type are used; the private overload below chooses the
     * wording.
     */
    override fun formatTimeFrameForDeparture(details: FlightsTopCitiesPriceAlertDetails, type: PriceAlertType): String {
        return formatTimeFrameForDeparture(details.timeFrameKey, type)
    }

    /**
     * UI overload. The departure label depends only on the timeFrameKey and the type.
     */
    override fun formatTimeFrameForDeparture(
        details: FlightsTopCitiesPriceAlertDetailsUiModel,
        type: PriceAlertType
    ): String {
        return formatTimeFrameForDeparture(details.timeFrameKey, type)
    }

    /**
     * Lowest-fares details feed the same key-and-type formatter as top cities.
     */
    override fun formatTimeFrameForDeparture(details: FlightsLowestFaresPriceAlertDetails, type: PriceAlertType): String {
        return formatTimeFrameForDeparture(details.timeFrameKey, type)
    }

    /**
     * UI overload for lowest fares, delegating in the same way.
     */
    override fun formatTimeFrameForDeparture(
        details: FlightsLowestFaresPriceAlertDetailsUiModel,
        type: PriceAlertType
    ): String {
        return formatTimeFrameForDeparture(details.timeFrameKey, type)
    }

    /**
     * The return window is always the anytime string; neither the details nor the type is read.
     */
    override fun formatTimeFrameForReturn(details: FlightsTopCitiesPriceAlertDetails, type: PriceAlertType): String {
        return applicationContext.getString(StringResources.FLIGHT_TRACKER_TIME_WINDOW_ANYTIME)
    }

    /**
     * Always the anytime string, like the PriceAlert overload.
     */
    override fun formatTimeFrameForReturn(
        details: FlightsTopCitiesPriceAlertDetailsUiModel,
        type: PriceAlertType
    ): String {
        return applicationContext.getString(StringResources.FLIGHT_TRACKER_TIME_WINDOW_ANYTIME)
    }

    /**
     * Always the anytime string for lowest-fares alerts as well.
     */
    override fun formatTimeFrameForReturn(details: FlightsLowestFaresPriceAlertDetails, type: PriceAlertType): String {
        return applicationContext.getString(StringResources.FLIGHT_TRACKER_TIME_WINDOW_ANYTIME)
    }

    /**
     * Always the anytime string.
     */
    override fun formatTimeFrameForReturn(
        details: FlightsLowestFaresPriceAlertDetailsUiModel,
        type: PriceAlertType
    ): String {
        return applicationContext.getString(StringResources.FLIGHT_TRACKER_TIME_WINDOW_ANYTIME)
    }

    /**
     * Chooses the departure label by alert type. Any-time and wishlist types give the anytime
     * string. Weekend types, and the exact-date flight, car and hotel types, give the
     * upcoming-weekends departure string. Monthly types parse the key and format it with the
     * localized short month-year pattern. This when has no else branch, so every PriceAlertType
     * must be listed here.
     */
    private fun formatTimeFrameForDeparture(timeFrameKey: String?, type: PriceAlertType): String {
        return when (type) {
            PriceAlertType.FLIGHTS_TOP_CITIES_ANY_TIME, PriceAlertType.FLIGHTS_ANY_TIME, PriceAlertType.WISHLIST_ALERT ->
                applicationContext.getString(StringResources.FLIGHT_TRACKER_TIME_WINDOW_ANYTIME)

            PriceAlertType.FLIGHTS_UPCOMING_WEEKEND, PriceAlertType.FLIGHTS_TOP_CITIES_UPCOMING_WEEKEND, PriceAlertType.FLIGHTS_EXACT_DATES, PriceAlertType.CAR_ALERT_EXACT_DATES, PriceAlertType.HOTELS_EXACT_DATES ->
                applicationContext.getString(StringResources.UPCOMING_WEEKENDS_DEPARTURE)

            // A monthly key is six digits, four for the year followed by two for the month. A null
            // key yields "", and a malformed key makes YearMonth.parse throw
            // DateTimeParseException.
            PriceAlertType.FLIGHTS_MONTHLY, PriceAlertType.FLIGHTS_TOP_CITIES_MONTHLY ->
                timeFrameKey?.let {
                    YearMonth
                        .parse(timeFrameKey, TIME_FRAME_PARSER)
                        .format(
                            DateTimeFormatter
                                .ofPattern(applicationContext.getString(StringResources.SHORT_MONTH_YEAR))
                        )
                } ?: ""
        }
    }

    /**
     * ANYTIME and UPCOMING_WEEKENDS get fixed strings. Any other time frame with monthsInFuture
     * set is shown as that many months after the current month, in the localized month-year
     * pattern; 0 gives the current month and 2 the month two after it. A time frame with none of
     * these returns null.
     */
    override fun toHumanString(timeFrame: TimeFrame): String? {
        return when {
            TimeFrame.ANYTIME == timeFrame -> applicationContext.getString(StringResources.ANYTIME)
            TimeFrame.UPCOMING_WEEKENDS == timeFrame -> applicationContext.getString(StringResources.UPCOMING_WEEKENDS)
            timeFrame.monthsInFuture != null -> {
                val dateFormatString = applicationContext.getString(StringResources.MONTH_YEAR)
                // Uses the device clock's current month, so the same time frame shows a different
                // month as time passes.
                val now = YearMonth.now()

                now
                    .plusMonths(timeFrame.monthsInFuture!!.toLong())
                    .format(DateTimeFormatter.ofPattern(dateFormatString))
            }

            else -> null
        }
    }

    /**
     * Only exact-dates flight details can become a search without a chosen fare. Other details
     * return null, and the alert's price limit goes into the filter.
     */
    override fun createFlightSearchRequestIfPossible(priceAlert: PriceAlert): StreamingFlightSearchRequest? {
        return if (priceAlert.details is FlightsExactDatesPriceAlertDetails) {
            createFlightExactDatesSearchRequest(
                priceAlert.details,
                priceLimit = priceAlert.priceLimit
            )
        } else null
    }

    /**
     * UI counterpart, which also forwards the alert's price limit.
     */
    override fun createFlightSearchRequestIfPossible(priceAlert: IrisPriceAlertUiModel): StreamingFlightSearchRequest? {
        return if (priceAlert.details is FlightsExactDatesPriceAlertDetailsUiModel) {
            createFlightExactDatesSearchRequest(
                priceAlert.details,
                priceLimit = priceAlert.priceLimit
            )
        } else null
    }

    /**
     * Builds a round-trip search for one chosen fare of a lowest-fares UI alert. The fare supplies
     * the dates; any other details type returns null.
     */
    override fun createFlightLowestFareSearchRequestIfPossible(
        priceAlert: IrisPriceAlertUiModel,
        fare: IrisFareUiModel
    ): StreamingFlightSearchRequest? {
        return if (priceAlert.details is FlightsLowestFaresPriceAlertDetailsUiModel) {
            createFlightLowestFaresSearchRequest(
                priceAlert.details,
                fare,
                priceAlert.priceLimit
            )
        } else null
    }

    /**
     * Besides the details type, the fare must pass isValidForSearchRequest; otherwise no request
     * is built.
     */
    override fun createFlightTopCitiesSearchRequestIfPossible(
        priceAlert: IrisPriceAlertUiModel,
        fare: IrisFareUiModel
    ): StreamingFlightSearchRequest? {
        return if ((priceAlert.details is FlightsTopCitiesPriceAlertDetailsUiModel) && fare.isValidForSearchRequest()) {
            createFlightTopCitiesSearchRequest(
                priceAlert.details,
                fare,
                priceAlert.priceLimit
            )
        } else null
    }

    /**
     * PriceAlert counterpart for lowest fares. Here the fare is the details' own Fare type.
     */
    override fun createFlightSearchRequestIfPossible(
        priceAlert: PriceAlert,
        fare: FlightsLowestFaresPriceAlertDetails.Fare
    ): StreamingFlightSearchRequest? {
        return if (priceAlert.details is FlightsLowestFaresPriceAlertDetails) {
            createFlightLowestFaresSearchRequest(
                priceAlert.details,
                fare,
                priceAlert.priceLimit
            )
        } else null
    }

    /**
     * PriceAlert counterpart for top cities, with the same fare validity check as the UI version.
     */
    override fun createFlightSearchRequestIfPossible(
        priceAlert: PriceAlert,
        fare: FlightsTopCitiesPriceAlertDetails.Fare
    ): StreamingFlightSearchRequest? {
        return if ((priceAlert.details is FlightsTopCitiesPriceAlertDetails) && fare.isValidForSearchRequest()) {
            createFlightTopCitiesSearchRequest(
                priceAlert.details,
                fare,
                priceAlert.priceLimit
            )
        } else null
    }

    /**
     * Returns a request only for car exact-dates details; the builder relies on their date and
     * hour fields being set.
     */
    override fun createCarSearchRequestIfPossible(
        priceAlert: PriceAlert
    ): StreamingCarSearchRequest? {
        return if (priceAlert.details is CarsExactDatesPriceAlertDetails) {
            createCarExactDatesSearchRequest(
                priceAlert.details,
            )
        } else null
    }

    /**
     * UI counterpart, with the same non-null field requirements in the builder.
     */
    override fun createCarSearchRequestIfPossible(
        priceAlert: IrisPriceAlertUiModel
    ): StreamingCarSearchRequest? {
        return if (priceAlert.details is CarsExactDatesPriceAlertDetailsUiModel) {
            createCarExactDatesSearchRequest(
                priceAlert.details
            )
        } else null
    }

    /**
     * Builds a stays search from hotel exact-dates details, or returns null for any other details
     * type. When cityId is set, the search is on the city with the hotel pinned; otherwise the
     * hotel itself is the location. If both cityId and hotelId are null, the !! throws
     * NullPointerException.
     */
    override fun createHotelSearchRequestIfPossible(priceAlert: PriceAlert): StaysSearchRequest? {
        val details = priceAlert.details
        return if (details is HotelsExactDatesPriceAlertDetails) {
            // The hotel name is preferred as the shown title, then the localized location name,
            // then "".
            val displayName = details.hotelName ?: (details.localizedLocationName ?: "")
            // The location name becomes the secondary line only under a hotel name, so it is never
            // shown twice.
            val subtitle = if (details.hotelName != null) details.localizedLocationName else null

            StaysSearchRequestLocation(
                displayName = displayName,
                searchFormPrimary = displayName,
                searchFormSecondary = subtitle,
                locationType = if (!details.cityId.isNullOrEmpty()) LocationType.CITY else LocationType.STAY,
                locationID = StaysSearchRequestLocationIDSimple(details.cityId ?: details.hotelId!!),
                cityIdForBuzz = details.cityId
            ).let {
                // Missing dates default to tomorrow and the day after. Missing counts default to
                // one room and two adults, and children are always none. Stars and the price limit
                // travel in the filter query string, and pinnedResultId lets the whole-request
                // matcher above recognise this search as the alert's.
                UIStaysSearchRequest(

                    dates = HotelsDatesData(

                        checkIn = details.checkInDate ?: LocalDate.now().plusDays(1),
                        checkOut = details.checkOutDate ?: LocalDate.now().plusDays(2)
                    ),
                    location = it,
                    ptc =
                    HotelsPTCData(
                        rooms = details.roomCount ?: DEFAULT_ROOM_COUNT,
                        adults =
                        details.guestCount ?: DEFAULT_GUEST_COUNT,
                        children = 0,
                        childAges = emptyList(),
                    ),
                    deepLinkFilterState =
                    HotelFilterQueryBuilder()
                        .setHotelStars(details.stars)
                        .setPriceLimit(priceAlert.priceLimit)
                        .transformToString(),
                    pinnedResultId = details.hotelId,
                    target = SearchTarget.USER,
                    pageType = PageSource.FRONT_DOOR,
                )
            }
        } else null
    }

    /**
     * UI counterpart. Instead of throwing, it returns null when there is neither a city id nor a
     * hotel id. Room and guest counts are used as given, and missing stars become the ANY rating's
     * value.
     */
    override fun createHotelSearchRequestIfPossible(priceAlert: IrisPriceAlertUiModel): StaysSearchRequest? {
        val details = priceAlert.details

        return if (details is StaysExactDatesPriceAlertDetailsUiModel) {
            val displayName = details.hotelName ?: (details.localizedLocationName ?: "")
            val subtitle = if (details.hotelName != null) details.localizedLocationName else null

            // Without a city the hotel itself is the searched location
            (details.cityId ?: details.hotelId)?.let { locationId ->
                StaysSearchRequestLocation(
                    displayName = displayName,
                    searchFormPrimary = displayName,
                    searchFormSecondary = subtitle,
                    locationType = if (details.cityId.isNullOrEmpty()) LocationType.STAY else LocationType.CITY,
                    locationID = StaysSearchRequestLocationIDSimple(locationId),
                    cityIdForBuzz = details.cityId
                ).let {
                    UIStaysSearchRequest(
                        dates = HotelsDatesData(
                            checkIn = details.checkInDate ?: LocalDate.now().plusDays(1),
                            checkOut = details.checkOutDate ?: LocalDate.now().plusDays(2)
                        ),
                        location = it,
                        ptc = HotelsPTCData(
                            rooms = details.roomCount,
                            adults = details.guestCount,
                            children = 0,
                            childAges = listOf()
                        ),
                        deepLinkFilterState =
                        HotelFilterQueryBuilder()
                            .setHotelStars(details.stars?.value ?: StarRating.ANY.value)
                            .setPriceLimit(priceAlert.priceLimit)
                            .transformToString(),
                        pinnedResultId = details.hotelId,
                        target = SearchTarget.USER,
                        pageType = PageSource.FRONT_DOOR,
                    )
                }
            }
        } else null
    }

    /**
     * Returns the first UI alert that passes the UI hotel-id matcher. That matcher does not check
     * frequency.
     */
    override fun getMatchingIrisHotelIdAlert(
        alerts: List<IrisPriceAlertUiModel>?,
        request: StaysSearchRequest,
        hotelId: String?
    ): IrisPriceAlertUiModel? {
        return alerts?.firstOrNull {
            isAlertMatchingHotelId(it, request, hotelId)
        }
    }

    /**
     * A null request or a null list gives null; each alert goes through the UI car matcher.
     */
    override fun getMatchingIrisCarAlert(
        alerts: List<IrisPriceAlertUiModel>?,
        request: StreamingCarSearchRequest?
    ): IrisPriceAlertUiModel? {
        return alerts?.firstOrNull {
            isAlertMatchingCarRequest(it, request)
        }
    }

    /**
     * Returns null when the event has no alertId, otherwise the first UI alert with that id.
     */
    override fun getIrisAlertFor(
        details: EventDetails,
        alerts: List<IrisPriceAlertUiModel>
    ) =
        details.alertId?.let { alertId -> getMatchingIrisAlert(alerts, alertId) }

    /**
     * A null list gives null; when ids are duplicated, the earliest alert in the list wins.
     */
    override fun getMatchingIrisAlert(alerts: List<IrisPriceAlertUiModel>?, targetAlertId: String) =
        alerts?.firstOrNull { target -> target.id == targetAlertId }

    /**
     * Removes every non-digit character, then parses what is left. "$1,200" becomes 1200. An empty
     * result, a result too large for Int, and 0 all give null, so only positive values come back.
     */
    override fun generateMaximumPriceValue(
        maximumPriceString: String
    ): Int? {
        val potentialMax = maximumPriceString.replace(EXCLUDE_NON_DIGITS_PATTERN, "").toIntOrNull()
        return if (potentialMax != null && potentialMax > 0) potentialMax else null
    }

    /**
     * Builds a car search from exact-dates details. Each end is labelled with its city name and
     * located by airport code when one is present, otherwise by city id. Pickup and drop-off dates
     * and hours must be non-null, or the !! throws. Each stored hour becomes a LocalTime at minute
     * zero, so 14 becomes 14:00.
     */
    private fun createCarExactDatesSearchRequest(
        carExactDatesPriceAlertDetails: CarsExactDatesPriceAlertDetails,
    ): StreamingCarSearchRequest {
        return StreamingCarSearchRequest(
            CarSearchLocationParams.Builder()
                .setDisplayName(carExactDatesPriceAlertDetails.pickupCityName)
                .setSearchFormPrimary(carExactDatesPriceAlertDetails.pickupCityName)
                .run {
                    // The run block's value is the setter's result, and .build() is called on it.
                    // This is how the airport-or-city choice flows into the built location.
                    if (carExactDatesPriceAlertDetails.pickupAirportCode.isNullOrEmpty()) {
                        setCityId(carExactDatesPriceAlertDetails.pickupCityId)
                    } else {
                        setAirportCode(carExactDatesPriceAlertDetails.pickupAirportCode)
                    }
                }
                .build(),
            carExactDatesPriceAlertDetails.pickupDate!!,
            carExactDatesPriceAlertDetails.pickupTime!!.let {
                // LocalTime.of throws DateTimeException for an hour outside 0 to 23.
                LocalTime.of(
                    it,
                    0
                )
            },
            CarSearchLocationParams.Builder()
                .setDisplayName(carExactDatesPriceAlertDetails.dropOffCityName)
                .setSearchFormPrimary(carExactDatesPriceAlertDetails.dropOffCityName)
                .run {
                    // The drop-off end gets the same airport-or-city choice as pickup, independent
                    // of it.
                    if (carExactDatesPriceAlertDetails.dropOffAirportCode.isNullOrEmpty()) {
                        setCityId(carExactDatesPriceAlertDetails.dropOffCityId)
                    } else {
                        setAirportCode(carExactDatesPriceAlertDetails.dropOffAirportCode)
                    }
                }
                .build(),
            carExactDatesPriceAlertDetails.dropOffDate!!,
            carExactDatesPriceAlertDetails.dropOffTime!!.let {
                // The drop-off hour is converted at minute zero in the same way.
                LocalTime.of(
                    it,
                    0
                )
            },
            null,
            PageSource.FRONT_DOOR
        )
    }

    /**
     * UI counterpart, with the same field rules and !! preconditions.
     */
    private fun createCarExactDatesSearchRequest(
        carExactDatesPriceAlertDetails: CarsExactDatesPriceAlertDetailsUiModel,
    ): StreamingCarSearchRequest {
        return StreamingCarSearchRequest(
            CarSearchLocationParams.Builder()
                .setDisplayName(carExactDatesPriceAlertDetails.pickupCityName)
                .setSearchFormPrimary(carExactDatesPriceAlertDetails.pickupCityName)
                .run {
                    // Airport code when present, otherwise city id, as in the PriceAlert version.
                    if (carExactDatesPriceAlertDetails.pickupAirportCode.isNullOrEmpty()) {
                        setCityId(carExactDatesPriceAlertDetails.pickupCityId)
                    } else {
                        setAirportCode(carExactDatesPriceAlertDetails.pickupAirportCode)
                    }
                }
                .build(),
            carExactDatesPriceAlertDetails.pickupDate!!,
            carExactDatesPriceAlertDetails.pickupTime!!.let {
                // Builds the pickup time from the stored hour at minute zero.
                LocalTime.of(
                    it,
                    0
                )
            },
            CarSearchLocationParams.Builder()
                .setDisplayName(carExactDatesPriceAlertDetails.dropOffCityName)
                .setSearchFormPrimary(carExactDatesPriceAlertDetails.dropOffCityName)
                .run {
                    // The drop-off end makes its own airport-or-city choice.
                    if (carExactDatesPriceAlertDetails.dropOffAirportCode.isNullOrEmpty()) {
                        setCityId(carExactDatesPriceAlertDetails.dropOffCityId)
                    } else {
                        setAirportCode(carExactDatesPriceAlertDetails.dropOffAirportCode)
                    }
                }
                .build(),
            carExactDatesPriceAlertDetails.dropOffDate!!,
            carExactDatesPriceAlertDetails.dropOffTime!!.let {
                // Builds the drop-off time from the stored hour at minute zero.
                LocalTime.of(
                    it,
                    0
                )
            },
            null,
            PageSource.FRONT_DOOR
        )
    }

    /**
     * Combines the legs from the helper with a filter string and the passenger and cabin settings.
     * nonstopOnly becomes a maximum of 0 stops, and otherwise null leaves stops unrestricted.
     * Passenger params come from PtcParamsFactory2 built from the details, and a missing cabin
     * class falls back to ECONOMY.
     */
    private fun createFlightExactDatesSearchRequest(
        flightsExactDatesPriceAlertDetails: FlightsExactDatesPriceAlertDetails,
        priceLimit: Int?
    ): StreamingFlightSearchRequest {
        val searchRequestLegs = createExactDatesFlightRequestLegs(flightsExactDatesPriceAlertDetails)

        val filterString = flightFilterStateStringBuilder.createFlightsFilterStateString(
            maxPrice = priceLimit,
            maxNumStops = if (flightsExactDatesPriceAlertDetails.nonstopOnly) 0 else null
        )

        return StreamingFlightSearchRequest(
            PtcParamsFactory2.build(flightsExactDatesPriceAlertDetails),
            flightsExactDatesPriceAlertDetails.cabinClass?.flightPriceClass ?: CabinType.ECONOMY,
            searchRequestLegs,
            filterString,
            PageSource.FRONT_DOOR
        )
    }

    /**
     * UI counterpart, with the same filter, passenger and cabin rules.
     */
    private fun createFlightExactDatesSearchRequest(
        flightsExactDatesPriceAlertDetails: FlightsExactDatesPriceAlertDetailsUiModel,
        priceLimit: Int?
    ): StreamingFlightSearchRequest {
        val searchRequestLegs = createExactDatesFlightRequestLegs(flightsExactDatesPriceAlertDetails)

        val filterString = flightFilterStateStringBuilder.createFlightsFilterStateString(
            maxPrice = priceLimit,
            maxNumStops = if (flightsExactDatesPriceAlertDetails.nonstopOnly) 0 else null
        )

        return StreamingFlightSearchRequest(
            PtcParamsFactory2.build(flightsExactDatesPriceAlertDetails),
            flightsExactDatesPriceAlertDetails.cabinClass?.flightPriceClass ?: CabinType.ECONOMY,
            searchRequestLegs,
            filterString,
            PageSource.FRONT_DOOR
        )
    }

    /**
     * The fare's departure and return dates override anything in the details. Both legs are EXACT
     * dates with one adult.
     */
    private fun createFlightLowestFaresSearchRequest(
        flightsLowestFaresPriceAlertDetails: FlightsLowestFaresPriceAlertDetails,
        fare: FlightsLowestFaresPriceAlertDetails.Fare,
        priceLimit: Int?
    ): StreamingFlightSearchRequest {

        // Create the flight request legs. A round trip is assumed.
        val origin = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
            .setDisplayName(flightsLowestFaresPriceAlertDetails.originAirportCity) // City name.
            .setSearchFormPrimary(flightsLowestFaresPriceAlertDetails.originAirportCode) // Airport code
            .setSearchFormSecondary(flightsLowestFaresPriceAlertDetails.originAirportCity)
            .setAirportCode(flightsLowestFaresPriceAlertDetails.originAirportCode) // Airport code again
            .build()

        val destination = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
            .setDisplayName(flightsLowestFaresPriceAlertDetails.destinationAirportCity) // City name.
            .setSearchFormPrimary(flightsLowestFaresPriceAlertDetails.destinationAirportCode) // Airport code
            .setSearchFormSecondary(flightsLowestFaresPriceAlertDetails.destinationAirportCity)
            .setAirportCode(flightsLowestFaresPriceAlertDetails.destinationAirportCode) // Airport code again
            .build()

        // Outbound leg: from the origin to the destination on the fare's departure date.
        val leg1 = StreamingFlightSearchRequestLeg(
            origin,
            destination,
            fare.departureDate,
            DatePickerFlexibleDateOption.EXACT
        )
        // The return leg reuses the same two airport params in reverse order, on the fare's return
        // date.
        val leg2 = StreamingFlightSearchRequestLeg(
            destination,
            origin,
            fare.returnDate,
            DatePickerFlexibleDateOption.EXACT
        )
        val searchRequestLegs = listOf(leg1, leg2)

        val filterString = flightFilterStateStringBuilder.createFlightsFilterStateString(
            maxPrice = priceLimit,
            maxNumStops = if (flightsLowestFaresPriceAlertDetails.nonstopOnly) 0 else null
        )

        // Start building the search request.
        return StreamingFlightSearchRequest(
            PTCParams.singleAdult(),
            CabinType.ECONOMY, // Lowest fares alerts are always Economy class.
            searchRequestLegs,
            filterString,
            PageSource.FRONT_DOOR
        )
    }

    /**
     * UI counterpart of the lowest-fares builder, taking its dates from an IrisFareUiModel.
     */
    private fun createFlightLowestFaresSearchRequest(
        flightsLowestFaresPriceAlertDetails: FlightsLowestFaresPriceAlertDetailsUiModel,
        fare: IrisFareUiModel,
        priceLimit: Int?
    ): StreamingFlightSearchRequest {

        // Create the flight request legs. A round trip is assumed.
        val origin = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
            .setDisplayName(flightsLowestFaresPriceAlertDetails.originAirportCity) // City name.
            .setSearchFormPrimary(flightsLowestFaresPriceAlertDetails.originAirportCode) // Airport code
            .setSearchFormSecondary(flightsLowestFaresPriceAlertDetails.originAirportCity)
            .setAirportCode(flightsLowestFaresPriceAlertDetails.originAirportCode) // Airport code again
            .build()

        val destination = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
            .setDisplayName(flightsLowestFaresPriceAlertDetails.destinationAirportCity) // City name.
            .setSearchFormPrimary(flightsLowestFaresPriceAlertDetails.destinationAirportCode) // Airport code
            .setSearchFormSecondary(flightsLowestFaresPriceAlertDetails.destinationAirportCity)
            .setAirportCode(flightsLowestFaresPriceAlertDetails.destinationAirportCode) // Airport code again
            .build()

        // Outbound leg on the fare's departure date.
        val leg1 = StreamingFlightSearchRequestLeg(
            origin,
            destination,
            fare.departureDate,
            DatePickerFlexibleDateOption.EXACT
        )
        // Return leg in reverse, on the fare's return date.
        val leg2 = StreamingFlightSearchRequestLeg(
            destination,
            origin,
            fare.returnDate,
            DatePickerFlexibleDateOption.EXACT
        )
        val searchRequestLegs = listOf(leg1, leg2)

        val filterString = flightFilterStateStringBuilder.createFlightsFilterStateString(
            maxPrice = priceLimit,
            maxNumStops = if (flightsLowestFaresPriceAlertDetails.nonstopOnly) 0 else null
        )

        // Start building the search request.
        return StreamingFlightSearchRequest(
            PTCParams.singleAdult(),
            CabinType.ECONOMY, // Lowest fares alerts are always Economy class.
            searchRequestLegs,
            filterString,
            PageSource.FRONT_DOOR
        )
    }

    /**
     * The destination airport comes from the fare, because the alert's details name only a region,
     * as the label methods above show. The origin still comes from the details.
     */
    private fun createFlightTopCitiesSearchRequest(
        flightsTopCitiesPriceAlertDetails: FlightsTopCitiesPriceAlertDetails,
        fare: FlightsTopCitiesPriceAlertDetails.Fare,
        priceLimit: Int?
    ): StreamingFlightSearchRequest {

        // Create the flight request legs. A round trip is assumed.
        val origin = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
            .setDisplayName(flightsTopCitiesPriceAlertDetails.originAirportCity) // City name.
            .setSearchFormPrimary(flightsTopCitiesPriceAlertDetails.originAirportCode) // Airport code
            .setSearchFormSecondary(flightsTopCitiesPriceAlertDetails.originAirportCity)
            .setAirportCode(flightsTopCitiesPriceAlertDetails.originAirportCode) // Airport code again
            .build()

        val destination = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
            .setDisplayName(fare.destinationAirportCity) // City name.
            .setSearchFormPrimary(fare.destinationAirportCode) // Airport code
            .setSearchFormSecondary(fare.destinationAirportCity)
            .setAirportCode(fare.destinationAirportCode) // Airport code again
            .build()

        // Outbound leg to the fare's destination on its departure date.
        val leg1 = StreamingFlightSearchRequestLeg(
            origin,
            destination,
            fare.departureDate,
            DatePickerFlexibleDateOption.EXACT
        )
        // Return leg from the fare's destination back to the origin on its return date.
        val leg2 = StreamingFlightSearchRequestLeg(
            destination,
            origin,
            fare.returnDate,
            DatePickerFlexibleDateOption.EXACT
        )
        val searchRequestLegs = listOf(leg1, leg2)

        val filterString = flightFilterStateStringBuilder.createFlightsFilterStateString(
            maxPrice = priceLimit,
            maxNumStops = if (flightsTopCitiesPriceAlertDetails.nonstopOnly) 0 else null
        )

        // Start building the search request.
        return StreamingFlightSearchRequest(
            PTCParams.singleAdult(),
            CabinType.ECONOMY, // Top cities alerts are always Economy class.
            searchRequestLegs,
            filterString,
            PageSource.FRONT_DOOR
        )
    }

    /**
     * UI counterpart of the top-cities builder, with the destination taken from the UI fare.
     */
    private fun createFlightTopCitiesSearchRequest(
        flightsTopCitiesPriceAlertDetails: FlightsTopCitiesPriceAlertDetailsUiModel,
        fare: IrisFareUiModel,
        priceLimit: Int?
    ): StreamingFlightSearchRequest {

        // Create the flight request legs. A round trip is assumed.
        val origin = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
            .setDisplayName(flightsTopCitiesPriceAlertDetails.originAirportCity) // City name.
            .setSearchFormPrimary(flightsTopCitiesPriceAlertDetails.originAirportCode) // Airport code
            .setSearchFormSecondary(flightsTopCitiesPriceAlertDetails.originAirportCity)
            .setAirportCode(flightsTopCitiesPriceAlertDetails.originAirportCode) // Airport code again
            .build()

        val destination = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
            .setDisplayName(fare.destinationAirportCity) // City name.
            .setSearchFormPrimary(fare.destinationAirportCode) // Airport code
            .setSearchFormSecondary(fare.destinationAirportCity)
            .setAirportCode(fare.destinationAirportCode) // Airport code again
            .build()

        // Outbound leg on the fare's departure date.
        val leg1 = StreamingFlightSearchRequestLeg(
            origin,
            destination,
            fare.departureDate,
            DatePickerFlexibleDateOption.EXACT
        )
        // Return leg in reverse, on the fare's return date.
        val leg2 = StreamingFlightSearchRequestLeg(
            destination,
            origin,
            fare.returnDate,
            DatePickerFlexibleDateOption.EXACT
        )
        val searchRequestLegs = listOf(leg1, leg2)

        val filterString = flightFilterStateStringBuilder.createFlightsFilterStateString(
            maxPrice = priceLimit,
            maxNumStops = if (flightsTopCitiesPriceAlertDetails.nonstopOnly) 0 else null
        )

        // Start building the search request.
        return StreamingFlightSearchRequest(
            PTCParams.singleAdult(),
            CabinType.ECONOMY, // Top cities alerts are always Economy class.
            searchRequestLegs,
            filterString,
            PageSource.FRONT_DOOR
        )
    }

    /**
     * Builds one leg or two for exact-dates details. Each leg's date flexibility is read with
     * fromRalviLorKey from the stored departure or return key. The return leg swaps origin and
     * destination and is left out when the alert's oneWay flag is set.
     */
    private fun createExactDatesFlightRequestLegs(
        flightsExactDatesPriceAlertDetails: FlightsExactDatesPriceAlertDetails
    ): List<StreamingFlightSearchRequestLeg> {
        val origin = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
            .setDisplayName(flightsExactDatesPriceAlertDetails.originAirportCity)
            .setSearchFormPrimary(flightsExactDatesPriceAlertDetails.originAirportCode)
            .setSearchFormSecondary(flightsExactDatesPriceAlertDetails.originAirportCity)
            .setAirportCode(flightsExactDatesPriceAlertDetails.originAirportCode)
            .build()

        val destination = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
            .setDisplayName(flightsExactDatesPriceAlertDetails.destinationAirportCity)
            .setSearchFormPrimary(flightsExactDatesPriceAlertDetails.destinationAirportCode)
            .setSearchFormSecondary(flightsExactDatesPriceAlertDetails.destinationAirportCity)
            .setAirportCode(flightsExactDatesPriceAlertDetails.destinationAirportCode)
            .build()

        val leg1 = StreamingFlightSearchRequestLeg(
            origin, destination,
            flightsExactDatesPriceAlertDetails.departureDate,
            DatePickerFlexibleDateOption.fromRalviLorKey(flightsExactDatesPriceAlertDetails.departureRalviLor)
        )

        // This PriceAlert model exposes oneWay as a property, while the UI version below calls the
        // isOneWay() extension.
        return if (flightsExactDatesPriceAlertDetails.oneWay) {
            listOf(leg1)
        } else {
            listOf(
                leg1,
                StreamingFlightSearchRequestLeg(
                    destination,
                    origin,
                    flightsExactDatesPriceAlertDetails.returnDate,
                    DatePickerFlexibleDateOption.fromRalviLorKey(flightsExactDatesPriceAlertDetails.returnRalviLor)
                )
            )
        }
    }

    /**
     * UI counterpart of the leg builder, with the same two-leg layout.
     */
    private fun createExactDatesFlightRequestLegs(
        flightsExactDatesPriceAlertDetails: FlightsExactDatesPriceAlertDetailsUiModel
    ): List<StreamingFlightSearchRequestLeg> {
        val origin = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
            .setDisplayName(flightsExactDatesPriceAlertDetails.originAirportCity)
            .setSearchFormPrimary(flightsExactDatesPriceAlertDetails.originAirportCode)
            .setSearchFormSecondary(flightsExactDatesPriceAlertDetails.originAirportCity)
            .setAirportCode(flightsExactDatesPriceAlertDetails.originAirportCode)
            .build()

        val destination = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
            .setDisplayName(flightsExactDatesPriceAlertDetails.destinationAirportCity)
            .setSearchFormPrimary(flightsExactDatesPriceAlertDetails.destinationAirportCode)
            .setSearchFormSecondary(flightsExactDatesPriceAlertDetails.destinationAirportCity)
            .setAirportCode(flightsExactDatesPriceAlertDetails.destinationAirportCode)
            .build()

        val leg1 = StreamingFlightSearchRequestLeg(
            origin, destination,
            flightsExactDatesPriceAlertDetails.departureDate,
            DatePickerFlexibleDateOption.fromRalviLorKey(flightsExactDatesPriceAlertDetails.departureRalviLor)
        )

        // Uses the isOneWay() extension imported for the UI details model.
        return if (flightsExactDatesPriceAlertDetails.isOneWay()) {
            listOf(leg1)
        } else {
            listOf(
                leg1,
                StreamingFlightSearchRequestLeg(
                    destination,
                    origin,
                    flightsExactDatesPriceAlertDetails.returnDate,
                    DatePickerFlexibleDateOption.fromRalviLorKey(flightsExactDatesPriceAlertDetails.returnRalviLor)
                )
            )
        }
    }

    /**
     * Exhaustive over the four cabin classes with no else branch, so a new class needs a label
     * here before this compiles.
     */
    override fun toHumanString(cabinClass: PriceAlertCabinClass): String {
        return applicationContext.getString(
            when (cabinClass) {
                PriceAlertCabinClass.ECONOMY -> StringResources.FLIGHTS_ECONOMY_CLASS_LABEL
                PriceAlertCabinClass.PREMIUM_ECONOMY -> StringResources.FLIGHTS_PREMIUM_CLASS_LABEL
                PriceAlertCabinClass.BUSINESS -> StringResources.FLIGHTS_BUSINESS_CLASS_LABEL
                PriceAlertCabinClass.FIRST -> StringResources.FLIGHTS_FIRST_CLASS_LABEL
            }
        )
    }

    /**
     * The alert's own currency wins; the user's selected currency is used only when the alert has
     * none.
     */
    private fun getPriceAlertCurrencyCode(priceAlert: IrisPriceAlertUiModel): String {
        return priceAlert.currencyCode ?: currencyRepository.selectedCurrencyCode
    }

    companion object {
        /**
         * Used only by the PriceAlert hotel request when guestCount is null.
         */
        private const val DEFAULT_GUEST_COUNT = 2

        /**
         * Used only by the PriceAlert hotel request when roomCount is null.
         */
        private const val DEFAULT_ROOM_COUNT = 1

        /**
         * Matches a single non-digit character; replace removes every such character.
         */
        private val EXCLUDE_NON_DIGITS_PATTERN = Regex("[^0-9]")

        /**
         * Reads monthly time-frame keys as a four-digit year followed by a two-digit month.
         */
        private val TIME_FRAME_PARSER = DateTimeFormatter.ofPattern("yyyyMM")
    }
}
