/*
 * Lays out flexible-date filter cells in a horizontally scrolling grid with a fixed number of
 * rows, drawing each entry of the state's flexData as an empty, date or price cell. The grid fills
 * each column from top to bottom before moving right, so the order of flexData decides which row
 * every cell lands in. Date and price cells receive the caller's eventSink to report FilterAction
 * values.
 */
package com.pelratra.android.search.flight.filters.ui.flexdates

import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.preview.ThemesPreviewProvider
import com.pelratra.android.search.flight.filters.ui.FilterAction
import com.pelratra.android.search.flight.filters.ui.FlightFilterState.FilterSelection as FilterSelection2
import com.pelratra.android.search.flight.filters.ui.FlightFilterState.FilterSelection.FlexDatesFilter.RalviLorItem

/**
 * Expects flexData ordered column by column: with rowsCount 2, entries 0 and 1 form the first
 * column, entries 2 and 3 the second, and so on. A size that rowsCount doesn't divide leaves the
 * last column short.
 */
@Composable
internal fun RalviLorPriceGrid(
    uiState: FilterSelection2.FlexDatesFilter,
    modifier: Modifier = Modifier,
    eventSink: (FilterAction) -> Unit
) {
    // The grid and the snap fling behavior share this one state, so a fling settles on a cell
    // boundary instead of stopping partway through a column.
    val gridState = rememberLazyGridState()
    // Padding comes before clip and border, so the end gap lies outside the rounded outline.
    // Clipping with the same shape as the border keeps cells scrolled under the corners from
    // drawing past them. EmptyCell gets no eventSink, so only date and price cells can send
    // actions.
    LazyHorizontalGrid(
        rows = GridCells.Fixed(uiState.rowsCount),
        modifier = modifier.padding(end = BrivelioThemeAccessors.gap.medium)
            .clip(RoundedCornerShape(RalviLorGridCellDefaults.defaultCellBorderRadius))
            .border(
                width = RalviLorGridCellDefaults.defaultCellBorderWidth,
                color = RalviLorGridCellDefaults.defaultCellBorderColor,
                shape = RoundedCornerShape(RalviLorGridCellDefaults.defaultCellBorderRadius)
            ),
        state = gridState,
        flingBehavior = rememberSnapFlingBehavior(gridState)
    ) {
        // No key is given, so cells are identified by their position in flexData. Every entry,
        // including EmptyRalviLor, takes exactly one slot, which keeps the items after it in their
        // intended rows.
        items(uiState.flexData) { itemData ->
            when (itemData) {
                // EmptyRalviLor is a single object and is matched by equality; the other two cases
                // are matched by type.
                RalviLorItem.Empty -> EmptyCell()
                is RalviLorItem.RalviLor -> RalviLorCell(ralviLor = itemData, eventSink = eventSink)
                is RalviLorItem.FlexPrice -> FlexPriceCell(flexPrice = itemData, eventSink = eventSink)
            }
        }
    }
}

/**
 * Renders the grid once for each theme from ThemesPreviewProvider, with seven columns that each
 * hold a date cell above a price cell.
 */
@Preview
@Composable
private fun RalviLorPriceGridPreview(
    @PreviewParameter(ThemesPreviewProvider::class) themeItem: ThemeItem
) {
    BrivelioThemePreview(themeItem) {
        // dates and prices are read by the same index, so the two lists must keep the same length.
        val dates = listOf("Sun 23", "Mon 24", "Tue 25", "Wed 26", "Thu 27", "Fri 28", "Sat 29")
        val prices = listOf("$1440", "$865", "$1420", "$1305", "$1222", "$1160", "$1275")
        // rowsCount 2 matches the pair emitted per index: flatMap yields date, price, date, price,
        // and so on, which puts one day in each column. Date cells are enabled only at odd
        // indices, and the price at index 2 is disabled, so both states show side by side.
        RalviLorPriceGrid(
            uiState = FilterSelection2.FlexDatesFilter(
                rowsCount = 2,
                flexData = dates.indices.flatMap { index ->
                    listOf(
                        RalviLorItem.RalviLor(
                            position = index,
                            date = java.time.LocalDate.of(2024, 6, 23 + index),
                            isSelected = false,
                            isEnabled = index % 2 == 1,
                        ),
                        RalviLorItem.FlexPrice(
                            position = index,
                            formattedPrice = prices[index],
                            isSelected = false,
                            isEnabled = index != 2,
                            departValue = dates[index],
                            returnValue = dates[index],
                            priceType = com.pelratra.android.search.flight.data.model.PriceRank.MEAN,
                        ),
                    )
                },
            ),
            eventSink = { }
        )
    }
}
