/*
 * Bridges UI message flows into snackbar display: each overload collects its flow into Compose
 * state and passes the current value on to the overload that takes a UiMessage? and a
 * SnackbarHostState. The manager overload also passes a callback that removes the shown message by
 * id.
 */
package com.pelratra.android.core.ui.tooling.compose.message

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@Composable
fun LaunchedMessageWith(
    message: Flow<UiMessage?>,
    snackbarHostState: SnackbarHostState
) {
    // Collection starts from null, so null is passed on until the flow first emits.
    val uiMessage by message.collectAsState(null)
    LaunchedMessageWith(uiMessage, snackbarHostState)
}

@Composable
fun LaunchedMessageWith(
    uiMessageManager: UiMessageManager,
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    snackbarHostState: SnackbarHostState
) {
    val uiMessage by uiMessageManager.message.collectAsState(null)
    // Once the message has been shown, it is removed from the manager
    LaunchedMessageWith(uiMessage, snackbarHostState) { id ->
        coroutineScope.launch {
            // Clearing runs in a coroutine launched on coroutineScope, so the callback returns
            // without waiting for the manager.
            uiMessageManager.clearMessage(id)
        }
    }
}
