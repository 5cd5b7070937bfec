/*
 * Records search-form analytics for the flight front door and forwards the user's picks and inputs
 * to the tracking services. The first call to generateLannenexFlightSearchFormDataIfNeeded
 * captures a baseline of the form for each trip type. trackSearchForm compares that baseline with
 * the submitted request and then clears it, so the next form visit captures a new one. Picks made
 * from suggestions, history and popular airports are passed on together with the activityInfo from
 * generateActivityInfo, which stays null until that method runs. If the baseline for a trip type
 * was never generated, no form event is sent for that trip type.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import android.content.Context
import com.pelratra.android.account.history.model.AccountHistoryFlightSearch
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import explore.search.LannenexDateOption
import explore.search.LannenexMultiCityFormData
import explore.search.LannenexRegularFormData
import explore.search.LannenexSearchFormTracker
import explore.search.SmartyTracker
import explore.tracking.ExploreTracker
import frontdoor.MapRegion
import com.pelratra.android.frontdoor.searchforms.SearchFormSmartyLannenexTrackingHelper
import com.pelratra.android.search.common.performance.SearchOrigin
import com.pelratra.android.search.flight.data.model.TripType as FlightSearchPageType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.smarty.SmartyLoggingMode
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.model.flight.LannenexFlightSearchMapper
import com.pelratra.android.elvavo.results.list.flight.FlightSearchPerformanceTracker
import com.pelratra.android.elvavo.service.ElvaVoService
import com.pelratra.android.tracking.elvavo.FlightSearchParamsTracking
import app.smarty.lannenex.ComponentIdUtil
import app.smarty.lannenex.ComponentType
import app.smarty.lannenex.LannenexSmartyBundle
import java.util.UUID

internal class FlightFrontDoorLannenexTracker(
    private val lannenexFlightsRequestConversion: LannenexFlightSearchMapper,
    private val lannenexSearchFormTracker: LannenexSearchFormTracker,
    private val lannenexSmartyTracker: SmartyTracker,
    private val lannenexSmartyBundle: LannenexSmartyBundle,
    private val lannenexSmartyFrontDoorTracker: ExploreTracker,
    private val lannenexComponentIdUtil: ComponentIdUtil,
    private val searchFormSmartyLannenexTrackingHelper: SearchFormSmartyLannenexTrackingHelper,
    private val flightSearchPerformanceTracker: FlightSearchPerformanceTracker,
) : FlightSearchFormHandler {
    /**
     * Baseline snapshots, one per trip type. Each is set at most once until it is cleared by
     * clearLannenexFlightSearchFormData or trackSearchForm.
     */
    private var originalOneWaySearchFormData: LannenexRegularFormData? = null
    private var originalRoundTripSearchFormData: LannenexRegularFormData? = null
    private var originalMultiCitySearchFormData: LannenexMultiCityFormData? = null
    /**
     * Passed to the helper exactly as it is held, including null when generateActivityInfo has not
     * run.
     */
    private var activityInfo: LannenexActivityInfo? = null

    /**
     * Unlike the one-way and round-trip builders, this one does not throw on a null ptcParams. The
     * snapshot simply stays null, and a later call tries again.
     */
    private fun generateLannenexMultiCityFlightSearchFormDataIfNeeded(state: FlightSearchFormState) {
        if (originalMultiCitySearchFormData == null) {
            val lannenexCabinClass = lannenexFlightsRequestConversion.mapLannenexCabinClass(state.cabinClass)
            val flightsRequest = state.multicityParams.map { it.toSearchRequestForLogging() }
            val lannenexLegs = lannenexFlightsRequestConversion.mapLannenexMultiCityLegs(flightsRequest, lannenexCabinClass)
            // A null at either step of this chain leaves the snapshot unset.
            originalMultiCitySearchFormData = state.ptcParams
                ?.let { lannenexFlightsRequestConversion.mapLannenexPTC(it) }
                ?.let { LannenexMultiCityFormData(lannenexLegs, it) }
        }
    }

    /**
     * Requires departureFlex and ptcParams to be set, because the `!!` operator throws a
     * NullPointerException otherwise.
     */
    private fun generateLannenexOneWayFlightSearchFormDataIfNeeded(state: FlightSearchFormState) {
        if (originalOneWaySearchFormData == null) {
            val outboundDateOption = LannenexDateOption(
                state.departureDate,
                lannenexFlightsRequestConversion.mapRalviLorOption(state.departureFlex!!),
            )
            // A one-way search has no return leg, so the return date option is always null.
            val returnDateOption = null
            // A missing origin or destination is kept as null in the snapshot instead of failing.
            val originLocation = state.origin?.let { lannenexFlightsRequestConversion.createLannenexLocation(it) }
            val destinationLocation = state.destination?.let { lannenexFlightsRequestConversion.createLannenexLocation(it) }
            val ptcMap = lannenexFlightsRequestConversion.mapLannenexPTC(state.ptcParams!!)
            val lannenexCabinClass = lannenexFlightsRequestConversion.mapLannenexCabinClass(state.cabinClass)
            originalOneWaySearchFormData = LannenexRegularFormData(
                originLocation,
                destinationLocation,
                outboundDateOption,
                returnDateOption,
                ptcMap,
                lannenexCabinClass,
            )
        }
    }

    /**
     * Requires departureDate, departureFlex and ptcParams. returnFlex is read only when returnDate
     * is present.
     */
    private fun generateLannenexRoundTripFlightSearchFormDataIfNeeded(state: FlightSearchFormState) {
        if (originalRoundTripSearchFormData == null) {
            val outboundDateOption = LannenexDateOption(
                state.departureDate!!,
                lannenexFlightsRequestConversion.mapRalviLorOption(state.departureFlex!!),
            )
            // For example, if returnDate is null, the return option is null and returnFlex is
            // never touched. If returnDate is set, returnFlex must also be set.
            val returnDateOption = state.returnDate?.let { LannenexDateOption(it, lannenexFlightsRequestConversion.mapRalviLorOption(state.returnFlex!!)) }
            val originLocation = state.origin?.let { lannenexFlightsRequestConversion.createLannenexLocation(it) }
            val destinationLocation = state.destination?.let { lannenexFlightsRequestConversion.createLannenexLocation(it) }
            val ptcMap = lannenexFlightsRequestConversion.mapLannenexPTC(state.ptcParams!!)
            val lannenexCabinClass = lannenexFlightsRequestConversion.mapLannenexCabinClass(state.cabinClass)
            originalRoundTripSearchFormData = LannenexRegularFormData(
                originLocation,
                destinationLocation,
                outboundDateOption,
                returnDateOption,
                ptcMap,
                lannenexCabinClass,
            )
        }
    }

    /**
     * Only the snapshots are reset, and activityInfo is kept. The next generate call therefore
     * captures a fresh baseline.
     */
    override fun clearLannenexFlightSearchFormData() {
        originalOneWaySearchFormData = null
        originalRoundTripSearchFormData = null
        originalMultiCitySearchFormData = null
    }

    override fun generateActivityInfo(context: Context) {
        activityInfo = searchFormSmartyLannenexTrackingHelper.generateActivityInfo(context)
    }

    /**
     * All three trip types are snapshotted because the user can switch type before submitting. A
     * throw in the one-way or round-trip step skips the steps after it.
     */
    override fun generateLannenexFlightSearchFormDataIfNeeded(state: FlightSearchFormState) {
        generateLannenexOneWayFlightSearchFormDataIfNeeded(state)
        generateLannenexRoundTripFlightSearchFormDataIfNeeded(state)
        generateLannenexMultiCityFlightSearchFormDataIfNeeded(state)
    }

    override fun trackExploreClickedEvent(exploreItem: MapRegion) {
        lannenexSmartyFrontDoorTracker.trackExploreClickedEvent(exploreItem)
    }

    override fun trackFirstInputChange(
        isOrigin: Boolean,
        origin: FlightSearchAirportParams?,
        destination: FlightSearchAirportParams?,
    ) {
        // Sends the airport for the field that changed: origin when isOrigin is true, and
        // destination otherwise.
        val smartyData = lannenexSmartyBundle.fromFlightSearch(false, isOrigin, "frontdoor", if (isOrigin) origin else destination)
        lannenexSmartyTracker.trackSmartyInputEvent(smartyData)
    }

    override fun trackFlightsHistoryItemPick(historyItem: AccountHistoryFlightSearch, pageType: FlightSearchPageType) {
        searchFormSmartyLannenexTrackingHelper.trackFlightsHistoryItemPick(activityInfo, historyItem, pageType)
    }

    override fun trackFlightsItemPick(
        smartyLocation: SmartyResultBase,
        pageType: FlightSearchPageType,
        isOrigin: Boolean,
        isNearbyAirportsIncluded: Boolean,
        textInput: String,
        loggingMode: SmartyLoggingMode,
        itemIndex: Int?,
        isRecentLocation: Boolean,
    ) {
        // loggingMode is reduced to a boolean, which is true only for CURRENT_LOCATION.
        searchFormSmartyLannenexTrackingHelper.trackFlightsItemPick(
            activityInfo,
            smartyLocation,
            pageType,
            isOrigin,
            isNearbyAirportsIncluded,
            textInput,
            loggingMode == SmartyLoggingMode.CURRENT_LOCATION,
            itemIndex,
            isRecentLocation,
        )
    }

    override fun trackFlightsPopularItemPick(airportCode: String, isNearbyAirportsIncluded: Boolean, pageType: FlightSearchPageType) {
        searchFormSmartyLannenexTrackingHelper.trackFlightsPopularItemPick(activityInfo, airportCode, isNearbyAirportsIncluded, pageType)
    }

    /**
     * Marks the search as started by the user, as opposed to any other search origin.
     */
    override suspend fun trackNewSearchInitiated(trackingSearchId: UUID) {
        flightSearchPerformanceTracker.trackSearchInitiated(trackingSearchId, SearchOrigin.USER)
    }

    /**
     * An event is sent only when both the baseline and the mapped request are non-null. For
     * example, ONEWAY with no baseline sends nothing. The snapshots are cleared afterwards in
     * every case.
     */
    override fun trackSearchForm(request: StreamingFlightSearchRequest) {
        when (request.tripType) {
            StreamingFlightSearchRequest.TripType.MULTICITY -> originalMultiCitySearchFormData?.let { originalData ->
                val multiCityFlightSearchFormData = lannenexFlightsRequestConversion.mapToMultiCityLannenexFlightSearchFormData(request)
                multiCityFlightSearchFormData?.let {
                    lannenexSearchFormTracker.trackFlightMultiCitySearchFormEvent(true, originalData, multiCityFlightSearchFormData)
                }
            }
            StreamingFlightSearchRequest.TripType.ONEWAY -> originalOneWaySearchFormData?.let { originalData ->
                val flightSearchFormData = lannenexFlightsRequestConversion.mapToRegularLannenexFlightSearchFormData(request)
                flightSearchFormData?.let { lannenexSearchFormTracker.trackFlightSearchFormEvent(true, originalData, flightSearchFormData) }
            }
            // Here the request is mapped before the baseline is checked, so the mapping runs even
            // when no baseline exists.
            StreamingFlightSearchRequest.TripType.ROUNDTRIP -> {
                val flightSearchFormData = lannenexFlightsRequestConversion.mapToRegularLannenexFlightSearchFormData(request)
                originalRoundTripSearchFormData?.let { oFData ->
                    flightSearchFormData?.let { lannenexSearchFormTracker.trackFlightSearchFormEvent(true, oFData, flightSearchFormData) }
                }
            }
        }
        // All three snapshots are reset, not only the one for the submitted trip type. This makes
        // the next form session start from a clean state.
        originalOneWaySearchFormData = null
        originalRoundTripSearchFormData = null
        originalMultiCitySearchFormData = null
    }

    override fun trackSearchSubmitted(
        pageType: FlightSearchPageType,
        request: StreamingFlightSearchRequest,
    ) {
        // Invalidating the FLIGHTS component id first means anything logged after the submit uses
        // a new id.
        lannenexComponentIdUtil.invalidateComponentId(ComponentType.FLIGHTS)
        FlightSearchParamsTracking.onSearchSubmitted(pageType, request)
        ElvaVoService.markSearchStart()
    }

    override fun trackSearchTypeTapped(pageType: FlightSearchPageType) {
        FlightSearchParamsTracking.onSearchTypeTapped(pageType)
    }
}
