/*
 * Shows the smarty search as a modal bottom sheet driven by a StaySmartyViewModel from Koin. On
 * first composition the sheet context is submitted to the view model. Commands the view model
 * emits go to the caller's dismiss and result callbacks. The sheet content collects the UI state
 * and sends screen events back through submitEvent.
 */
package com.pelratra.android.common.smarty.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelratra.android.appbase.LaunchedFor
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioModalBottomSheet
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioModalBottomSheetDefaults
import org.koin.androidx.compose.koinViewModel
import smartyitem.SmartyItem

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SmartyModalBottomSheet(
    fragment: Fragment,
    context: SmartySheetContext,
    onDismissRequest: () -> Unit,
    onSmartyResultClick: (SmartyItem) -> Unit,
): Unit {
    val viewModel: StaySmartyViewModel = koinViewModel()
    // Skipping the partially expanded state makes the sheet open fully expanded.
    val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Keyed on Unit, so the context is submitted once per entry into composition and not again
    // when a different context arrives on recomposition.
    LaunchedEffect(Unit) {
        viewModel.submitContext(context)
    }

    LaunchedFor(viewModel, fragment) { uiEvent ->
        when (uiEvent) {
            is SmartyUiCommand.DismissDialog -> onDismissRequest()
            is SmartyUiCommand.SubmitResult -> onSmartyResultClick(uiEvent.result)
        }
    }

    // Both the sheet's own dismissal and the title row's close button call onDismissRequest
    // directly, besides the DismissDialog command; the sheet is padded below the status bar plus a
    // fixed top offset.
    BrivelioModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.statusBars)
            .padding(top = BrivelioModalBottomSheetDefaults.topOffset),
        null,
        sheetState = modalBottomSheetState,
        content = {
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()

            SmartyBottomSheetContent(
                uiState = uiState,
                onDismissClick = onDismissRequest,
                content = {
                    SmartyScreen(uiState, viewModel::submitEvent)
                }
            )
        }
    )
}
