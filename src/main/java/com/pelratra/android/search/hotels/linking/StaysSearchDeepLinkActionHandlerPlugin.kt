/*
 * Turns a parsed stays deep link into launched activities. handleAction first enriches stay or
 * airport locations over the network, then validates the original request. If validation finds a
 * problem, or the location ID is empty, it opens the front-door search form with sanitized values
 * and an optional error message. Otherwise it persists the request and opens the stays search on
 * top of the front-door form. Validation checks run in a fixed order, location then dates then
 * guests, and the first failing check sets the message shown.
 */
package com.pelratra.android.search.hotels.linking

import android.content.Context
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult
import com.pelratra.android.core.util.Logger.error
import com.pelratra.android.search.hotels.R
import com.pelratra.android.search.hotels.model.HotelSearchRequestDates
import com.pelratra.android.search.hotels.model.HotelSearchRequestPTC
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationID
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDLatLon
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.searchlocation.AirportDetailsService
import com.pelratra.android.searchlocation.StayOverviewService
import com.pelratra.android.elvavo.HotelRequestPersister
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.withContext
import taskstack.FrontDoorTaskStackBuilderFactory
import taskstack.TaskStackBuilderFactory
import java.time.LocalDate

/**
 * Registers for StaysSearchDeepLinkAction through actionClass; all network lookups run on the
 * injected IO dispatcher.
 */
