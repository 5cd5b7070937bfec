/*
 * Draws the inline flight search form from a FlightSearch state and turns each tap into a
 * SearchAction for the fragment's view model. The top tabs are chosen by the sealed subtype of the
 * state. That subtype also decides whether one places and dates row is shown, with or without a
 * return date, or one row per multi-city leg with add and remove controls. A travellers and cabin
 * class field ends the form for every trip type. PlacesField, placeText and DatesField draw each
 * row; they hold no state and only forward the leg index.
 */
package com.pelratra.android.elvavo.results.list.flight

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.flights.FlightLocationUI
import app.flights.FlightSearch
import app.flights.SearchAction
import com.pelratra.android.R
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.search.common.ui.inlineform.DateDividerIcon
import com.pelratra.android.search.common.ui.inlineform.SearchFormField
import com.pelratra.android.search.common.ui.inlineform.SwappableSearchFormField
import com.pelratra.android.search.common.ui.inlineform.Tab
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The flight results' inline search form, shown while the form state says so: the trip type tabs,
 * the places and dates of the current trip type, and the travellers. Each tap goes to the results
 * view model of the hosting fragment as a [SearchAction].
 */
@Composable
internal fun InlineSearchFormContent(
    headerRevampItemsLogger: FlightSearchResultsFragment,
    inlineSearchFormUiState: FlightSearch,
) {
    // The function returns before any layout is emitted, so nothing is drawn while the form is
    // hidden.
    if (!inlineSearchFormUiState.isShowing) {
        return
    }
    // Every tap in the form goes through this single lambda to the hosting fragment's view model.
    val onUiAction: (SearchAction) -> Unit = { headerRevampItemsLogger.viewModel.onInlineSearchFormAction(it) }
    val dayMonthPattern = stringResource(R.string.DAY_MONTH)
    // The formatter is rebuilt only when the localized pattern string changes, not on every
    // recomposition.
    val dayMonthFormatter = remember(dayMonthPattern) { DateTimeFormatter.ofPattern(dayMonthPattern) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(BrivelioThemeAccessors.gap.medium),
        verticalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.verySmall),
    ) {
        // Tab indices as SearchAction.TabClicked names them.
        val selectedTab = when (inlineSearchFormUiState) {
            is FlightSearch.RoundTripFlights -> SearchAction.TabClicked.TAB_ROUND_TRIP
            is FlightSearch.OneWayFlights -> SearchAction.TabClicked.TAB_ONE_WAY
            is FlightSearch.MultiCityFlights -> SearchAction.TabClicked.TAB_MULTI_CITY
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The tabs are always drawn in this order, and a tab is selected when its index equals
            // the one that the state's subtype maps to above.
            listOf(
                SearchAction.TabClicked.TAB_ROUND_TRIP to R.string.FLIGHT_SEARCH_TAB_LABEL_ROUND_TRIP,
                SearchAction.TabClicked.TAB_ONE_WAY to R.string.FLIGHT_SEARCH_TAB_LABEL_ONE_WAY,
                SearchAction.TabClicked.TAB_MULTI_CITY to R.string.FLIGHT_SEARCH_TAB_LABEL_MULTICITY,
            ).forEach { (index, label) ->
                Tab(
                    modifier = Modifier.weight(1f),
                    text = stringResource(label),
                    selected = selectedTab == index,
                    onClickAction = { onUiAction(SearchAction.TabClicked(index)) },
                )
            }
        }

        when (inlineSearchFormUiState) {
            is FlightSearch.OneWayFlights -> {
                // A null index marks a single-leg form; multi-city passes the leg's position
                // instead.
                PlacesField(inlineSearchFormUiState.origin, inlineSearchFormUiState.destination, null, onUiAction)
                // The arrival date is null here, so only the departure date is shown and no
                // divider.
                DatesField(dayMonthFormatter, inlineSearchFormUiState.departureDate, null, null, onUiAction)
            }
            is FlightSearch.RoundTripFlights -> {
                PlacesField(inlineSearchFormUiState.origin, inlineSearchFormUiState.destination, null, onUiAction)
                DatesField(dayMonthFormatter, inlineSearchFormUiState.departureDate, inlineSearchFormUiState.arrivalDate, null, onUiAction)
            }
            is FlightSearch.MultiCityFlights -> {
                // The legs follow the origins list. With 3 origins and 2 destinations, the third
                // leg shows a blank destination, and a leg with no departure date gets no date
                // field.
                inlineSearchFormUiState.origins.forEachIndexed { index, origin ->
                    val destination = inlineSearchFormUiState.destinations.getOrNull(index)
                        ?: FlightLocationUI("", "", null, false)
                    PlacesField(origin, destination, index, onUiAction)
                    inlineSearchFormUiState.departureDates.getOrNull(index)?.let { date ->
                        DatesField(dayMonthFormatter, date, null, index, onUiAction)
                    }
                    // When legs can be removed, each leg gets its own remove link carrying that
                    // leg's index.
                    if (inlineSearchFormUiState.canRemoveLegs) {
                        BrivelioText(
                            text = stringResource(R.string.FLIGHT_SEARCH_MULTICITY_REMOVE_LEG_TITLE),
                            modifier = Modifier.clickable { onUiAction(SearchAction.RemoveLegClicked(index)) },
                        )
                    }
                }
                if (inlineSearchFormUiState.canAddMoreLegs) {
                    SearchFormField(
                        modifier = Modifier.clickable {
                            // The action carries the last leg's index, so with 2 legs it sends 1
                            // (and -1 if there are no origins).
                            onUiAction(SearchAction.AddLegClicked(inlineSearchFormUiState.origins.lastIndex))
                        },
                    ) {
                        BrivelioText(text = stringResource(R.string.FLIGHT_SEARCH_MULTICITY_ADD_FLIGHT_BUTTON))
                    }
                }
            }
        }

        // The travellers and cabin class field is shown after the places and dates for every trip
        // type.
        SearchFormField(modifier = Modifier.clickable { onUiAction(SearchAction.PtcParamClicked) }) {
            BrivelioText(
                text = stringResource(
                    R.string.FLIGHT_SEARCH_INLINE_PTC_PARAMS_LABEL,
                    inlineSearchFormUiState.totalTravelers,
                    inlineSearchFormUiState.cabinClass,
                ),
            )
        }
    }
}

