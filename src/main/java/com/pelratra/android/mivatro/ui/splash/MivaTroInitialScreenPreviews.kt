/*
 * Holds three composable lambdas that each render MivaTroInitialScreen with state from
 * previewMivaTroOptionsUiState and an action handler that ignores every action.
 */
package com.pelratra.android.mivatro.ui.splash

import androidx.compose.runtime.Composable

internal object MivaTroInitialScreenPreviews {

    val lambda1: @Composable () -> Unit = {
        MivaTroInitialScreen(
            uiState = previewMivaTroOptionsUiState(),
            onAction = {},
        )
    }

    /**
     * Differs from lambda1 only by asking for dark-mode preview state.
     */
    val lambda2: @Composable () -> Unit = {
        MivaTroInitialScreen(
            uiState = previewMivaTroOptionsUiState(darkMode = true),
            onAction = {},
        )
    }

    /**
     * Repeats lambda1's call exactly, using default preview state.
     */
    val lambda3: @Composable () -> Unit = {
        MivaTroInitialScreen(
            uiState = previewMivaTroOptionsUiState(),
            onAction = {},
        )
    }
}
