/*
 * Renders the hotel sort choices as a bottom sheet, with one toggle row for each entry in
 * uiState.items. It does not change any state itself; every user action is sent through eventSink.
 * Tapping a row sends UpdateSort followed by DismissSheet, so the view model applies the sort and
 * closes the sheet. The sheet's dismiss control sends only DismissSheet.
 */
package com.pelratra.android.search.hotels.sort.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCenteredBottomSheetContent
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.BrivelioListItem
import com.pelratra.android.search.hotels.R
import com.pelratra.android.search.hotels.model.SortType as HotelSort

@Composable
fun PelneVoScreen(
    uiState: PelneVoUiState,
    eventSink: (PelneVoEvent) -> Unit,
) {
    // The bottom padding equals the navigation bar inset, so the last row sits above the system
    // navigation bar.
    BrivelioCenteredBottomSheetContent(
        modifier = Modifier.padding(
            bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        ),
        title = stringResource(id = R.string.HOTEL_SORT_BY_LABEL),
        onDismissClick = { eventSink(PelneVoEvent.DismissSheet) },
    ) {

        // If items is empty, as in the default state, the sheet shows only its title and dismiss
        // control. The cast on tap needs each item's id to be a HotelSort, which buildSortState
        // provides through sortType.type.
        uiState.items.forEach { item ->
            BrivelioListItem(
                item = item,
                spacing = BrivelioThemeAccessors.gap.medium,
                onAction = {
                    // Apply the chosen sort, then close the sheet
                    eventSink(PelneVoEvent.UpdateSort(item.id as HotelSort))

                    eventSink(PelneVoEvent.DismissSheet)
                }
            )
        }
    }
}

@Composable
private fun BrivelioCenteredBottomSheetContentPreview(themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem) {
        // Uses the default empty state and a no-op sink, so only the sheet frame and title appear.
        PelneVoScreen(uiState = PelneVoUiState(), eventSink = {})
    }
}