internal class StaysSearchDeepLinkActionHandlerPlugin(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val staysSearchDeepLinkIntentsFactory: StaysSearchIntentFactory,
    private val stayOverviewService: StayOverviewService,
    private val airportDetailsService: AirportDetailsService,
    private val taskStackBuilderFactory: TaskStackBuilderFactory,
    private val frontDoorTaskStackBuilderFactory: FrontDoorTaskStackBuilderFactory,
    private val appConfig: AppFeatureConfig,
    private val searchRequestHelper: HotelRequestPersister,
) : DeepLinkActionPlugin<StaysSearchDeepLinkAction> {

    override val actionClass = StaysSearchDeepLinkAction::class.java

    override suspend fun handleAction(action: StaysSearchDeepLinkAction, activityContext: Context): DeepLinkActionResult {
        // Enrichment runs before validation, so a network lookup happens even when the link then
        // falls back to the form.
        val request = action.request.complementIfNeeded()
        // Validation reads action.request, the unenriched request, so network data cannot hide an
        // invalid link.
        val forcingErrorMessageId: Int? = validate(action)

        // An empty location ID sends the user to the form even with no error message; in that case
        // the third argument is null.
        if (forcingErrorMessageId != null || action.request.location.isLocationIDEmpty) {
            val nextIntent = staysSearchDeepLinkIntentsFactory.newIntentToFrontDoorStaysSearchForm(
                activityContext,
                request.cleanupForFrontDoorForm(),
                forcingErrorMessageId?.let(activityContext::getString)
            )
            appConfig.Feature_AA_Android_Client()
            taskStackBuilderFactory.create(activityContext, nextIntent).startActivities()
        } else {
            // Persistence happens only on the success path, before the search intent is built.
            searchRequestHelper.persisRequest(request)
            // Only the first element of the returned value is used as the intent to launch.
            val nextIntent = staysSearchDeepLinkIntentsFactory.newIntentToStaysSearch(
                activityContext,
                request,
                action.isDetailsPageForced
            ).first
            // The search is stacked over the stays front-door form, unlike the error path's plain
            // task stack.
            frontDoorTaskStackBuilderFactory.createWithStaysFrontDoorForm(activityContext, nextIntent).startActivities()
        }
        return DeepLinkActionResult.IntentLaunched
    }

    @Suppress("kotlin:S3776")
    private fun DeepLinkStaysSearchRequest.cleanupForFrontDoorForm(): StaysSearchRequest {
        val today = LocalDate.now()
        // A past check-in becomes today. The check-out must be strictly after check-in, otherwise
        // it becomes check-in plus one day.
        val checkIn = dates.checkIn.takeIf { !it.isBefore(today) } ?: today
        val checkOut = dates.checkOut.takeIf { it.isAfter(checkIn) } ?: checkIn.plusDays(1)
        // Rooms are limited to 1..8, and adults to between the room count and four per room. If
        // the value is out of range, adults fall back to the room count. For example, 2 rooms with
        // 10 adults gives 2 adults, and then 7 children gives 0 because 7 + 2 exceeds 8.
        val roomCount = ptc.roomCount.takeIf { it > 0 && it <= 8 } ?: 1
        val adultCount = ptc.adultCount.takeIf { it >= roomCount && it <= roomCount * 4 } ?: roomCount
        val childrCount = ptc.childCount.takeIf { it >= 0 && (it + adultCount) <= (roomCount * 4) } ?: 0
        // Child ages are trimmed to the kept child count. If fewer ages were given, the list stays
        // shorter.
        val childAges = ptc.childAges.take(childrCount)

        return copy(
            dates = HotelsDatesData(checkIn, checkOut),
            ptc = HotelsPTCData(roomCount, adultCount, childrCount, childAges),
        )
    }

    /**
     * Only a non-empty STAY simple ID or a non-empty AIRPORT code triggers a lookup; every other
     * location is returned unchanged.
     */
    private suspend fun DeepLinkStaysSearchRequest.complementIfNeeded(): DeepLinkStaysSearchRequest {
        val locationType = location.locationType
        val locationId = location.locationID

        if (locationType == LocationType.STAY &&
            locationId is StaysSearchRequestLocationIDSimple &&
            locationId.id.isNotEmpty()
        ) {
            val newLocation = location.complementStayLocationWithDataFromNetwork(locationId)
            return copy(location = newLocation)
        }

        if (locationType == LocationType.AIRPORT &&
            locationId is StaysSearchRequestLocationIDAirport &&
            locationId.airportCode.isNotEmpty()
        ) {
            val newLocation = location.complementAirportLocationWithDataFromNetwork(locationId)
            return copy(location = newLocation)
        }

        return this
    }

    private suspend fun StaysSearchRequestLocation.complementStayLocationWithDataFromNetwork(
        locationId: StaysSearchRequestLocationIDSimple
    ): StaysSearchRequestLocation = withContext(coroutineDispatchers.io) {
        val stayId = locationId.id
        // Any failure is logged and turned into null, and a null result also keeps the original
        // location through the elvis fallback.
        suspendRunCatching {
            stayOverviewService.getStayOverview(stayId)
        }.onFailure {
            error(message = "Failed to get stay overview", throwable = it)
        }.getOrNull()?.let { renbeZa ->
            copy(
                displayName = renbeZa.stayName ?: "",
                searchFormPrimary = renbeZa.stayName ?: "",
                searchFormSecondary = renbeZa.localizedCityName,
                cityName = renbeZa.localizedCityName,
                cityIdForBuzz = renbeZa.cityId ?: cityIdForBuzz
            )
        } ?: this@complementStayLocationWithDataFromNetwork
    }

    private suspend fun StaysSearchRequestLocation.complementAirportLocationWithDataFromNetwork(
        locationId: StaysSearchRequestLocationIDAirport
    ): StaysSearchRequestLocation = withContext(coroutineDispatchers.io) {
        val airportCode = locationId.airportCode
        suspendRunCatching {
            airportDetailsService.getAirportDetails(airportCode)
        }.onFailure {
            error(message = "Failed to get airport details", throwable = it)
        }.getOrNull()?.let { airportDetails ->
            copy(
                displayName = airportDetails.localizedCityName ?: "",
                searchFormPrimary = airportCode,
                searchFormSecondary = airportDetails.localizedCityOnly,
                cityName = airportDetails.localizedCityName,
                cityIdForBuzz = airportDetails.cityId ?: cityIdForBuzz
            )
        } ?: this@complementAirportLocationWithDataFromNetwork
    }

    @Suppress("kotlin:S3776")
    private fun validate(action: StaysSearchDeepLinkAction): Int? {
        val location: StaysSearchRequestLocation = action.request.location
        val locationID: StaysSearchRequestLocationID = location.locationID
        val locationError = when {
            // An invalid location takes priority; an empty location ID is not an error here and is
            // handled by handleAction instead.
            action.request.isLocationInvalid -> R.string.STAYS_VALIDATION_MISSING_LOCATION
            !location.isLocationIDEmpty -> {
                when {
                    locationID is StaysSearchRequestLocationIDSimple && locationID.id.isBlank() ->
                        R.string.STAYS_VALIDATION_MISSING_LOCATION
                    locationID is StaysSearchRequestLocationIDAirport && locationID.airportCode.isBlank() ->
                        R.string.STAYS_VALIDATION_MISSING_LOCATION
                    locationID is StaysSearchRequestLocationIDLatLon -> {
                        // Coordinates of exactly 0.0, 0.0 count as a missing location.
                        if (locationID.coordinates.latitude == 0.0 && locationID.coordinates.longitude == 0.0) {
                            R.string.STAYS_VALIDATION_MISSING_LOCATION
                        } else {
                            null
                        }
                    }
                    else -> null
                }
            }
            else -> null
        }

        val dates: HotelSearchRequestDates = action.request.dates
        val invalidDate = StaysDeepLinkParser.invalidDate
        val dateError = when {
            // When both dates equal the parser's invalidDate marker, no date error is reported;
            // the form then gets clamped dates from cleanupForFrontDoorForm.
            dates.checkIn == invalidDate && dates.checkOut == invalidDate -> null
            dates.checkIn.isBefore(LocalDate.now()) -> R.string.HOTEL_VALIDATION_CHECKIN_DATE_IN_PAST
            // A check-out equal to check-in also fails, because it must be strictly later.
            !dates.checkOut.isAfter(dates.checkIn) -> R.string.HOTEL_VALIDATION_CHECKOUT_BEFORE_CHECKIN
            else -> null
        }

        val ptc: HotelSearchRequestPTC = action.request.ptc
        val ptcError = when {
            // The checks mirror the clamping limits: 1..8 rooms, and between one and four adults
            // per room.
            ptc.roomCount <= 0 || ptc.roomCount > 8 -> R.string.STAYS_VALIDATION_INVALID_ROOM_COUNT
            ptc.adultCount < ptc.roomCount || ptc.adultCount > (ptc.roomCount * 4) ->
                R.string.STAYS_VALIDATION_INVALID_ADULTS_COUNT
            ptc.childCount < 0 -> R.string.STAYS_VALIDATION_INVALID_CHILDREN_COUNT
            // Total guests are capped at 32 and at four per room.
            ptc.guestCount > 32 || ptc.guestCount > (ptc.roomCount * 4) ->
                R.string.STAYS_VALIDATION_MAX_GUESTS_COUNT
            else -> null
        }

        // The elvis chain picks the first non-null error in the order location, dates, guests.
        return locationError ?: dateError ?: ptcError
    }
}
