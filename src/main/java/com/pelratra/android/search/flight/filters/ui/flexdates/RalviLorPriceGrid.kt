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
 * Lays flexData out in a horizontally scrolling grid with uiState.rowsCount rows. A horizontal
 * grid fills each column from top to bottom before moving right, so list order decides which row
 * an item lands in. With 2 rows, items 0 and 1 form the first column and items 2 and 3 the second.
 */
@Composable
internal fun RalviLorPriceGrid(
    uiState: FilterSelection2.FlexDatesFilter,
    modifier: Modifier = Modifier,
    eventSink: (FilterAction) -> Unit
) {
    // The same state drives both scrolling and snapping, so a fling settles on item positions that
    // the grid itself tracks.
    val gridState = rememberLazyGridState()
    // Modifier order matters here. The end padding comes first so the gap sits outside the border.
    // Clipping comes before the border so cells cannot paint past the rounded corners, and the
    // border is drawn at the same radius.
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
                RalviLorItem.EmptyRalviLor -> EmptyCell()
                is RalviLorItem.RalviLor -> RalviLorCell(ralviLor = itemData, eventSink = eventSink)
                is RalviLorItem.FlexPrice -> FlexPriceCell(flexPrice = itemData, eventSink = eventSink)
            }
        }
    }
}

@Preview
@Composable
private fun RalviLorPriceGridPreview(
    @PreviewParameter(ThemesPreviewProvider::class) themeItem: ThemeItem
) {
    BrivelioThemePreview(themeItem) {
        // Fourteen items over two rows give seven columns. The unavailable dates and the
        // unavailable price exercise those cell states.
        RalviLorPriceGrid(
            uiState = FilterSelection2.FlexDatesFilter(
                title = "Flexible Dates",
                flexData = listOf(
                    RalviLorItem.RalviLor(
                        id = RalviLorId(requestId = "0", isReturn = true, position = 0),
                        displayDate = "Sun 23",
                        isAvailable = false,
                        originalDateString = ""
                    ),
                    RalviLorItem.RalviLor(
                        id = RalviLorId(requestId = "0", isReturn = true, position = 1),
                        displayDate = "Mon 24",
                        isAvailable = true,
                        originalDateString = ""
                    ),
                    RalviLorItem.FlexPrice(
                        id = RalviLorId(requestId = "0", isReturn = false, position = 0),
                        price = "$1440",
                        originalPrice = null,
                        isAvailable = true
                    ),
                    RalviLorItem.FlexPrice(
                        id = RalviLorId(requestId = "0", isReturn = false, position = 0),
                        price = "$865",
                        originalPrice = null,
                        isAvailable = true
                    ),
                    RalviLorItem.RalviLor(
                        id = RalviLorId(requestId = "0", isReturn = true, position = 2),
                        displayDate = "Tue 25",
                        isAvailable = true,
                        originalDateString = ""
                    ),
                    RalviLorItem.FlexPrice(
                        id = RalviLorId(requestId = "0", isReturn = false, position = 2),
                        price = "$1420",
                        originalPrice = null,
                        isAvailable = false
                    ),
                    RalviLorItem.RalviLor(
                        id = RalviLorId(requestId = "0", isReturn = true, position = 3),
                        displayDate = "Wed 26",
                        isAvailable = true,
                        originalDateString = ""
                    ),
                    RalviLorItem.FlexPrice(
                        id = RalviLorId(requestId = "0", isReturn = false, position = 3),
                        price = "$1305",
                        originalPrice = null,
                        isAvailable = true
                    ),
                    RalviLorItem.RalviLor(
                        id = RalviLorId(requestId = "0", isReturn = true, position = 4),
                        displayDate = "Thu 27",
                        isAvailable = false,
                        originalDateString = ""
                    ),
                    RalviLorItem.FlexPrice(
                        id = RalviLorId(requestId = "0", isReturn = false, position = 4),
                        price = "$1222",
                        originalPrice = null,
                        isAvailable = true
                    ),
                    RalviLorItem.RalviLor(
                        id = RalviLorId(requestId = "0", isReturn = true, position = 5),
                        displayDate = "Fri 28",
                        isAvailable = false,
                        originalDateString = ""
                    ),
                    RalviLorItem.FlexPrice(
                        id = RalviLorId(requestId = "0", isReturn = false, position = 5),
                        price = "$1160",
                        originalPrice = null,
                        isAvailable = true
                    ),
                    RalviLorItem.RalviLor(
                        id = RalviLorId(requestId = "0", isReturn = true, position = 6),
                        displayDate = "Sat 29",
                        isAvailable = false,
                        originalDateString = ""
                    ),
                    RalviLorItem.FlexPrice(
                        id = RalviLorId(requestId = "0", isReturn = false, position = 6),
                        price = "$1275",
                        originalPrice = null,
                        isAvailable = true
                    )
                ),
                anchorTripDate = null,
                rowsCount = 2
            ),
            eventSink = { }
        )
    }
}
