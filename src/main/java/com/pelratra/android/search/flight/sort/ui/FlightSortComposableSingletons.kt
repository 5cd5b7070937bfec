package com.pelratra.android.search.flight.sort.ui

import androidx.compose.runtime.Composable
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel.BrivelioListItemModelAction.BrivelioListItemModelActionToggle
import com.pelratra.android.search.flight.data.model.SortType

// Sample sort screen: one toggle per sort type with a fixed price label
internal val flightSortScreenSample: @Composable () -> Unit = {
    FlightSortScreen(
        uiState =
            FlightSortUiState(
                SortType.entries.map { sortType ->
                    BrivelioListItemModelActionToggle(
                        id = sortType.name,
                        model = sortType,
                        enabled = false,
                        value = "$100",
                    )
                },
            ),
        eventSink = {},
    )
}
