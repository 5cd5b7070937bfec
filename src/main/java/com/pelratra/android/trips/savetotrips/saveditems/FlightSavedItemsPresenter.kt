/*
 * Builds the flight rows for a save-to-trips list: the current flight search results with their
 * saved state, and a separate section of the trip's other saved flights. onSearchUpdated stores
 * the search's departure date, return date and search id in shared base-class state, then maps the
 * results against the trip's saved result ids. onWatchlistPriceUpdateStateReceived passes the
 * trip's events to processTripSavedItems. That method reads the stored dates through isSameSearch
 * to leave out flights that belong to the current search, so the search update needs to arrive
 * first. Both entry points return an empty list when there is no active trip id.
 */
package com.pelratra.android.trips.savetotrips.saveditems

import android.app.Application
import android.content.Context
import android.content.Intent
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.Logger
import com.pelratra.android.frontdoor.searchforms.SearchFormIntentBuilder
import com.pelratra.android.businesstrip.LockedDownApprovalHelper
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.pricealerts.JobLiveData
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsActivity
import com.pelratra.android.trips.details.TripsDetailsController
import com.pelratra.android.trips.model.responses.GetSavedResponse
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.models.details.events.TransitLeg
import com.pelratra.android.trips.network.TripsApi
import com.pelratra.android.trips.network.job.PriceUpdateState
import com.pelratra.android.trips.network.job.TripState
import com.pelratra.android.trips.savetotrips.SaveToTripsViewModel
import com.pelratra.android.trips.savetotrips.SavedItemActions
import com.pelratra.android.trips.savetotrips.SearchInfo
import com.pelratra.android.trips.savetotrips.mappers.CompositeSavedItemsMapper
import explore.search.LannenexTracker2
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import schedulers.SchedulersProvider

/**
 * Every constructor dependency except the search form intent builder is passed up to
 * SaveToTripsViewModel, and this class reads and writes that base's members, such as activeTripId,
 * currentStartDate, currentEndDate and itemsMapper.
 */
