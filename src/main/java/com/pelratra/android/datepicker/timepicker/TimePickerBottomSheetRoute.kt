/*
 * Hosts the time-picker content in a modal bottom sheet and passes the state, the event sink and
 * the dismiss callback straight through. The same onDismissRequest serves both the sheet's own
 * dismissal and the content's close and confirm actions.
 */
package com.pelratra.android.datepicker.timepicker

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.styling.compose.ProvideContentColor
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioModalBottomSheet
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.ModalBottomSheetDefaults

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TimePickerBottomSheetRoute(
    uiState: ModalDateTimeUiState,
    eventSink: (DateSelectionEvent) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // skipPartiallyExpanded makes the Material 3 sheet open fully, with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    BrivelioModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.padding(top = ModalBottomSheetDefaults.topOffset),
        null,
        containerColor = BrivelioThemeAccessors.colorScheme.elevationOneSurface,
        windowInsets = { ModalBottomSheetDefaults.noWindowInsets },
        sheetState = sheetState,
    ) {
        // Sets the default content color for everything the content draws, matching the
        // elevation-one surface used as the container color.
        ProvideContentColor(color = BrivelioThemeAccessors.colorScheme.elevationOneContent) {
            TimePickerBottomSheetContent(uiState, eventSink, onDismissRequest)
        }
    }
}
