/*
 * Renders a flight duration filter: for each leg, a title followed by an optional layover slider
 * and an optional leg-length range slider, with each moved range sent back through onAction as an
 * UpdateDurationSelectionFinished action. FlightDurationRangeFilter chooses between emitting the
 * legs straight into the caller's layout and placing them in a LazyColumn keyed by leg id. Both
 * paths hand each leg to DurationLeg and put a divider between legs. DurationSlider keeps a local
 * copy of the selected range so the handles and labels follow the drag. It turns slider endpoints
 * into labels by truncating them to indices into formattedTimes.
 */
package com.pelratra.android.search.flight.filters.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalDivider
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioRangeSlider
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.search.flight.SearchFlightResources

/**
 * Each section appears only when its range is non-null, and a null title shows as empty text. Both
 * slider callbacks send leg.id as position, and isLayover tells the receiver which of the two
 * ranges moved.
 */
@Composable
private fun DurationLeg(
    leg: FlightFilterState.FilterSelection.DurationFilter.LayoverAndLegDuration,
    onAction: (FilterAction) -> Unit
) {
    val colorScheme = BrivelioThemeAccessors.colorScheme
    val typography = BrivelioThemeAccessors.typography
    val gap = BrivelioThemeAccessors.gap
    BrivelioText(
        text = leg.title ?: "",
        modifier = Modifier.padding(
            start = gap.medium,
            top = gap.medium,
            end = gap.medium
        ),
        color = colorScheme.elevationOneContent,
        style = typography.bodyMediumEmphasis
    )
    leg.layover?.let { layover ->
        BrivelioText(
            text = stringResource(SearchFlightResources.Strings.FLIGHTSEARCH_FILTER_LAYOVER_DURATION_TITLE),
            modifier = Modifier.padding(
                start = gap.medium,
                top = gap.large,
                end = gap.medium,
                bottom = gap.medium
            ),
            color = colorScheme.elevationOneContent,
            style = typography.bodyLarge
        )

        // Remembered on leg and onAction, so the slider gets the same lambda across recompositions
        // until one of them changes. DurationSlider calls it on every value change.
        val handleSliderSelectionChange = remember(leg, onAction) {
            { selection: ClosedFloatingPointRange<Float> ->
                onAction(
                    FilterAction.UpdateDurationSelectionFinished(
                        position = leg.id,
                        isLayover = true,
                        range = selection
                    )
                )
            }
        }
        DurationSlider(
            range = layover,
            onSelectionChange = handleSliderSelectionChange
        )
    }
    leg.legLength?.let { legLength ->
        BrivelioText(
            text = stringResource(SearchFlightResources.Strings.FLIGHTSEARCH_FILTER_FLIGHT_LEG_DURATION_TITLE),
            modifier = Modifier.padding(
                start = gap.medium,
                top = gap.large,
                end = gap.medium,
                bottom = gap.medium
            ),
            color = colorScheme.elevationOneContent,
            style = typography.bodyLarge
        )

        // Same shape as the layover handler, but with isLayover false so the receiver updates the
        // leg-length range instead.
        val handleSliderSelectionChange = remember(leg, onAction) {
            { selection: ClosedFloatingPointRange<Float> ->
                onAction(
                    FilterAction.UpdateDurationSelectionFinished(
                        position = leg.id,
                        isLayover = false,
                        range = selection
                    )
                )
            }
        }

        DurationSlider(
            range = legLength,
            onSelectionChange = handleSliderSelectionChange
        )
    }
}

