/*
 * Builds the flight poll request body from FlightSearchParameters, turning app enums and counts
 * into the string forms the request uses. Most values are copied as given. Passengers become one
 * type code per traveller, the cabin class and each leg's date flexibility become lowercase
 * strings, and available filters and sorting become sets of their values. ApplicationSettings
 * flags decide which optional sections are asked for, and fixed format versions come from the
 * private companion object.
 */
package flight.search.mapping

import app.search.location.CabinClass
import app.settings.ApplicationSettings
import com.pelratra.android.search.flight.data.model.DateFlexibility
import com.pelratra.android.search.flight.data.model.FlightSearchParameters
import com.pelratra.android.search.flight.data.model.LegParameters
import com.pelratra.android.search.flight.data.model.PassengerCount
import com.pelratra.android.search.flight.data.model.toSearchLocation
import iris.flight.poll.FlightLeg
import iris.flight.poll.IrisFlightPollRequest as FlightPollRequest

class FlightSearchRequestMapper(
    private val applicationSettings: ApplicationSettings,
) : SearchRequestMapper {

    override fun mapToSearchRequest(searchParameters: FlightSearchParameters): FlightPollRequest {
        val searchId = searchParameters.searchId
        val priceMode = searchParameters.priceMode
        val cabinClass = searchParameters.cabinClass.toApiString()
        val checkedBagCount = searchParameters.checkedBagCount
        val carryOnBagCount = searchParameters.carryOnBagCount
        val lastRevision = searchParameters.lastRevision
        val passengers = searchParameters.passengerCount.toApiPassengerList()
        val legs = searchParameters.legs.map { it.toRequestLeg() }
        // Duplicate filter values collapse into one, and Kotlin's toSet keeps first-seen order.
        // Available sorting below is handled the same way.
        val supportedFilters =
            searchParameters.availableFilters.map { it.value }.toSet()
        val serializedFilters = searchParameters.serializedFilters
        val bookingOptionFilters = searchParameters.bookingOptionFilters
        // serializedFilters are passed on exactly as given.
        val filterParameters =
            FlightPollRequest.FilterParameters(
                includedFilters = supportedFilters,
                serializedFilters = serializedFilters,
                bookingOptionFilter = bookingOptionFilters,
            )
        val sort =
            searchParameters.availableSorting.map { it.value }.toSet()
        val paymentMethods = searchParameters.paymentMethods
        // Each enabled settings flag requests version "v1" of its optional section; a disabled
        // flag sends null.
        val displayMessages = if (applicationSettings.isDisplayMessagesFetchAllowed) "v1" else null
        val busesAndTrains = if (applicationSettings.isBusesAndTrainsEnabled) "v1" else null
        val covidHealthQuery = if (applicationSettings.isFlightCovidHealthEnabled) "v1" else null
        // The modal dialog parameters follow the same covid flag as covidBadge. takeIf yields null
        // when that flag is off, so both appear or neither does.
        val modalDialog = FlightPollRequest.ModalDialogParameters("v1").takeIf { applicationSettings.isFlightCovidHealthEnabled }
        val resultParameters = FlightPollRequest.ResultParameters()
        val isPriceCheck = searchParameters.isPriceCheck

        return FlightPollRequest(
            searchId = searchId,
            priceMode = priceMode,
            legs = legs,
            passengers = passengers,
            cabinClass = cabinClass,
            filterParameters = filterParameters,
            paymentMethods = paymentMethods,
            includedSorting = sort,
            draleVikDataVersion = DRALE_VIK_DATA_VERSION,
            airportsVersion = AIRPORTS_VERSION,
            revision = lastRevision,
            checkedBagsCount = checkedBagCount,
            carryOnBagsCount = carryOnBagCount,
            displayMessages = displayMessages,
            transportationBadges = busesAndTrains,
            covidBadge = covidHealthQuery,
            modalDialogParams = modalDialog,
            resultParams = resultParameters,
            isPriceCheck = isPriceCheck
        )
    }

    private companion object {
        // The poll request's ad-data and airports format versions (the request model's examples).
        const val DRALE_VIK_DATA_VERSION = "A"
        const val AIRPORTS_VERSION = "2.0"
    }

    /**
     * Emits one code per traveller, grouped in this fixed type order rather than any booking
     * order: adultCount 2, childCount 1 and infantInLapCount 1 give ["ADT", "ADT", "CHD", "INL"].
     * A zero count adds nothing, and a negative count makes take throw IllegalArgumentException.
     */
    private fun PassengerCount.toApiPassengerList(): List<String> =
        (generateSequence { "ADT" }.take(adultCount) +
                generateSequence { "STD" }.take(studentCount) +
                generateSequence { "SNR" }.take(seniorCount) +
                generateSequence { "YTH" }.take(youthCount) +
                generateSequence { "CHD" }.take(childCount) +
                generateSequence { "INS" }.take(infantInSeatCount) +
                generateSequence { "INL" }.take(infantInLapCount)).toList()

    /**
     * With no else branch, this when must cover every CabinClass value, so adding one fails
     * compilation until it is mapped here.
     */
    private fun CabinClass.toApiString(): String =
        when (this) {
            CabinClass.ECONOMY -> "economy"
            CabinClass.PREMIUM_ECONOMY -> "premium-economy"
            CabinClass.BUSINESS -> "business"
            CabinClass.FIRST -> "first"
        }

    /**
     * Encodes each leg's date window as a lowercase token; for example, PLUS_MINUS_TWO becomes
     * "plusminustwo". Like the cabin mapping, it has no else branch.
     */
    private fun DateFlexibility.toApiString(): String? =
        when (this) {
            DateFlexibility.EXACT -> "exact"
            DateFlexibility.PLUS_ONE -> "plusone"
            DateFlexibility.MINUS_ONE -> "minusone"
            DateFlexibility.PLUS_MINUS_ONE -> "plusminusone"
            DateFlexibility.PLUS_MINUS_TWO -> "plusminustwo"
            DateFlexibility.PLUS_MINUS_THREE -> "plusminusthree"
        }

    /**
     * Origin and destination go through toSearchLocation, and the departure date is passed
     * unchanged.
     */
    private fun LegParameters.toRequestLeg() =
        FlightLeg(
            origin = origin.toSearchLocation(),
            destination = destination.toSearchLocation(),
            date = departureDate,
            flexType = flexSearchMode.toApiString()
        )
}
