/*
 * Renders a hotel price filter with a price-mode dropdown, a bar chart that doubles as a range
 * slider, and min and max price labels under it. Mode picks and finished slider selections go out
 * through eventSink as HotelFilterAction values. While the user drags, a local range drives only
 * the labels. That local range resets whenever the state's selectionRange changes.
 */
package com.pelratra.android.search.hotels.filters.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioBarChart
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioDropdownTextField
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import hotel.filter.config.PriceMode as StayPriceMode

@Composable
fun StayPriceFilterPreview() {
    BrivelioThemePreview {
    }
}

@Composable
internal fun StayPriceRangeFilter(
    state: HotelsFilterState.Content.PriceRangeFilter,
    initialEffect: suspend () -> Unit = {},
    eventSink: (HotelFilterAction) -> Unit,
) {
    // Keyed on Unit, so initialEffect runs once when the filter enters composition; a different
    // lambda passed on recomposition is not invoked.
    LaunchedEffect(Unit) { initialEffect() }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = BrivelioThemeAccessors.gap.medium),
    ) {
        BrivelioDropdownTextField(
            value = state.selectedPriceModeText,
            optionItems = state.priceModeItems,
            onSelectItem = { eventSink(HotelFilterAction.UpdatePriceMode(it.value as StayPriceMode)) },
            modifier = Modifier.fillMaxWidth(),
        )

        BrivelioVerticalSpacer(SpacerSize.Large)

        // Local slider position; only the finished selection is sent to the event sink
        var selectionRangeState: IntRange by remember(state.selectionRange) { mutableStateOf(state.selectionRange) }

        // Range bounds are indices into formattedPrices, e.g. with five prices and range 1..3 the
        // labels show entries 1 and 3; an index past the list leaves that label blank.
        val selectedMinPrice = remember(state.formattedPrices, selectionRangeState) {
            state.formattedPrices.getOrNull(selectionRangeState.first).orEmpty()
        }
        val selectedMaxPrice = remember(state.formattedPrices, selectionRangeState) {
            state.formattedPrices.getOrNull(selectionRangeState.last).orEmpty()
        }

        // onValueChange only updates the local range for the labels; the event sink hears of the
        // range only when dragging finishes.
        BrivelioBarChart(
            chartBarData = state.priceCountData,
            priceRange = state.selectionRange,
            onValueChange = { selectionRangeState = it },
            onValueChangeFinished = {
                eventSink(HotelFilterAction.UpdatePriceSelectionFinished(it))
            },
        )

        Row {
            BrivelioText(
                text = selectedMinPrice,
                style = BrivelioThemeAccessors.typography.bodyMedium,
                color = BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault,
            )

            // The weighted spacer takes all the free width, pinning the min label left and the max
            // label right.
            Spacer(modifier = Modifier.weight(1f))

            BrivelioText(
                text = selectedMaxPrice,
                style = BrivelioThemeAccessors.typography.bodyMedium,
                color = BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault,
            )
        }
    }
}
