/*
 * Gives previews a simple SnackbarVisuals. Its defaults are an empty message, no action label, no
 * dismiss action and long duration, so a preview only sets the fields it needs.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

internal data class PreviewSnackbarVisuals(
    override val message: String = "",
    override val actionLabel: String? = null,
    override val withDismissAction: Boolean = false,
    override val duration: SnackbarDuration = SnackbarDuration.Long
) : SnackbarVisuals
