/*
 * Carries a required title plus an optional description and icon for empty-content display, and
 * can be used wherever a DateCardState is expected.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.emptycontent

import androidx.compose.ui.graphics.painter.Painter
import datecard.DateCardState

data class EmptyContentUiState(
    val title: String,
    val description: String? = null,
    val icon: Painter? = null,
) : DateCardState
