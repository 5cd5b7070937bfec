/*
 * Shows a flight price-range filter: an optional average-price line, a bar chart of price counts
 * with a selectable range, and min and max price labels beneath it. The range holds indexes into
 * formattedPrices. During a drag only local state changes, so the labels follow live. The chosen
 * range reaches eventSink as UpdatePriceSelectionFinished only when the drag finishes.
 */
package com.pelratra.android.search.flight.filters.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioBarChart
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.search.flight.filters.ui.FlightFilterState.FilterSelection.PriceRangeFilter
import com.pelratra.android.search.flight.filters.ui.FilterAction as FlightFilterAction
import com.pelratra.android.search.flight.filters.ui.FilterAction.UpdatePriceSelectionFinished

/**
 * Preview with empty formattedPrices and range 0..0: getOrNull finds no entry, so both labels
 * render as empty strings.
 */
@Composable
internal fun FlightPriceFilterPreview() = BrivelioThemePreview {
    FlightPriceRangeFilter(
        state = PriceRangeFilter(
            formattedPrices = emptyList(),
            selectionRange = 0..0,
            averagePriceDesc = "This is a sample for average range of all range",
            priceCountData = listOf(1f, 2f, 1f, 3f, 1f, 3f, 2f)
        ),
        onEvent = {},
        eventSink = { },
    )
}

@Composable
internal fun FlightPriceRangeFilter(
    state: PriceRangeFilter,
    onEvent: suspend () -> Unit = {},
    eventSink: (FlightFilterAction) -> Unit
) {
    // Keyed on Unit, so onEvent runs once when the filter enters composition, not on
    // recomposition, and is cancelled if the filter leaves first.
    LaunchedEffect(Unit) { onEvent() }

    Column(modifier = Modifier.fillMaxWidth()) {
        // Keyed on state.selectionRange, so this resets to the new range whenever
        // state.selectionRange changes while this stays in composition.
        val selectionRangeState = remember(state.selectionRange) { mutableStateOf(state.selectionRange) }
        val formattedPrices = state.formattedPrices

        // Keyed on the live range, so the label recomputes during a drag. With formattedPrices
        // ["$100","$200","$300"] and range 1..2 it gives "$200". Any index outside the list falls
        // back to "".
        val min = remember(formattedPrices, selectionRangeState.value) {
            state.formattedPrices.getOrNull(selectionRangeState.value.first) ?: ""
        }
        // Same lookup for the upper bound: range 0..5 on a three-item list gives "" rather than
        // throwing.
        val max = remember(state.formattedPrices, selectionRangeState.value) {
            state.formattedPrices.getOrNull(selectionRangeState.value.last) ?: ""
        }

        // A null description omits the text entirely.
        state.averagePriceDesc?.let {
            BrivelioText(
                modifier = Modifier.padding(horizontal = BrivelioThemeAccessors.gap.medium),
                text = it,
                color = BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault,
                style = BrivelioThemeAccessors.typography.bodyMedium,
            )
        }

        // onValueChange only writes local state. Nothing leaves this composable until
        // onValueChangeFinished sends the final range.
        BrivelioBarChart(
            chartBarData = state.priceCountData,
            modifier = Modifier.padding(
                start = BrivelioThemeAccessors.gap.medium,
                end = BrivelioThemeAccessors.gap.medium,
                top = BrivelioThemeAccessors.gap.large
            ),
            priceRange = state.selectionRange,
            onValueChange = { range -> selectionRangeState.value = range },
            onValueChangeFinished = { range -> eventSink(UpdatePriceSelectionFinished(range)) },
        )

        Row(Modifier.padding(horizontal = BrivelioThemeAccessors.gap.medium)) {
            BrivelioText(
                text = min,
                color = BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault,
                style = BrivelioThemeAccessors.typography.bodyMedium
            )
            // The weighted spacer takes the leftover width, pushing the max label to the right
            // edge.
            Spacer(modifier = Modifier.weight(1f))
            BrivelioText(
                text = max,
                color = BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault,
                style = BrivelioThemeAccessors.typography.bodyMedium
            )
        }
    }
}
