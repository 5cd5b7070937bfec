/*
 * Renders a scaffold with a top bar, a full-width text field and a stretched copy button, all
 * driven by one DebugInfoEditableDetailsUiState. The screen keeps no state of its own: each
 * keystroke is sent as DebugInfoEvent.ValueChange and appears only once the caller passes back a
 * new uiState, so typing shows nothing unless the caller feeds updates. The back arrow sends
 * Navigate.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.pelratra.android.admin.debuginfo

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelratra.android.R
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioScaffold
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTextField
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTopAppBar
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioWidth
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize

/**
 * Edits one debug value: going back hands the edited value to the summary, the button copies it.
 */
@Composable
fun DebugInfoEditableDetailsScreen(
    uiState: DebugInfoEditableDetailsUiState,
    sendEvent: (DebugInfoEvent) -> Unit,
) {
    // The content first takes the scaffold's innerPadding so it clears the top bar, then the
    // theme's base gap on every side.
    BrivelioScaffold(
        topBar = {
            BrivelioTopAppBar(
                title = uiState.title,
                onNavigationClick = { sendEvent(DebugInfoEvent.Navigate) },
            )
        },
    ) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding).padding(BrivelioThemeAccessors.gap.base)) {
            // The value is a TextFieldValue, so the cursor and the selection travel through the
            // event and back along with the text.
            BrivelioTextField(
                value = uiState.value,
                onValueChange = { sendEvent(DebugInfoEvent.ValueChange(it)) },
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(keyboardType = uiState.keyboardType),
            )
            BrivelioVerticalSpacer(size = SpacerSize.Small)
            // Stretched width makes the button span the column, like the field above it.
            BrivelioButton(
                onClick = { sendEvent(DebugInfoEvent.CopyToClipboard) },
                text = stringResource(id = R.string.SETTINGS_SCREEN_DEBUG_INFO_DETAILS_COPY_TO_CLIPBOARD),
                width = BrivelioWidth.Stretched,
                style = BrivelioButtonStyle.Solid.Action,
            )
        }
    }
}
