/*
 * Shows the flight sort screen in a modal bottom sheet backed by a Koin-provided
 * FlightSortViewModel. Screen events go to submitEvent, and uiState is collected with lifecycle
 * awareness and fed back to the screen. Commands handed to LaunchedFor pass through a filter, so
 * only SortDialogEvent.DismissDialog triggers onDismissRequest. The sheet's own dismissal uses
 * that same callback.
 */
package com.pelratra.android.search.flight.sort.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelratra.android.appbase.LaunchedFor
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.styling.compose.ProvideContentColor
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioModalBottomSheet
import command.UiCommand
import org.koin.androidx.compose.koinViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FlightSortModalBottomSheetRoute(
    fragment: Fragment,
    onDismissRequest: () -> Unit
) {
    val viewModel: FlightSortViewModel = koinViewModel<FlightSortViewModel>()
    // With skipPartiallyExpanded set to false, Material3 lets the sheet rest in a partially
    // expanded state as well as fully expanded.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)

    // Keyed on onDismissRequest so the handler is rebuilt only when the callback changes; every
    // other UiCommand is ignored.
    val eventHandler = remember(onDismissRequest) {
        { uiCommand: UiCommand ->
            if (uiCommand is SortDialogEvent.DismissDialog) {
                onDismissRequest()
            }
        }
    }

    LaunchedFor(viewModel, fragment, onCommand = eventHandler)

    BrivelioModalBottomSheet(
        onDismissRequest = onDismissRequest,
        dragHandle = null,
        containerColor = BrivelioThemeAccessors.colorScheme.elevationOneSurface,
        sheetState = bottomSheetState,
    ) {
        // Collected inside the sheet content, so only this content recomposes on state changes.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        ProvideContentColor(color = BrivelioThemeAccessors.colorScheme.elevationOneContent) {
            FlightSortScreen(uiState = uiState, eventSink = viewModel::submitEvent)
        }
    }
}
