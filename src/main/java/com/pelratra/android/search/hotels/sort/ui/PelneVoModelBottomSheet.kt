/*
 * Shows the sort screen in a modal bottom sheet backed by a Koin-supplied view model. Screen
 * events flow to the view model through submitEvent, state flows back through its uiState, and
 * side effects reach the sheet through a handler, where DismissDialog calls onDismissRequest.
 */
package com.pelratra.android.search.hotels.sort.ui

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
import org.koin.androidx.compose.koinViewModel
import ui.UiCommand

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PelneVoModelBottomSheetRoute(
    fragment: Fragment,
    onDismissRequest: () -> Unit,
) {
    val viewModel = koinViewModel<PelneVoViewModel>()
    // With skipPartiallyExpanded false the sheet can rest half open before full expansion.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    // Keyed on onDismissRequest so the same handler is reused across recompositions until that
    // callback changes; any command other than DismissDialog is ignored.
    val onSideEffect = remember(onDismissRequest) {
        { sideEffect: UiCommand ->
            when (sideEffect) {
                is PelneVoSideEffect.DismissDialog -> onDismissRequest()
                else -> Unit
            }
        }
    }

    // Gives the view model, fragment and side-effect handler to LaunchedFor.
    LaunchedFor(viewModel, fragment, onCommand = onSideEffect)
    BrivelioModalBottomSheet(
        onDismissRequest = onDismissRequest,
        dragHandle = null,
        containerColor = BrivelioThemeAccessors.colorScheme.elevationOneSurface,
        sheetState = sheetState,
    ) {
        // Collection stops while the lifecycle is below STARTED, so the sheet does not react to
        // state changes then.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        ProvideContentColor(BrivelioThemeAccessors.colorScheme.elevationOneContent) {
            PelneVoScreen(uiState = uiState, eventSink = viewModel::submitEvent)
        }
    }
}
