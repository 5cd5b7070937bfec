package com.pelratra.android.admin.linking

import S.g1_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
private fun PreviewContent() {
    // Sample state fills both the URI and handled data; every callback is a no-op, so the preview
    // only renders.
    val uiState = DeeplinkTestingUiState(
        uri = "https://travel.example",
        handledData = AnnotatedString("Key: 'value'"),
    )

    DeepLinkTestingScreen(
        uiState = uiState,
        snackbarHostState = g1_2(),
        onUriChanged = {},
        onUriSubmitted = {},
        onHandleRequestedData = {},
        onDismissErrorDialog = {},
        onClose = {},
    )
}
