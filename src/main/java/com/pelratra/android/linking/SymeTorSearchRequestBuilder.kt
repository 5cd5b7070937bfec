/*
 * Turns a deep-link path into a ground-transfer search request and can enrich its endpoints from
 * server lookups. The builder is stateful: parseUri resets every field and fills it from fixed
 * path positions, the Completable from complementParsingWithDataFromTheServer replaces departure
 * and destination once subscribed, and buildRequest packages the fields when isValid holds. The
 * expected order is parseUri, then the complement Completable, then validate or buildRequest.
 */
package com.pelratra.android.linking

import android.content.Context
import android.net.Uri
import com.pelratra.android.AppResources
import com.pelratra.android.core.util.CanonicalDateFormats
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.search.common.model.SymeTorSearchParams
import com.pelratra.android.search.raldalix.model.SymeTorSearchRequest
import com.pelratra.android.searchlocation.AirportDetailsService
import com.pelratra.android.searchlocation.StayOverviewService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxMaybe
import kotlinx.coroutines.rx3.rxSingle
import schedulers.SchedulersProvider
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.temporal.TemporalAdjusters
import java.util.regex.Pattern

internal class SymeTorSearchRequestBuilder(private val rx3SchedulersProvider: SchedulersProvider, private val stayOverviewService: StayOverviewService, private val airportDetailsService: AirportDetailsService) {

    private var departure: SymeTorSearchParams? = null
    private var destination: SymeTorSearchParams? = null
    private var departureDate: LocalDate? = null
    private var departureTime: LocalTime? = null
    private var travelers: Int? = null
    /**
     * Value of the trid query parameter; optional, and passed to the request even when null.
     */
    private var resultId: String? = null

    // Complement search request with complete airport information (we receive only the airport code)
    private fun complementFromAirportCode(params: SymeTorSearchParams): Single<SymeTorSearchParams> {
        // rxMaybe turns a null service result into an empty Maybe, which defaultIfEmpty maps back
        // to the unchanged params; errors from the lookup or the mapper are logged and also
        // resolved to the unchanged params.
        return rxMaybe { airportDetailsService.getAirportDetails(params.airportCode!!) }
                .subscribeOn(rx3SchedulersProvider.io())
                .observeOn(rx3SchedulersProvider.io())
                .map(SymeTorAirportMapper(params))
                .defaultIfEmpty(params)
                .onErrorResumeNext(AirportComplementErrorHandler(params))
    }

    // Complement search request with complete hotel information (we receive only the hotel id)
    private fun complementFromHotelId(params: SymeTorSearchParams): Single<SymeTorSearchParams> {
        // There is no empty case here; any error from the lookup or the mapper is logged and
        // replaced by the unchanged params.
        return rxSingle { stayOverviewService.getStayOverview(params.hotelId!!) }
                .subscribeOn(rx3SchedulersProvider.io())
                .observeOn(rx3SchedulersProvider.io())
                .map(SymeTorHotelMapper(params))
                .onErrorResumeNext(HotelComplementErrorHandler(params))
    }

    /**
     * Accepts a date, optionally followed by a hyphen and an HH:mm time, and returns null when the
     * whole segment does not match; a trailing -09:30 gives 09:30, and a missing or blank time
     * gives noon.
     */
    private fun readDateTime(pathSegment: String): Pair<LocalDate, LocalTime>? {
        var result: Pair<LocalDate, LocalTime>? = null
        val matcher = VALID_DATE_TIME_PATTERN.matcher(pathSegment)
        if (matcher.matches()) {
            val dateStr = matcher.group(DATE_TIME_GROUP_DATE)
            val timeStr = matcher.group(DATE_TIME_GROUP_TIME)?.takeIf { it.isNotBlank() }
            result = Pair(CanonicalDateFormats.fromString(dateStr),
                    timeStr?.let(CanonicalDateFormats::fromTimeString) ?: LocalTime.NOON)
        }
        return result
    }

    /**
     * Tries the airport, office, hotel and address patterns in that order and returns the first
     * match, or null. For example, Central-AXYZ gives airport code XYZ, Main-O42 office id 42,
     * Grand-H123 hotel id 123, and Old Town-R the address Old Town.
     */
    private fun readLocation(pathSegment: String): SymeTorSearchParams? {
        var matcher = VALID_AIRPORT_PATTERN.matcher(pathSegment)
        if (matcher.matches()) {
            val airportDisplayName = matcher.group(LOCATION_GROUP_DISPLAY_NAME)
            val airportCode = matcher.group(LOCATION_GROUP_LOCATION_ID)
            return SymeTorSearchParams(
                    airportDisplayName ?: "",
                    searchFormPrimary = airportDisplayName ?: "",
                    airportCode = airportCode,
            )
        }
        matcher = VALID_OFFICE_PATTERN.matcher(pathSegment)
        if (matcher.matches()) {
            val officeName = matcher.group(LOCATION_GROUP_DISPLAY_NAME)
            val officeId = matcher.group(LOCATION_GROUP_LOCATION_ID)
            return SymeTorSearchParams(officeName ?: "", searchFormPrimary = officeName ?: "", officeId = officeId)
        }
        matcher = VALID_HOTEL_PATTERN.matcher(pathSegment)
        if (matcher.matches()) {
            val hotelName = matcher.group(LOCATION_GROUP_DISPLAY_NAME)
            val hotelId = matcher.group(LOCATION_GROUP_LOCATION_ID)
            return SymeTorSearchParams(hotelName ?: "", searchFormPrimary = hotelName ?: "", hotelId = hotelId)
        }
        matcher = VALID_ADDRESS_PATTERN.matcher(pathSegment)
        if (matcher.matches()) {
            val addressRegion = matcher.group(LOCATION_GROUP_DISPLAY_NAME)
            return SymeTorSearchParams(addressRegion ?: "", searchFormPrimary = addressRegion ?: "", address = addressRegion)
        }
        return null
    }

