/*
 * Shows a non-null UiMessage once as a snackbar, reports its id when the snackbar closes, then
 * runs the dismiss or action callback that matches the result.
 */
package com.pelratra.android.core.ui.tooling.compose.message

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun LaunchedMessageWith(
    message: UiMessage? = null,
    snackbarHostState: SnackbarHostState,
    onMessageShown: ((messageId: Long) -> Unit)? = null,
) {
    if (message == null) return
    // Keyed on the message, so a message that is not equal to the last one restarts the effect.
    LaunchedEffect(message) {
        val result = snackbarHostState.showSnackbar(message)
        onMessageShown?.invoke(message.id)
        when (result) {
            SnackbarResult.Dismissed -> message.onDismissed?.invoke()
            SnackbarResult.ActionPerformed -> message.onActionPerformed?.invoke()
        }
    }
}
