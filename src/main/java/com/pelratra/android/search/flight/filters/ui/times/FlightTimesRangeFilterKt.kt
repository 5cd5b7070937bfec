/*
 * Renders a flight-times filter in which a tab row switches between take-off and landing time
 * lists. Each entry in the chosen list shows a title, a price bar chart with a draggable range,
 * and the labels at the two ends of that range. FlightTimesRangeFilter holds the selected tab and
 * picks the matching list from the state, then passes it to either an eager layout or a
 * LazyColumn. Each item keeps a local copy of the dragged range so its labels update live. Only
 * the finished range goes up through eventSink, as an UpdateTimesSelectionFinished action that
 * carries the item position and whether the take-off tab is active.
 */
package com.pelratra.android.search.flight.filters.ui.times

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioBarChart
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTabRow
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.search.flight.R
import com.pelratra.android.search.flight.filters.ui.FilterAction
import com.pelratra.android.search.flight.filters.ui.FlightFilterState

@Composable
fun FlightTimesFilterPreview(theme: ThemeItem) {
    BrivelioThemePreview(theme) {
    }
}

@Composable
fun FlightTimesMidPointPrice(
    modifier: Modifier,
    midPointPrice: String
) {

    // Dash pattern of 10 pixels drawn, then 10 pixels skipped, used for the midpoint price guide
    // line.
    val pathEffect = PathEffect.dashPathEffect(
        floatArrayOf(
            10f,
            10f
        )
    )
    val borderMidColor = BrivelioThemeAccessors.colorScheme.borderMid

    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        BrivelioText(
            text = midPointPrice,
            color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
            style = BrivelioThemeAccessors.typography.labelXsmall
        )
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // Draws a horizontal dashed line along the canvas's top edge, from x = 15 to 40 pixels
            // short of its width. For example, a 400-pixel-wide canvas gives a line from 15 to
            // 360.
            drawLine(
                color = borderMidColor,
                start = Offset(
                    x = 15f,
                    y = 0f
                ),
                end = Offset(
                    x = this.size.width - 40f,
                    y = 0f
                ),
                strokeWidth = 4f,
                pathEffect = pathEffect
            )
        }
    }
}

@Composable
fun FlightTimesRangeFilter(
    state: FlightFilterState.FilterSelection.TimesRangeFilter,
    isSimpleList: Boolean,
    eventSink: (FilterAction) -> Unit
) {
    // Tab clicks store the clicked item's id here, so the tab index and the direction ids share
    // one value space. Any value other than TAKING_OFF's id selects the landing list.
    var selectedIndex by remember { mutableIntStateOf(0) }
    val tabs = listOf(
        BrivelioItem.Large(
            FlightTimesDirection.TAKING_OFF.id,
            label = stringResource(R.string.FLIGHT_TIMES_FILTER_TAKE_OFF_TAB_LABEL)
        ),
        BrivelioItem.Large(
            FlightTimesDirection.LANDING.id,
            label = stringResource(R.string.FLIGHT_TIMES_FILTER_LANDING_TAB_LABEL)
        )
    )
    // Keyed on both the state and the tab, so the list is chosen again when new filter state
    // arrives or the user switches tabs.
    val filters = remember(state, selectedIndex) {
        if (selectedIndex == FlightTimesDirection.TAKING_OFF.id) {
            state.takeOffTimes
        } else {
            state.landingAtTimes
        }
    }
    Column {
        BrivelioTabRow(
            selectedIndex,
            Modifier.padding(horizontal = BrivelioThemeAccessors.gap.medium),
            tabs,
            BrivelioThemeAccessors.colorScheme.elevationOneSurface,
            onTabClick = {
                selectedIndex = it.id
            })
        // A simple list composes every item inside the surrounding Column. Otherwise a LazyColumn
        // composes only the visible items.
        if (isSimpleList){
            TimesRangeSelectionFilter(filters, selectedIndex, eventSink)
        }
        else{
            LazyTimesRangeSelectionFilter(filters, selectedIndex, eventSink)
        }
    }
}
@Composable
private fun LazyTimesRangeSelectionFilter(
    list: List<FlightFilterState.FilterSelection.TimesRangeFilter.TimesFilter>,
    selectedIndex: Int,
    eventSink: (FilterAction) -> Unit
) {
    LazyColumn {
        // Keying by id keeps each item's remembered range with that item when the list changes
        // order or content.
        items(list, key = { it.id }) { item ->
            TimesRangeFilterItem(item = item, onSelectionChanged = {
                eventSink(
                    FilterAction.UpdateTimesSelectionFinished(
                        item.position,
                        selectedIndex == FlightTimesDirection.TAKING_OFF.id,
                        it
                    )
                )
            })
        }
    }
}

