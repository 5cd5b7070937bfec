/*
 * Shows the airline filter section: a header row with a title and a switch, above a shared option
 * list. The composable keeps no state of its own. The switch position and the list contents come
 * in as parameters, and every user action leaves through eventSink as a FilterAction tagged with
 * optionFilterType.
 */
package com.pelratra.android.search.flight.filters.ui.airlines

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioSwitch
import com.pelratra.android.search.filters.ui.OptionSelectionFilter
import com.pelratra.android.search.filters.ui.OptionSelectionFilterUiState
import com.pelratra.android.search.flight.SearchFlightResources
import com.pelratra.android.search.flight.filters.ui.FilterAction
import com.pelratra.android.search.flight.filters.ui.FlightFilterCategory

/**
 * The switch reads only isChecked. isSwitchEnabled goes to the list as useNonLazyList, and effect
 * goes to it as onInitialLoad, which does nothing by default.
 */
@Composable
internal fun AirlineOptionSelectionFilter(
    uiState: OptionSelectionFilterUiState,
    isChecked: Boolean,
    optionFilterType: FlightFilterCategory,
    isSwitchEnabled: Boolean = false,
    effect: suspend () -> Unit = {},
    eventSink: (FilterAction) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // SpaceBetween places the title at the start and the switch at the end.
        Row(
            modifier = Modifier.padding(BrivelioThemeAccessors.gap.medium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all the width the switch leaves, so a long title wraps
            // instead of pushing the switch out.
            BrivelioText(
                text = stringResource(SearchFlightResources.FlightValidationStrings.FLIGHT_FILTERS_AIRLINES_ALLIANCES_TITLE),
                modifier = Modifier
                    .weight(1f),
                style = BrivelioThemeAccessors.typography.bodyMedium
            )
            // The switch sends the new value, but it only moves once the caller passes an updated
            // isChecked.
            BrivelioSwitch(
                onCheckedChange = { eventSink(FilterAction.ToggleGroupByAlliance(it)) },
                checked = isChecked
            )
        }

        // Each callback carries optionFilterType. onClick casts item.id to String, so a non-String
        // id throws ClassCastException.
        OptionSelectionFilter(
            state = uiState,
            useNonLazyList = isSwitchEnabled,
            onInitialLoad = effect,
            onClickExpandItems = {
                eventSink(FilterAction.ToggleExpandedSelectionMode(optionFilterType))
            },
            onSelectAll = {
                eventSink(FilterAction.SelectAll(optionFilterType))
            },
            onClick = { item ->
                eventSink(FilterAction.ToggleItem(item.id as String, optionFilterType))
            },
            onClearAll = {
                eventSink(FilterAction.ClearAll(optionFilterType))
            }
        )
    }
}
