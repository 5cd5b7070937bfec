/*
 * Builds a stateless Compose screen where a URI is typed in and parsed, the resulting action text
 * is shown, and that action can then be triggered. DeepLinkTestingScreen wraps the content in a
 * scaffold with a top app bar. It passes the scaffold's inner padding and a background into
 * DeepLinkTestingContentScreen, which reads every shown value from DeeplinkTestingUiState. Nothing
 * here holds state: each user action goes out through a callback. The caller must pass back an
 * updated state for the field, action text, button or error dialog to change. The preview renders
 * the screen with a default state and callbacks that do nothing.
 */
package com.pelratra.android.admin.linking

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAlertDialog
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioScaffold
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTextField
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTopAppBar
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.TextFieldStyle
import resources.R

/**
 * Draws the form from state alone. The caller's modifier goes on the scrolling Box, so padding and
 * background set by the caller sit outside the scroll container.
 */
@Composable
internal fun DeepLinkTestingContentScreen(
    modifier: Modifier,
    state: DeeplinkTestingUiState,
    onDismissErrorDialog: () -> Unit,
    onUriChange: (String) -> Unit,
    onParseClicked: () -> Unit,
    onHandleActionClicked: () -> Unit,
) {
    // Only the Box takes the vertical scroll modifier, so the whole Column inside scrolls as one
    // block.
    Box(
        modifier = modifier.verticalScroll(rememberScrollState()),
    ) {
        Column(
            modifier = Modifier.padding(BrivelioTheme.gap.medium),
        ) {
            // A null uri shows as an empty field. Each keystroke goes to onUriChange, and the
            // field only shows the new text once the caller passes back a state holding it. A
            // non-null uriError appears as the field's error text.
            BrivelioTextField(
                value = state.uri.orEmpty(),
                modifier = Modifier.fillMaxWidth(),
                style = TextFieldStyle.Form(),
                errorText = state.uriError,
                onValueChange = onUriChange,
                placeholder = stringResource(R.string.SETTINGS_SCREEN_DEEP_LINK_URI_INPUT_HINT),
                label = stringResource(R.string.SETTINGS_SCREEN_DEEP_LINK_URI_INPUT_LABEL),
            )
            BrivelioVerticalSpacer(size = SpacerSize.Tiny)
            // Parsing is only requested through onParseClicked. This button gets no enabled flag,
            // unlike the handle-action button below.
            BrivelioButton(
                text = stringResource(id = R.string.SETTINGS_SCREEN_DEEP_LINK_URI_SUBMIT),
                onClick = onParseClicked,
                style = BrivelioButtonStyle.Solid.Progress,
            )
            BrivelioVerticalSpacer(size = SpacerSize.VeryLarge)
            BrivelioText(
                text = stringResource(id = R.string.SETTINGS_SCREEN_DEEP_LINK_ACTION),
                style = BrivelioTheme.typography.bodyMediumEmphasis
            )
            BrivelioVerticalSpacer(size = SpacerSize.Small)
            // Padding follows border in the modifier chain, so the small gap sits inside the 1 dp
            // border. The action text is capped at six lines.
            BrivelioText(
                text = state.text,
                modifier = Modifier
                    .border(
                        1.dp,
                        BrivelioTheme.colorScheme.borderMid,
                        BrivelioTheme.shapes.small
                    )
                    .padding(BrivelioTheme.gap.small)
                    .fillMaxWidth(),
                style = BrivelioTheme.typography.bodySmallNumerals,
                maxLines = 6,
            )
            BrivelioVerticalSpacer(size = SpacerSize.Tiny)
            // Tapping the button calls onHandleActionClicked only while
            // state.isActionHandleButtonEnabled is true, so the caller decides when an action can
            // be handled.
            BrivelioButton(
                text = stringResource(id = R.string.SETTINGS_SCREEN_DEEP_LINK_URI_HANDLE_ACTION),
                onClick = onHandleActionClicked,
                enabled = state.isActionHandleButtonEnabled,
                style = BrivelioButtonStyle.Solid.Progress,
            )
            // The dialog is in the composition only while showErrorDialog is true. Dismissing and
            // confirming both call onDismissErrorDialog, which has to clear that flag or the
            // dialog stays up. A null actionError gives an empty body.
            if (state.showErrorDialog) {
                BrivelioAlertDialog(
                    onDismissRequest = onDismissErrorDialog,
                    title = stringResource(id = R.string.SETTINGS_SCREEN_DEEP_ERROR_DIALOG_TITLE),
                    text = state.actionError.orEmpty(),
                    textConfirm = stringResource(R.string.OK),
                    onConfirm = onDismissErrorDialog,
                )
            }
        }
    }
}

/**
 * The opt-in is required because TopAppBarDefaults.pinnedScrollBehavior is an experimental
 * Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeepLinkTestingScreen(
    state: DeeplinkTestingUiState,
    snackbarHostState: SnackbarHostState,
    onUriChange: (String) -> Unit,
    onDismissErrorDialog: () -> Unit,
    onParseClicked: () -> Unit,
    onHandleActionClicked: () -> Unit,
    onNavigationClick: () -> Unit,
) {
    // Top app bar scroll behavior shared by the scaffold and the app bar
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // Padding is applied before background, so the surface colour fills only the area inside the
    // scaffold's bars.
    BrivelioScaffold(
        scrollBehavior = scrollBehavior,
        snackbarHostState = snackbarHostState,
        topBar = {
            BrivelioTopAppBar(
                title = stringResource(R.string.SETTINGS_SCREEN_DEEP_LINK_TESTING),
                onNavigationClick = onNavigationClick,
                scrollBehavior = scrollBehavior,
            )
        }
    ) { innerPadding ->
        DeepLinkTestingContentScreen(
            modifier = Modifier
                .padding(innerPadding)
                .background(BrivelioTheme.colorScheme.elevationAppSurface),
            state = state,
            onUriChange = onUriChange,
            onDismissErrorDialog = onDismissErrorDialog,
            onParseClicked = onParseClicked,
            onHandleActionClicked = onHandleActionClicked,
        )
    }
}

@Preview
@Composable
private fun DeepLinkTestingScreenPreview() {
    BrivelioTheme(false) {
        // The default state and empty lambdas show the screen's initial look. The
        // SnackbarHostState is remembered so the same instance is kept across recompositions.
        DeepLinkTestingScreen(
            state = DeeplinkTestingUiState(),
            snackbarHostState = remember { SnackbarHostState() },
            onUriChange = {},
            onDismissErrorDialog = {},
            onParseClicked = {},
            onHandleActionClicked = {},
            onNavigationClick = {},
        )
    }
}