@Composable
private fun TimesRangeSelectionFilter(
    list: List<FlightFilterState.FilterSelection.TimesRangeFilter.TimesFilter>,
    selectedIndex: Int,
    eventSink: (FilterAction) -> Unit
) {
    // Composes all items at once, with no laziness.
    list.forEach { item ->
        TimesRangeFilterItem(item = item, onSelectionChanged = {
            eventSink(
                FilterAction.UpdateTimesSelectionFinished(
                    item.position,
                    selectedIndex == FlightTimesDirection.TAKING_OFF.id,
                    it
                )
            )
        })
    }
}

@Composable
internal fun TimesRangeFilterItem(
    item: FlightFilterState.FilterSelection.TimesRangeFilter.TimesFilter,
    onSelectionChanged: (IntRange) -> Unit
) {

    val selectedRange = item.prices.selectionRange
    // The local range resets whenever the state delivers a new selection. Between such updates it
    // holds the value being dragged.
    val currentRange = remember(selectedRange) {
        mutableStateOf(item.prices.selectionRange)
    }

    val rangeLabels = item.prices.formattedTimes
    // The range ends index into the formatted times. A range of 2..5 shows formattedTimes[2] on
    // the left and formattedTimes[5] on the right. An index outside the list shows empty text.
    val leftLabel =
        remember(rangeLabels, currentRange.value) { rangeLabels.getOrNull(currentRange.value.first) ?: "" }
    val rightLabel =
        remember(rangeLabels, currentRange.value) { rangeLabels.getOrNull(currentRange.value.last) ?: "" }
    val cheapestPrice = item.midPointPrice
    val priceCountData = item.prices.priceCountData
    BrivelioText(
        text = item.title,
        modifier = Modifier.padding(
            start = BrivelioThemeAccessors.gap.medium,
            top = BrivelioThemeAccessors.gap.large
        ),
        style = BrivelioThemeAccessors.typography.bodyLarge,
        color = BrivelioThemeAccessors.colorScheme.elevationOneContent
    )
    Box(
        Modifier
            .fillMaxWidth()
            .padding(
                start = BrivelioThemeAccessors.gap.medium,
                top = BrivelioThemeAccessors.gap.large,
                end = BrivelioThemeAccessors.gap.medium
            )
    ){
        // The dashed midpoint price line is drawn only when a price exists. It is centred in the
        // Box, which stacks it with the chart.
        if (cheapestPrice != null) {
            FlightTimesMidPointPrice(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(bottom = BrivelioThemeAccessors.gap.large),
                midPointPrice = cheapestPrice
            )
        }

        // During a drag, only the local range changes. The parent is told once, with the final
        // range, when the drag finishes.
        BrivelioBarChart(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = BrivelioThemeAccessors.gap.medium),
            chartBarData = priceCountData,
            priceRange = currentRange.value, onValueChange = {
                currentRange.value = it
            }, onValueChangeFinished = { onSelectionChanged(it) }
        )
    }
    Row(
        modifier = Modifier.padding(horizontal = BrivelioThemeAccessors.gap.medium)
    ) {
        BrivelioText(leftLabel, style = BrivelioThemeAccessors.typography.bodyMedium, color = BrivelioThemeAccessors.colorScheme.elevationOneContent)
        // The weighted spacer takes the free width, which pushes the right label to the row's end.
        Spacer(Modifier.weight(1f))
        BrivelioText(rightLabel, style = BrivelioThemeAccessors.typography.bodyMedium, color = BrivelioThemeAccessors.colorScheme.elevationOneContent)
    }
}