/** Origin above destination with the swap button; [index] is the leg's, null outside multi-city. */
@Composable
private fun PlacesField(origin: FlightLocationUI, destination: FlightLocationUI, index: Int?, onUiAction: (SearchAction) -> Unit) {
    SwappableSearchFormField(
        origin = placeText(origin),
        onOriginClicked = { onUiAction(SearchAction.OriginClicked(index)) },
        destination = placeText(destination),
        onDestinationClicked = { onUiAction(SearchAction.DestinationClicked(index)) },
        onSwapOriginDestination = { onUiAction(SearchAction.SwapClicked(index)) },
    )
}

/**
 * A location "Paris" with code "CDG" reads "Paris (CDG)"; with an empty code it reads just
 * "Paris".
 */
private fun placeText(location: FlightLocationUI): String =
    if (location.airportCode.isEmpty()) location.location else "${location.location} (${location.airportCode})"

/** The departure date, and the return date of a round trip; a tap opens the date selection. */
@Composable
private fun DatesField(
    formatter: DateTimeFormatter,
    departure: LocalDate,
    arrival: LocalDate?,
    index: Int?,
    onUiAction: (SearchAction) -> Unit,
) {
    // The whole field is one click target, so tapping the return date also sends
    // DepartureDateClicked for the leg.
    SearchFormField(modifier = Modifier.clickable { onUiAction(SearchAction.DepartureDateClicked(index)) }) {
        BrivelioText(text = formatter.format(departure))
        if (arrival != null) {
            DateDividerIcon()
            BrivelioText(text = formatter.format(arrival))
        }
    }
}
