package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

/**
 * Snackbar content that is not queued through a SnackbarHostState, for drawing a
 * [BrivelioSnackbar] directly: its action and dismiss taps go to [onAction] and [onDismiss].
 */
class BrivelioSnackbarData(
    message: String,
    actionLabel: String? = null,
    withDismissAction: Boolean = false,
    duration: SnackbarDuration = if (actionLabel == null) SnackbarDuration.Short else SnackbarDuration.Indefinite,
    private val onAction: () -> Unit = {},
    private val onDismiss: () -> Unit = {},
) : SnackbarData {

    override val visuals: SnackbarVisuals = Visuals(message, actionLabel, withDismissAction, duration)

    override fun performAction() = onAction()

    override fun dismiss() = onDismiss()

    private data class Visuals(
        override val message: String,
        override val actionLabel: String?,
        override val withDismissAction: Boolean,
        override val duration: SnackbarDuration,
    ) : SnackbarVisuals
}