class FlightSavedItemsPresenter(
    application: Application,
    tripsDetailsController: TripsDetailsController,
    saveForLaterController: TripsApi,
    priceAlertPriceUpdateLiveData: JobLiveData,
    schedulersProvider: SchedulersProvider,
    appConfig: AppFeatureConfig,
    currencyRepository: CurrencyRepository,
    lannenexTracker: LannenexTracker2,
    loginController: LoginController,
    itemsMapper: CompositeSavedItemsMapper,
    currentVertical: SearchVertical,
    loginChallengeLauncher: LoginChallengeLauncher,
    lockedDownApprovalHelper: LockedDownApprovalHelper,
    private val searchFormIntentsFactory: SearchFormIntentBuilder
) : SaveToTripsViewModel(
    application,
    saveForLaterController,
    tripsDetailsController,
    priceAlertPriceUpdateLiveData,
    schedulersProvider,
    currencyRepository,
    lannenexTracker,
    appConfig,
    loginController,
    itemsMapper,
    currentVertical,
    loginChallengeLauncher,
    lockedDownApprovalHelper
) {

    /**
     * Click handlers handed to the mapper for every row built here; saved-item clicks and
     * search-result clicks both go to onFlightItemClicked. removeExpiredItems and deleteSavedEvent
     * are read from the base once, when this property is initialized.
     */
    private val interactionBundle = SavedItemActions.FlightSavedItemActions(
        removeGroupAction = removeExpiredItems,
        runSearchForGroupAction = ::onRunSearchForGroup,
        onSavedItemClicked = ::onFlightItemClicked,
        onSearchResultClicked = ::onFlightItemClicked,
        onSavedBadgeClicked = deleteSavedEvent
    )

    /**
     * Inclusive at both ends: a target equal to rangeStart or rangeEnd counts as inside.
     */
    private fun isDateWithinRange(rangeStart: LocalDateTime, rangeEnd: LocalDateTime, targetDate: LocalDateTime): Boolean {
        return !targetDate.isBefore(rangeStart) && !targetDate.isAfter(rangeEnd)
    }

    /**
     * Counts day boundaries between the leg's first departure date and its last arrival date. A
     * leg leaving on day 3 and landing on day 4 gives 1 and counts as red-eye; a same-day arrival
     * gives 0.
     */
    private fun isRedEyeFlight(savedLeg: TransitLeg): Boolean {
        val startDate = savedLeg.firstSegment.departureDate
        val endDate = savedLeg.lastSegment.arrivalDate
        val nightsBetweenStartAndEndDate = ChronoUnit.DAYS.between(startDate, endDate)
        return nightsBetweenStartAndEndDate > 0
    }

    /**
     * Decides whether a saved trip flight belongs to the current search, using the dates stored by
     * onSearchUpdated. Dates are compared as UTC midnights; a null startTime or endTime on the
     * saved flight makes that comparison false.
     */
    private fun isSameSearch(savedFlightResultId: String?, savedFlightDetails: TransitDetails, searchRequest: StreamingFlightSearchRequest?): Boolean {
        if (savedFlightResultId != savedFlightDetails.resultId) {
            // Our most basic assumption is that two flight search requests could not
            // possibly return the same flight if the results themselves are considered
            // different. (Different resultIds!)
            return false
        }

        if (searchRequest?.isFlexDated == true) {
            // Flexible-date searches match when the saved flight's dates fall within the searched date ranges.
            return isSameSearchWithRalviLorSupport(savedFlightDetails, searchRequest)
        }


        // Only the last leg is checked for crossing midnight, because its arrival is what gets
        // compared with the searched return day.
        val lastLeg = savedFlightDetails.legs.last()

        // Red-eye with a return date uses a window, since arrival can land after the searched
        // return day; a one-way search checks only the departure day; otherwise both days must
        // match exactly.
        return if (isRedEyeFlight(lastLeg) && currentEndDate != null) {
            isSameSearchWithRedEyeFlight(savedFlightDetails)
        } else if (currentEndDate == null) {
            currentStartDate.atStartOfDay(ZoneOffset.UTC) == savedFlightDetails.startTime?.toLocalDate()?.atStartOfDay(ZoneOffset.UTC)
        } else {
            currentStartDate.atStartOfDay(ZoneOffset.UTC) == savedFlightDetails.startTime?.toLocalDate()?.atStartOfDay(ZoneOffset.UTC)
                    && currentEndDate?.atStartOfDay(ZoneOffset.UTC) == savedFlightDetails.endTime?.toLocalDate()?.atStartOfDay(ZoneOffset.UTC)
        }
    }

    /**
     * Flexible-date match. The departure window runs from the searched day minus daysBefore to
     * plus daysAfter, and missing flex settings count as 0. The return window's upper end also
     * adds the last leg's daysBetweenDepartureArrival so overnight returns fit. Example: departure
     * day 10 with 2 before and 1 after accepts days 8 to 11; return day 20 with 1 before, 1 after
     * and a leg landing a day later accepts days 19 to 22.
     */
    private fun isSameSearchWithRalviLorSupport(savedFlightDetails: TransitDetails, searchRequest: StreamingFlightSearchRequest): Boolean {
        val daysToSearchBeforeDepartureDate = searchRequest.departureFlex?.daysBefore ?: 0
        val daysToSearchAfterDepartureDate = searchRequest.departureFlex?.daysAfter ?: 0
        val daysToSearchBeforeReturnDate = searchRequest.returnFlex?.daysBefore ?: 0
        val daysToSearchAfterReturnDate = searchRequest.returnFlex?.daysAfter ?: 0
        val daysBetweenDepartureAndReturnFromSavedLeg = savedFlightDetails.legs.last().daysBetweenDepartureArrival
        val departureRangeStartDateTime = currentStartDate.atStartOfDay(ZoneOffset.UTC).minusDays(daysToSearchBeforeDepartureDate.toLong()).toLocalDateTime()
        val departureRangeEndDateTime = currentStartDate.atStartOfDay(ZoneOffset.UTC).plusDays(daysToSearchAfterDepartureDate.toLong()).toLocalDateTime()
        // Both sides become midnight of their date, so the time of day never affects the match.
        val savedFlightsFirstLegDepartureTime = savedFlightDetails.legs.first().firstSegment.departureDate.atStartOfDay(ZoneOffset.UTC).toLocalDateTime()

        if (!isDateWithinRange(departureRangeStartDateTime, departureRangeEndDateTime, savedFlightsFirstLegDepartureTime)) {
            return false
        }

        // One-way searches have no return date, so only the departure window applies.
        if (currentEndDate != null) {
            val returnRangeStartDateTime =
                currentEndDate!!.atStartOfDay(ZoneOffset.UTC).minusDays(daysToSearchBeforeReturnDate.toLong()).toLocalDateTime()
            val returnRangeEndDateTime =
                currentEndDate!!.atStartOfDay(ZoneOffset.UTC).plusDays((daysToSearchAfterReturnDate + daysBetweenDepartureAndReturnFromSavedLeg).toLong()).toLocalDateTime()
            val savedFlightsLastLegArrivalTime = savedFlightDetails.legs.last().lastSegment.arrivalDate.atStartOfDay(ZoneOffset.UTC).toLocalDateTime()

            if (!isDateWithinRange(returnRangeStartDateTime, returnRangeEndDateTime, savedFlightsLastLegArrivalTime)) {
                return false
            }
        }

        return true

    }

    /**
     * Red-eye match: the departure day must equal the searched one, and the last leg's arrival day
     * must fall between the searched return day and that day plus the leg's
     * daysBetweenDepartureArrival. Example: return day 20 with a leg landing one day later accepts
     * arrivals on day 20 or 21. isSameSearch calls this only when currentEndDate is non-null,
     * which the !! relies on.
     */
    private fun isSameSearchWithRedEyeFlight(savedFlightDetails: TransitDetails): Boolean {
        return if (currentStartDate.atStartOfDay(ZoneOffset.UTC) == savedFlightDetails.startTime?.toLocalDate()?.atStartOfDay(
                ZoneOffset.UTC
            )
        ) {
            val returnRangeStartDateTime =
                currentEndDate!!.atStartOfDay(ZoneOffset.UTC).toLocalDateTime()
            val returnRangeEndDateTime =
                currentEndDate!!.atStartOfDay(ZoneOffset.UTC)
                    .plusDays(savedFlightDetails.legs.last().daysBetweenDepartureArrival.toLong())
                    .toLocalDateTime()
            val tripsLastLegArrivalTime = savedFlightDetails.legs.last().lastSegment.arrivalDate.atStartOfDay(ZoneOffset.UTC).toLocalDateTime()

            isDateWithinRange(
                returnRangeStartDateTime,
                returnRangeEndDateTime,
                tripsLastLegArrivalTime
            )

        } else {
            false
        }
    }

    /**
     * Reruns a saved group's search from the list, after tracking the trigger against the active
     * trip.
     */
    private fun onRunSearchForGroup(context: Context, searchRequest: StreamingFlightSearchRequest) {
        lannenexTracker.trackTriggerSearchFromDrawer(activeTripId)

        val intent: Intent

        val departureDate = searchRequest.departureDate
        val returnDate = searchRequest.returnDate

        // && binds tighter than ||, so the return-before-departure check runs only when a return
        // date exists. LocalDate.now() uses the device's default time zone.
        if (departureDate.isBefore(LocalDate.now()) || returnDate != null && returnDate.isBefore(departureDate)) {
            // If the departure date is before today or the return date is before the
            // departure date, send the user to a search form where they can correct
            // their dates for a new search.
            intent = searchFormIntentsFactory.buildFlightsFormIntent(context, searchRequest)
        } else {
            // Otherwise the request is valid (or has no return date) and is run directly.
            intent = Intent(context, FlightSearchResultsActivity::class.java).apply {
                // The request goes into the intent under this literal key string.
                putExtra(
                    "StreamingFlightSearchResultsActivity.EXTRA_FLIGHT_REQUEST",
                    searchRequest
                )
            }
        }

        // Both branches start the chosen activity from the caller's context.
        context.startActivity(intent)
    }

    /**
     * Builds the other-saved-flights section from trip events that are saved but not booked and
     * are TransitDetails, minus any that isSameSearch ties to one of the current search's result
     * ids.
     */
    private fun processTripSavedItems(
        tripState: TripState?,
        tripDetails: TripDetails?,
        bundle: SearchInfo.FlightSearchInfo?
    ): List<AdapterItem> {

        val safeActiveTripId = activeTripId ?: run {
            Logger.error(message = "activeTripId is null")
            return emptyList()
        }

        // A null bundle gives null ids and a null request, so no saved flight is filtered out.
        val savedResultIds = bundle?.resultIds
        val request = bundle?.request

        // With no saved result ids every flight passes; otherwise a flight is dropped as soon as
        // any id matches it. A null tripDetails or null eventDetails gives an empty list.
        val savedFlightEvents = tripDetails?.eventDetails
            ?.filter { it.isSavedAndNotBooked }
            ?.filterIsInstance(TransitDetails::class.java)
            ?.filter { flightDetails ->
                savedResultIds.isNullOrEmpty() || savedResultIds.none { savedResultId ->
                    isSameSearch(
                        savedFlightResultId = savedResultId,
                        savedFlightDetails = flightDetails,
                        searchRequest = request
                    )
                }
            } ?: emptyList()

        // The price state is passed on only once the trip's update is complete; an unfinished
        // state is sent as null.
        val tripSavedItems = itemsMapper
            .mapSavedItems(
                activeTripId = safeActiveTripId,
                priceUpdateState = tripState?.takeIf { it.isComplete },
                savedItems = savedFlightEvents,
                interactionBundle = interactionBundle,
                searchVertical = SearchVertical.FLIGHTS
            )

        // The header count is the number of filtered events, not of mapped rows, and an empty
        // mapping yields no header at all.
        return if (tripSavedItems.isNotEmpty()) {
            listOf(createOtherSearchSection(savedFlightEvents.size))
                .plus(tripSavedItems)
        } else {
            return emptyList()
        }
    }

    override fun onSearchUpdated(
        searchResultBundle: SearchInfo?,
        savedResponse: GetSavedResponse?
    ): List<AdapterItem> {

        // Only flight searches are handled, and only for signed-in users or when freemium saving
        // is enabled; anything else gives an empty list.
        if (searchResultBundle !is SearchInfo.FlightSearchInfo || !(loginController.isUserSignedIn || appConfig.Feature_Freemium_Saving())) return emptyList()

        val safeActiveTripId = activeTripId ?: run {
            Logger.error(message = "activeTripId is null")
            return emptyList()
        }

        // These fields are set before mapping, and isSameSearch and its helpers read them later,
        // so saved-item passes compare against this search.
        currentStartDate = searchResultBundle.request.departureDate
        currentEndDate = searchResultBundle.request.returnDate
        searchId = searchResultBundle.searchId

        // Get savedResultIds for current results
        val savedResultIds = savedResponse?.saved
            ?.filter { it.encodedTripId == safeActiveTripId }
            ?.map { it.resultId }

        // Only saves in the active trip count; a null response becomes an empty id list, so no
        // result is marked as saved.
        return itemsMapper.mapSearchResultItems(
            activeTripId = safeActiveTripId,
            searchResultBundle = searchResultBundle,
            savedResultIds = savedResultIds ?: emptyList(),
            interactionBundle = interactionBundle
        )
    }

    override fun onWatchlistPriceUpdateStateReceived(
        priceUpdateState: PriceUpdateState?,
        tripDetails: TripDetails?,
        searchResultBundle: SearchInfo?
    ): List<AdapterItem> {
        val safeActiveTripId = activeTripId ?: run {
            Logger.error(message = "activeTripId is null")
            return emptyList()
        }

        // Narrows the price update to the active trip's state. A non-flight bundle becomes null,
        // so no saved flight is filtered out as part of the current search.
        return processTripSavedItems(
            priceUpdateState?.getTripState(safeActiveTripId),
            tripDetails,
            (searchResultBundle as? SearchInfo.FlightSearchInfo)
        )
    }
}