    /**
     * The digits-only check excludes signs and letters, but 99999999999 exceeds Int range and
     * makes toInt throw; that case is logged and returns null, so parseUri keeps the current
     * count.
     */
    private fun readTravelers(pathSegment: String): Int? {
        var result: Int? = null
        if (VALID_TRAVELERS_PATTERN.matcher(pathSegment).matches()) {
            try {
                result = pathSegment.toInt()
            } catch (e: NumberFormatException) {
                Logger.errorWithExtras(message = "Deep link travelers parsing impossible error", throwable = e) {
                    addExtra("pathSegment", pathSegment)
                }
            }
        }
        return result
    }

    /**
     * The non-null assertions hold because isValid has just checked each of those fields.
     */
    fun buildRequest(): SymeTorSearchRequest? {
        return if (isValid) {
            SymeTorSearchRequest(departure!!, destination!!, departureDate!!, departureTime!!,
                    travelers!!,
                    resultId)
        } else null
    }

    /**
     * Hotel id takes precedence over airport code, and an endpoint with neither is left as is. The
     * params are captured when this method runs, and nothing is fetched until the result is
     * subscribed. andThen starts the destination lookup only after the departure one completes,
     * and the assignments run on the io scheduler.
     */
    fun complementParsingWithDataFromTheServer(): Completable {
        val departureCompletable = when {
            departure?.hotelId != null -> complementFromHotelId(departure!!).doOnSuccess { departure = it }.ignoreElement()
            departure?.airportCode != null -> complementFromAirportCode(departure!!).doOnSuccess { departure = it }.ignoreElement()
            else -> Completable.complete()
        }

        val destinationCompletable = when {
            destination?.hotelId != null -> complementFromHotelId(destination!!).doOnSuccess { destination = it }.ignoreElement()
            destination?.airportCode != null -> complementFromAirportCode(destination!!).doOnSuccess { destination = it }.ignoreElement()
            else -> Completable.complete()
        }

        return departureCompletable.andThen(destinationCompletable)
    }

    /**
     * After parseUri the date, time and traveler count hold at least their defaults, so validity
     * then depends on both location segments having matched.
     */
    val isValid: Boolean
        get() = departureDate != null && departureTime != null && departure != null && destination != null && travelers != null

    /**
     * Segment 0 is skipped; segments 1 to 4 are departure, destination, date-time and travelers,
     * and an unparseable date-time or traveler segment keeps its default. A path of at most one
     * segment returns before resultId is read, leaving it null.
     */
    fun parseUri(uri: Uri) {
        departure = null
        destination = null
        // TemporalAdjusters.next is strictly after today, so on a Friday the default is the Friday
        // a week later.
        departureDate = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.FRIDAY))
        departureTime = LocalTime.NOON
        travelers = DEFAULT_TRAVELER_COUNT
        resultId = null
        val pathSegments = uri.pathSegments
        if (pathSegments.size <= 1) {
            return
        }
        if (pathSegments.size >= 2) {
            departure = readLocation(pathSegments[1])
        }
        if (pathSegments.size >= 3) {
            destination = readLocation(pathSegments[2])
        }
        if (pathSegments.size >= 4) {
            val dateTime = readDateTime(pathSegments[3])
            if (dateTime != null) {
                departureDate = dateTime.first
                departureTime = dateTime.second
            }
        }
        if (pathSegments.size >= 5) {
            readTravelers(pathSegments[4])?.let { travelers = it }
        }
        resultId = uri.getQueryParameter(RESULT_ID_PARAMETER)
    }

    //region Search Ground Transfers specific validation
    fun validate(context: Context): String? {
        if (departureDate?.isBefore(LocalDate.now()) == true) {
            return context.getString(AppResources.StringResources.ERROR_MSG_DEPARTURE_DATE_IN_PAST)
        }
        if (departureDate?.isAfter(LocalDate.now().plusYears(1)) == true) {
            return context.getString(AppResources.StringResources.ERROR_MSG_DEPARTURE_DATE_TOO_FAR)
        }
        return null
    }
    //endregion

    companion object {
        private const val RESULT_ID_PARAMETER = "trid"
        /**
         * \x2D is a hyphen; the suffix is A followed by three or more uppercase letters, captured
         * as the airport code.
         */
        private val VALID_AIRPORT_PATTERN = Pattern.compile("(.+)\\x2DA([A-Z]{3,})")
        private val VALID_OFFICE_PATTERN = Pattern.compile("(.+)\\x2DO([0-9]+)")
        private val VALID_ADDRESS_PATTERN = Pattern.compile("(.+)\\x2DR")
        private val VALID_HOTEL_PATTERN = Pattern.compile("(.+)\\x2DH([0-9]+)")
        /**
         * \x3A is a colon; the digit ranges only roughly bound month and day, and the real
         * conversion is left to CanonicalDateFormats.
         */
        private val VALID_DATE_TIME_PATTERN = Pattern.compile("([1-2][0-9]{3}-[0-1][0-9]-[0-3][0-9])(?:\\x2D([0-2][0-9]\\x3A[0-5][0-9]))?")
        private val VALID_TRAVELERS_PATTERN = Pattern.compile("[0-9]+")
        private const val LOCATION_GROUP_DISPLAY_NAME = 1
        private const val LOCATION_GROUP_LOCATION_ID = 2
        private const val DATE_TIME_GROUP_DATE = 1
        private const val DATE_TIME_GROUP_TIME = 2
        private const val DEFAULT_TRAVELER_COUNT = 1
    }
}
