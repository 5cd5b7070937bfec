/*
 * Routes search-form events from the flight results screen to the activity's inline search form
 * delegate. onCommand is the only public entry point. For each FlightSearchFormEvent subtype it
 * either calls the delegate directly or goes through a private helper that picks between the
 * multi-city call and the single-route call. A null leg index selects the one-way/round-trip call,
 * and a non-null index targets that multi-city leg. Handlers that edit the form call
 * onInlineFormDataChanged after the delegate call, so the activity sees the updated form.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.search.flight.data.model.TripType as PageType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.tracking.elvavo.FlightSearchParamsTracking
import java.util.UUID

/**
 * Each search gets a fresh random UUID. MULTICITY takes the multi-city validation path, and every
 * other trip type takes the one-way/round-trip path.
 */
private fun FlightSearchResultsActivity.runSearch(tripType: StreamingFlightSearchRequest.TripType) {
    if (tripType == StreamingFlightSearchRequest.TripType.MULTICITY) {
        inlineFlightSearchFormDelegate.validateAndStartMulticitySearch(true, UUID.randomUUID())
    } else {
        inlineFlightSearchFormDelegate.validateAndStartOwRtSearch(true, UUID.randomUUID())
    }
}

private fun FlightSearchResultsActivity.showCalendar(index: Int?) {
    if (index != null) {
        inlineFlightSearchFormDelegate.launchMultiCityDatePicker(null, index)
    } else {
        inlineFlightSearchFormDelegate.launchDatePicker(null)
    }
}

private fun FlightSearchResultsActivity.showSmartyForDestination(index: Int?) {
    if (index != null) {
        inlineFlightSearchFormDelegate.launchMulticityDestinationSmarty(null, index)
    } else {
        inlineFlightSearchFormDelegate.launchDestinationSmarty()
    }
}

private fun FlightSearchResultsActivity.showSmartyForOrigin(index: Int?) {
    if (index != null) {
        inlineFlightSearchFormDelegate.launchMulticityOriginSmarty(null, index)
    } else {
        inlineFlightSearchFormDelegate.launchOriginSmarty()
    }
}

private fun FlightSearchResultsActivity.swapOriginDestination(index: Int?) {
    if (index != null) {
        inlineFlightSearchFormDelegate.swapOriginDestination(index)
    } else {
        inlineFlightSearchFormDelegate.swapOriginDestination()
    }
    // This runs after whichever swap branch was taken, so the activity is told about the change in
    // both cases.
    onInlineFormDataChanged()
}

private fun FlightSearchResultsActivity.switchTab(pageType: PageType) {
    inlineFlightSearchFormDelegate.handleNewPageType(pageType, false)
    onInlineFormDataChanged()

    // Tracking is recorded only after the delegate has switched the page type and the activity has
    // been notified.
    FlightSearchParamsTracking.onSearchTypeTapped(pageType)
}

fun FlightSearchResultsActivity.onCommand(command: FlightSearchFormEvent) {
    when (command) {
        is FlightSearchFormEvent.LaunchLoginChallenge -> {
            launchLoginChallenge(command.challengeType, command.eventInvoker)
        }
        is FlightSearchFormEvent.MenuItemClicked -> {
            onOptionsItemSelected(command.itemId)
        }
        is FlightSearchFormEvent.ShowInlineSearch -> {
            inlineFlightSearchFormDelegate.openInlineForm()
        }
        is FlightSearchFormEvent.OnTabClicked -> {
            // The event's trip type is converted with toPageType first, because switchTab takes
            // the page-type enum imported as PageType.
            switchTab(command.tripType.toPageType())
        }
        is FlightSearchFormEvent.OnSearchClicked -> {
            // The search command passes the request's own TripType straight through without
            // converting it.
            runSearch(command.tripType)
        }
        is FlightSearchFormEvent.OnPtCParamClicked -> {
            inlineFlightSearchFormDelegate.launchSearchOptions(null)
        }
        is FlightSearchFormEvent.OnOriginClicked -> {
            showSmartyForOrigin(command.index)
        }
        is FlightSearchFormEvent.OnDestinationClicked -> {
            showSmartyForDestination(command.index)
        }
        is FlightSearchFormEvent.OnFormDismissed -> {
            // Dismissing the form reloads the parameters from the store. Unlike the editing
            // handlers, it does not call onInlineFormDataChanged.
            inlineFlightSearchFormDelegate.resetParamsFromStore()
        }
        is FlightSearchFormEvent.OnSwapClicked -> {
            swapOriginDestination(command.index)
        }
        is FlightSearchFormEvent.OnDepartureDateClicked -> {
            showCalendar(command.index)
        }
        is FlightSearchFormEvent.OnAddLegClicked -> {
            inlineFlightSearchFormDelegate.addMulticityLeg()
            onInlineFormDataChanged()
        }
        is FlightSearchFormEvent.OnRemoveLegClicked -> {
            // Removing a leg uses the index from the event. Adding a leg takes no index, so where
            // the new leg goes is left to the delegate.
            inlineFlightSearchFormDelegate.removeMulticityLeg(command.index)
            onInlineFormDataChanged()
        }
    }
}
