/*
 * Renders the flight sort options as a bottom sheet and reports user actions through one event
 * callback. The screen keeps no state of its own. It draws each toggle row from FlightSortUiState,
 * and every tap or dismissal becomes a FlightSortEvent passed to eventSink, so the caller decides
 * how the sort and the sheet's visibility change. A tapped row sends UpdateSort before
 * DismissSheet, so the new sort arrives ahead of the close request. A private preview composable
 * shows the same sheet layout with fixed sample rows.
 */
package com.pelratra.android.search.flight.sort.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.text.setTextStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCenteredBottomSheetContent
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.BrivelioListItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel.BrivelioListItemModelAction.BrivelioListItemModelActionToggle
import com.pelratra.android.search.flight.R
import com.pelratra.android.search.flight.data.model.SortType as FlightSort

/**
 * Redraws entirely from uiState, so the row shown as selected changes only when the caller
 * supplies a new uiState.
 */
@Composable
internal fun FlightSortScreen(
    uiState: FlightSortUiState,
    eventSink: (FlightSortEvent) -> Unit,
) {
    // Bottom padding equals the navigation bar inset height, so the last rows stay above the
    // system navigation bar; when that inset is zero, no padding is added.
    BrivelioCenteredBottomSheetContent(
        modifier = Modifier.padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()),
        title = stringResource(R.string.FLIGHT_SORT_BY_LABEL),
        onDismissClick = { eventSink(FlightSortEvent.DismissSheet) }
    ) {
        LazyColumn {
            // One lazy entry per toggle item; with the default empty list the sheet shows only its
            // title and no rows.
            items(uiState.items) { item ->
                BrivelioListItem(
                    item,
                    // Selecting a sort option applies it and closes the sheet.
                    onAction = {
                        eventSink(FlightSortEvent.UpdateSort(item.id as FlightSort))
                        eventSink(FlightSortEvent.DismissSheet)
                    },
                    textStyle = BrivelioThemeAccessors.typography.bodyMedium.merge(
                        TextStyle(
                            color = BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault
                        )
                    ),
                    spacing = BrivelioThemeAccessors.gap.medium,
                )

                val contentDescription = item.description
                // Null, empty and whitespace-only descriptions are skipped, so rows without a
                // description take no extra space.
                if (!contentDescription.isNullOrBlank()) {
                    // Emitted inside the same lazy entry, so the bold description sits directly
                    // below its list row; its start inset is two theme gaps added together.
                    BrivelioText(
                        text = contentDescription.setTextStyle(TextStyle(fontWeight = FontWeight.Bold)),
                        color = BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault,
                        modifier = Modifier.padding(
                            start = BrivelioThemeAccessors.gap.veryExtraLarge + BrivelioThemeAccessors.gap.tiny,
                            end = BrivelioThemeAccessors.gap.medium,
                        ),
                    )
                }
            }
        }
    }
}

/**
 * Sample sheet with four toggle rows titled Item 0 to Item 3 and empty secondary text, where only
 * index 0 is selected; dismiss and row actions do nothing.
 */
@Composable
private fun BrivelioCenteredBottomSheetContentPreview(
    item: ThemeItem
) {
    BrivelioThemePreview(item) {
        BrivelioCenteredBottomSheetContent(title = "Sort By", onDismissClick = {}) {
            LazyColumn {
                // The explicit LazyColumn receiver selects the count-based items overload, giving
                // indices 0 to 3.
                this@LazyColumn.items(4) { index ->
                    BrivelioListItem(
                        BrivelioListItemModelActionToggle(
                            title = "Item $index",
                            secondaryText = "",
                            isSelected = index == 0
                        ),
                        onAction = {},
                    )
                }
            }
        }
    }
}
