/*
 * Supplies fixed SnackbarData for previews: the visuals come from the constructor values, and
 * dismissing or performing the action does nothing.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

data class PreviewSnackbarData(
    val message: String = "",
    val actionLabel: String? = null,
    val withDismissAction: Boolean = false,
    val duration: SnackbarDuration = SnackbarDuration.Long,
) : SnackbarData {

    /**
     * A new visuals object is built on every read, so it always reflects the constructor
     * arguments.
     */
    override val visuals: SnackbarVisuals
        get() = PreviewSnackbarVisuals(
            message = message,
            actionLabel = actionLabel,
            withDismissAction = withDismissAction,
            duration = duration,
        )

    override fun dismiss() {
        // no-op
    }

    override fun performAction() {
        // no-op
    }
}
