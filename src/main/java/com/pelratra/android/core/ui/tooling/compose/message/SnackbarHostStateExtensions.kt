/*
 * Helpers that keep one SnackbarHostState across recompositions and map a UiMessage's fields onto
 * the standard showSnackbar call.
 */
package com.pelratra.android.core.ui.tooling.compose.message

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberSnackbarHostState() = remember { SnackbarHostState() }

/**
 * Suspends until the snackbar closes.
 */
suspend fun SnackbarHostState.showSnackbar(message: UiMessage) = showSnackbar(
    message = message.text,
    actionLabel = message.actionLabel,
    withDismissAction = message.withDismissAction,
    duration = message.duration
)
