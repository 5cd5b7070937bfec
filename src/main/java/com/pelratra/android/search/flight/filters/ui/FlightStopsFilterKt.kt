/*
 * Renders the stop-count filter as groups of selectable options, shown either for the whole trip
 * or per leg, with an action text that switches between the two views. StopsFilter holds the only
 * state, a local by-leg toggle, and from it picks which groups and which label to show. Each group
 * is drawn by StopsFilterItem inside an eager or a lazy list. Every tapped option is reported to
 * the caller through onEvent, keyed by group position and option id.
 */
package com.pelratra.android.search.flight.filters.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioActionText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.BrivelioListItem
import com.pelratra.android.search.flight.SearchFlightResources
import com.pelratra.android.search.flight.filters.ui.FlightFilterState.FilterSelection.StopOptionSelection
import com.pelratra.android.search.flight.filters.ui.FlightFilterState.FilterSelection.StopOptionSelection.RangedStop
import androidx.compose.ui.tooling.preview.PreviewLightDark

@Composable
fun StopsFilter(
    state: StopOptionSelection,
    simpleList: Boolean,
    onEvent: (FilterAction) -> Unit,
) {
    // Local toggle between overall and per-leg stops, starting from the last selection mode.
    // The stops and the action text are only recomputed when the toggle (or their inputs) change.
    val showByLegOption = remember { mutableStateOf(state.isLastStopsSelectionByLeg) }
    // With no key on that remember, a later change to state.isLastStopsSelectionByLeg does not
    // reset the toggle, so the user's choice is kept while this composable stays composed.
    val showByLeg = showByLegOption.value
    // Keying on state as well means a new selection state yields a fresh list even when the toggle
    // is unchanged.
    val stops = remember(showByLeg, state) {
        if (showByLeg) state.rangedStopsByLeg else state.rangedStops
    }

    val context = LocalContext.current
    val text = remember(showByLeg, state.isLastStopsSelectionByLeg) {
        // Order matters: the open per-leg view always offers see-less; otherwise a per-leg last
        // selection wins over see-more. E.g. showByLeg false and isLastStopsSelectionByLeg true
        // gives FILTERS_ADVANCED_OPTION_SELECTED.
        when {
            showByLeg -> context.getString(SearchFlightResources.string.STAY_DEAL_TAB_GROUPED_DEALS_SEE_LESS)
            state.isLastStopsSelectionByLeg -> context.getString(SearchFlightResources.string.FILTERS_ADVANCED_OPTION_SELECTED)
            else -> context.getString(SearchFlightResources.string.STAY_DEAL_TAB_GROUPED_DEALS_SEE_MORE)
        }
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // simpleList composes every group at once in this Column; otherwise a LazyColumn composes
        // only the groups on screen.
        if (simpleList) {
            StopsSelectionSimpleList(stops, onEvent, showByLegOption.value)
        } else {
            StopsSelectionLazyList(stops, onEvent, showByLegOption.value)
        }
        // Tapping only flips the local toggle, which re-picks stops and text through the
        // remembered blocks above; no FilterAction is sent.
        BrivelioActionText(
            text = text,
            onClick = {
                showByLegOption.value = !showByLegOption.value
            },
            modifier = Modifier.padding(
                horizontal = BrivelioThemeAccessors.gap.medium,
                vertical = BrivelioThemeAccessors.gap.small,
            ),
            textStyle = BrivelioThemeAccessors.typography.bodyMedium,
        )
    }
}

@Composable
private fun StopsSelectionLazyList(
    list: List<RangedStop>,
    onEvent: (FilterAction) -> Unit,
    byLeg: Boolean,
) {
    LazyColumn {
        // Group position is the item key, so positions must be unique within the list, since
        // LazyColumn rejects duplicate keys.
        items(
            count = list.size,
            key = { index -> list[index].position }
        ) { index ->
            StopsFilterItem(
                list[index], byLeg, onEvent
            )
        }
    }
}

@Composable
private fun StopsSelectionSimpleList(
    list: List<RangedStop>,
    onEvent: (FilterAction) -> Unit,
    byLeg: Boolean,
) {
    list.forEach { stop ->
        StopsFilterItem(
            stop, byLeg, onEvent
        )
    }
}

@Composable
internal fun StopsFilterItem(
    stop: RangedStop,
    byLeg: Boolean,
    onEvent: (FilterAction) -> Unit,
) {
    // Groups without a title show only their options.
    stop.title?.let { text ->
        BrivelioText(
            text = text,
            style = BrivelioThemeAccessors.typography.bodyLarge,
            modifier = Modifier.padding(
                start = BrivelioThemeAccessors.gap.medium,
                end = BrivelioThemeAccessors.gap.medium,
                bottom = BrivelioThemeAccessors.gap.medium,
            ),
            color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
        )
    }
    // Each row captures byLeg from its composition, so a tap sends ToggleStopByLegItem in the
    // per-leg view and ToggleStopItem otherwise. Option ids must be Strings, or the cast throws on
    // tap.
    stop.items.forEach { item ->
        BrivelioListItem(
            item = item,
            spacing = BrivelioThemeAccessors.gap.medium,
            onAction = {
                if (byLeg) {
                    onEvent(FilterAction.ToggleStopByLegItem(stop.position, item.id as String))
                } else {
                    onEvent(FilterAction.ToggleStopItem(stop.position, item.id as String))
                }
            },
        )
    }
    // Medium spacing follows every group, the last one included.
    BrivelioVerticalSpacer(SpacerSize.Medium)
}

@PreviewLightDark
@Composable
private fun StopsFilterPreview(themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem) {
    }
}
