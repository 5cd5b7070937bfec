/*
 * Builds one view model per flight leg. It combines the app-wide dependencies held by this single
 * shared factory with the per-leg values, callbacks and dispatchers that the caller passes on each
 * create call. Before handing everything to FlightLegViewModel, it derives date visibility from
 * autoFocusDestination and isEmbeddedInFrontDoor, and it reuses the embedded flag to force the
 * adapter page.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import android.app.Application
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.search.flight.data.model.TripType
import com.pelratra.android.smarty.NearbyAirportsConfig
import com.pelratra.android.smarty.SmartyResultsAdapter
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.params.FlightSearchIntentBuilder
import action.ActionDispatcher
import dispatch.ActionDispatcher as EventDispatcher
import com.pelratra.android.dateselector.flights.FlightDateSelectorViewModel
import java.time.LocalDate

class FlightSearchParamsFactory(
    private val app: Application,
    private val appConfig: AppFeatureConfig,
    private val i18NUtils: I18NUtils,
    private val smartyFlightLauncher: FlightSearchIntentBuilder
) {
    /**
     * Returns a new FlightLegViewModel on every call and caches nothing, so the caller owns each
     * leg and the callbacks wired into it; index is passed through unchanged.
     */
    fun create(
        index: Int,
        origin: FlightSearchAirportParams?,
        destination: FlightSearchAirportParams?,
        departureDate: LocalDate,
        departureFlex: DatePickerFlexibleDateOption,
        returnDate: LocalDate?,
        returnFlex: DatePickerFlexibleDateOption?,
        pageType: TripType,
        smartyAdapter: SmartyResultsAdapter,
        autoFocusDestination: Boolean,
        onFlightSelected: (FlightLegViewModel, Boolean) -> Unit,
        onOriginDestinationSwapped: () -> Unit,
        onCloseClick: (FlightLegViewModel) -> Unit,
        setupAdapterForOrigin: (NearbyAirportsConfig) -> Unit,
        setupAdapterForDestination: (NearbyAirportsConfig) -> Unit,
        onDatesClicked: (FlightLegViewModel, FlightDateSelectorViewModel) -> Unit,
        actionDispatcher: ActionDispatcher,
        eventDispatcher: EventDispatcher<FlightFormEvent>,
        isEmbeddedInFrontDoor: Boolean
    ): FlightLegViewModel {
        // Dates are hidden only when the destination takes focus outside the front door. With
        // autoFocusDestination true and not embedded the result is false; when embedded it is true
        // whatever the focus is; with no auto-focus it is true.
        val isOriginActive = !autoFocusDestination || isEmbeddedInFrontDoor
        // isEmbeddedInFrontDoor is passed again as forceSmartyAdapterPage, so every embedded leg
        // has its dates visible and that page forced.
        return FlightLegViewModel(
            app,
            index = index,
            origin = origin,
            destination = destination,
            departureDate = departureDate,
            departureFlex = departureFlex,
            returnDate = returnDate,
            returnFlex = returnFlex,
            pageType = pageType,
            smartyAdapter = smartyAdapter,
            autoFocusDestination = autoFocusDestination,
            isDatesVisible = isOriginActive,
            onFlightSelected = onFlightSelected,
            onOriginDestinationSwapped = onOriginDestinationSwapped,
            onCloseClick = onCloseClick,
            setupAdapterForOrigin = setupAdapterForOrigin,
            setupAdapterForDestination = setupAdapterForDestination,
            onDatesClicked = onDatesClicked,
            actionDispatcher = actionDispatcher,
            eventDispatcher = eventDispatcher,
            appConfig = appConfig,
            i18NUtils = i18NUtils,
            forceSmartyAdapterPage = isEmbeddedInFrontDoor,
            smartyFlightLauncher = smartyFlightLauncher
        )
    }
}
