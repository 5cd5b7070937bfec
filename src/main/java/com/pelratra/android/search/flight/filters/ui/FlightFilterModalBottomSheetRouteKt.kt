/*
 * Hosts the flight filter modal bottom sheet. It gets a FlightFilterViewModel from Koin, hands it
 * the caller's ShownFilterState once, and renders the sheet body from the view model's two state
 * flows. User actions go back to submitEvent. One-shot effects come through LaunchedFor and are
 * routed to the dismiss and baggage-screen callbacks.
 */
package com.pelratra.android.search.flight.filters.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelratra.android.appbase.LaunchedFor
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme as AppTheme
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import com.pelratra.android.core.ui.styling.compose.ProvideContentColor
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioModalBottomSheet
import command.UiCommand as UiEffect
import org.koin.androidx.compose.koinViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FlightFilterModalBottomSheetRoute(
    fragment: Fragment,
    shownFilterState: ShownFilterState,
    onDismissRequest: () -> Unit,
    openEstimateBaggageScreen: () -> Unit
) {
    val viewModel: FlightFilterViewModel = koinViewModel()
    // skipPartiallyExpanded = true lets the sheet only be fully expanded or hidden, never
    // half-height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Keyed on Unit, this runs once when the route enters composition, so a later shownFilterState
    // is not resubmitted.
    LaunchedEffect(Unit) {
        viewModel.submitShownFilterState(shownFilterState)
    }
    // Remembered against both callbacks, so LaunchedFor keeps the same handler until one of them
    // changes.
    val onEffect = remember(onDismissRequest, openEstimateBaggageScreen) {
        { effect: UiEffect ->
            when (effect) {
                is FlightFilterEffect.DismissDialog -> {
                    onDismissRequest()
                }
                is FlightFilterEffect.OpenEstimateBaggageScreen -> {
                    openEstimateBaggageScreen()
                }
            }
            // Gives the lambda an explicit Unit result whatever the when branches return.
            Unit
        }
    }
    LaunchedFor(
        viewModel = viewModel,
        fragment = fragment,
        onCommand = onEffect
    )

    // There is no drag handle, and only the bottom edge of the safe-drawing insets is applied.
    BrivelioModalBottomSheet(
        onDismissRequest = onDismissRequest,
        dragHandle = null,
        containerColor = AppTheme.colorScheme.elevationOneSurface,
        windowInsets = { WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom) },
        content = {
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            val commonUiState by viewModel.commonUiState.collectAsStateWithLifecycle()
            ProvideContentColor(AppTheme.colorScheme.elevationOneContent) {
                // The states are collected inside content, so updates recompose only the sheet
                // body, and the same sheetState object is shared with it.
                FlightFilterSheetContent(
                    uiState = uiState,
                    commonUiState = commonUiState,
                    sheetState = sheetState,
                    eventSink = viewModel::submitEvent
                )
            }
        },
        sheetState = sheetState
    )
}
