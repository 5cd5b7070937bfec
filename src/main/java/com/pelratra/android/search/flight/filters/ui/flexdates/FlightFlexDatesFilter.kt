/*
 * Lays out the flexible-dates filter as a return label on top, then a row that holds a depart
 * label beside the price grid. All spacing is derived from the shared cell width and height in
 * RalviLorGridCellDefaults, so changing those defaults moves the labels along with the cells. The
 * composable keeps no state of its own. It passes the FlexDatesFilter and the event sink straight
 * through to RalviLorPriceGrid, which draws the cells.
 */
package com.pelratra.android.search.flight.filters.ui.flexdates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.times
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.search.flight.data.model.PriceRank
import com.pelratra.android.search.flight.filters.ui.FilterAction
import com.pelratra.android.search.flight.filters.ui.FlightFilterState.FilterSelection.FlexDatesFilter
import com.pelratra.android.search.flight.filters.ui.FlightFilterState.FilterSelection.FlexDatesFilter.RalviLorItem.RalviLor
import com.pelratra.android.search.flight.filters.ui.FlightFilterState.FilterSelection.FlexDatesFilter.RalviLorItem.FlexPrice
import java.time.LocalDate

@Composable
internal fun FlightFlexDatesFilter(
    state: FlexDatesFilter,
    eventSink: (FilterAction) -> Unit,
) {
    // These are read once so that every offset below scales from the same cell size.
    val cellWidth = RalviLorGridCellDefaults.defaultCellWidth
    val cellHeight = RalviLorGridCellDefaults.defaultCellHeight

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The top padding is 1.25 cell widths, a Float times Dp product. With a 40.dp cell width
        // it comes to 50.dp.
        RalviLorTypeLabel(
            modifier = Modifier.padding(
                top = 1.25f * cellWidth,
            ),
            isReturn = true,
        )

        // The row height is cellHeight times rowsCount, so 3 rows of 48.dp give 144.dp. With a
        // rowsCount of 0 the row collapses to zero height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(cellHeight * state.rowsCount),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A start padding of one cell width indents the depart label. Because the row centers
            // its children vertically, the small bottom gap lifts the label slightly above the
            // center line.
            RalviLorTypeLabel(
                modifier = Modifier.padding(
                    start = cellWidth,
                    bottom = BrivelioThemeAccessors.gap.verySmall,
                ),
                isReturn = false,
            )

            // fillMaxHeight makes the grid take the row's computed height, while wrapContentWidth
            // lets it size to its own content.
            RalviLorPriceGrid(
                uiState = state,
                modifier = Modifier
                    .fillMaxHeight()
                    .wrapContentWidth(),
                eventSink = eventSink,
            )
        }
    }
}

/**
 * Builds a one-row sample of ten items that alternate between RalviLor at even indices and
 * FlexPrice at odd ones, all selected and enabled, with a no-op event sink.
 */
@Composable
private fun FlightFlexDatesFilterPreview(theme: ThemeItem) {
    BrivelioThemePreview(theme) {
        FlightFlexDatesFilter(
            FlexDatesFilter(
                rowsCount = 1,
                flexData = List(10) { index ->
                    if (index % 2 == 0) {
                        RalviLor(
                            position = index,
                            isSelected = true,
                            isEnabled = true,
                            date = LocalDate.now(),
                        )
                    } else {
                        FlexPrice(
                            position = index,
                            isSelected = true,
                            isEnabled = true,
                            departValue = "",
                            returnValue = "",
                            priceType = PriceRank.LOWEST,
                            formattedPrice = "10000"
                        )
                    }
                },
            )
        ) {}
    }
}
