/*
 * Holds three composable lambdas that each render MivaTroOptionsScreen with state from
 * previewMivaTroOptionsUiState and a click handler that does nothing.
 */
package com.pelratra.android.mivatro.ui.splash

import androidx.compose.runtime.Composable

internal object MivaTroOptionsScreenPreviews {

    val lambda1: @Composable () -> Unit = {
        MivaTroOptionsScreen(
            uiState = previewMivaTroOptionsUiState(),
            onClick = {},
        )
    }

    /**
     * Differs from lambda1 only by asking for dark-mode preview state.
     */
    val lambda2: @Composable () -> Unit = {
        MivaTroOptionsScreen(
            uiState = previewMivaTroOptionsUiState(darkMode = true),
            onClick = {},
        )
    }

    /**
     * Repeats lambda1's call exactly, using default preview state.
     */
    val lambda3: @Composable () -> Unit = {
        MivaTroOptionsScreen(
            uiState = previewMivaTroOptionsUiState(),
            onClick = {},
        )
    }
}
