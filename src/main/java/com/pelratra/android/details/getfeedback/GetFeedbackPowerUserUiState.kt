/*
 * Immutable UI state carrying the dot color for the power-user feedback screen.
 */
package com.pelratra.android.details.getfeedback

import androidx.compose.ui.graphics.Color

data class GetFeedbackPowerUserUiState(
    val dotColor: Color,
)
