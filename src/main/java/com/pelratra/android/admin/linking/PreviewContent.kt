/*
 * Renders a design-time preview of the deep-link testing screen with a sample URI, sample parsed
 * text and callbacks that do nothing.
 */
package com.pelratra.android.admin.linking

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
private fun PreviewContent() {
    val uiState = DeeplinkTestingUiState(
        uri = "https://travel.example",
        text = AnnotatedString("Key: 'value'"),
    )

    DeepLinkTestingScreen(
        state = uiState,
        snackbarHostState = SnackbarHostState(),
        onUriChange = {},
        onParseClicked = {},
        onHandleActionClicked = {},
        onDismissErrorDialog = {},
        onNavigationClick = {},
    )
}