@Composable
private fun DurationSlider(
    range: FlightFilterState.FilterSelection.DurationFilter.Range,
    onSelectionChange: (ClosedFloatingPointRange<Float>) -> Unit
) {
    // Seeded from the incoming selection and rebuilt whenever selectedRange changes. Between such
    // changes it holds the user's own drag position.
    val sliderRange = remember(range.selectedRange) { mutableStateOf(range.selectedRange) }

    val startText = remember(range.formattedTimes, sliderRange.value) {
        // Truncation picks the label: with the preview's labels "0h".."10h", a start of 2.7f
        // becomes index 2 and shows "2h". An index past the end of the list gives an empty string.
        range.formattedTimes.getOrNull(sliderRange.value.start.toInt()) ?: ""
    }
    val endText = remember(range.formattedTimes, sliderRange.value) {
        range.formattedTimes.getOrNull(sliderRange.value.endInclusive.toInt()) ?: ""
    }

    val colorScheme = BrivelioThemeAccessors.colorScheme
    val typography = BrivelioThemeAccessors.typography
    val gap = BrivelioThemeAccessors.gap

    // onValueChange writes the local state before forwarding, so the handles redraw at the new
    // position even if the caller never sends back a new selectedRange.
    BrivelioRangeSlider(
        value = sliderRange.value,
        modifier = Modifier.padding(horizontal = gap.medium),
        onValueChange = remember(sliderRange, onSelectionChange) {
            {
                sliderRange.value = it
                onSelectionChange(it)
            }
        },
        valueRange = range.valueRange,
    )
    Row(
        modifier = Modifier.padding(
            start = gap.medium,
            top = gap.medium,
            end = gap.medium
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        BrivelioText(
            text = startText,
            color = colorScheme.elevationOneContent,
            style = typography.bodyMedium
        )

        // The weighted spacer takes all free width, pinning the start label to the left edge and
        // the end label to the right.
        Spacer(modifier = Modifier.weight(1f))

        BrivelioText(
            text = endText,
            color = colorScheme.elevationOneContent,
            style = typography.bodyMedium
        )
    }
}

@Composable
private fun DurationSelectionFilter(
    list: List<FlightFilterState.FilterSelection.DurationFilter.LayoverAndLegDuration>,
    onAction: (FilterAction) -> Unit,
) {
    list.forEach { leg ->
        DurationLeg(
            leg = leg,
            onAction = onAction
        )

        // A divider separates legs, so none follows the last one
        if (leg.id != list.lastOrNull()?.id) {
            // Because the check compares ids, an earlier leg that shares the last leg's id also
            // gets no divider.
            DurationFilterDivider()
        }
    }
}

@Composable
private fun LazyDurationSelectionFilter(
    list: List<FlightFilterState.FilterSelection.DurationFilter.LayoverAndLegDuration>,
    onAction: (FilterAction) -> Unit,
) {
    LazyColumn {
        // Keying by id keeps each leg's remembered slider state with that leg when the list
        // changes. LazyColumn rejects duplicate keys, so ids must be unique here.
        items(
            items = list,
            key = { it.id }
        ) { leg ->
            DurationLeg(
                leg = leg,
                onAction = onAction
            )

            if (leg.id != list.lastOrNull()?.id) {
                DurationFilterDivider()
            }
        }
    }
}

/**
 * The spacer comes first, so the gap sits above the line and the next leg's title padding provides
 * the space below it.
 */
@Composable
private fun DurationFilterDivider() {
    BrivelioVerticalSpacer(size = SpacerSize.Medium)
    BrivelioHorizontalDivider()
}

/**
 * With eager true the legs are emitted directly into the caller's layout. With eager false they go
 * into a LazyColumn of their own. onAction defaults to a no-op, which lets the preview render
 * without handling actions.
 */
@Composable
fun FlightDurationRangeFilter(
    state: FlightFilterState.FilterSelection.DurationFilter,
    eager: Boolean,
    onAction: (FilterAction) -> Unit = {},
) {
    if (eager) {
        DurationSelectionFilter(
            list = state.layoverAndLegDurations,
            onAction = onAction
        )
    } else {
        LazyDurationSelectionFilter(
            list = state.layoverAndLegDurations,
            onAction = onAction
        )
    }
}

/**
 * Two mock legs, so the preview shows a single divider between them.
 */
@Composable
private fun FlightDurationRangeFilterPreview(themeItem: ThemeItem) = BrivelioThemePreview(themeItem) {
    FlightDurationRangeFilter(
        state = FlightFilterState.FilterSelection.DurationFilter(
            layoverAndLegDurations = listOf(
                mockLegFilter(1, "Outbound - Sat, Dec 31 2021"),
                mockLegFilter(2, "Inbound - Wed, Jan 3")
            )
        ),
        eager = true
    )
}

/**
 * A preview leg with a layover and a leg-length range over 0 to 10 hours, 2 to 8 selected.
 */
private fun mockLegFilter(id: Int, title: String): FlightFilterState.FilterSelection.DurationFilter.LayoverAndLegDuration {
    // The same Range feeds both sliders of a leg, so each starts at 2..8 and reads "2h" and "8h".
    // Eleven labels cover every whole index from 0 to 10.
    val range = FlightFilterState.FilterSelection.DurationFilter.Range(
        valueRange = 0f..10f,
        selectedRange = 2f..8f,
        formattedTimes = (0..10).map { "${it}h" }
    )
    return FlightFilterState.FilterSelection.DurationFilter.LayoverAndLegDuration(id = id, title = title, layover = range, legLength = range)
}
