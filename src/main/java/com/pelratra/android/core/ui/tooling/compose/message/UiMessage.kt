/*
 * Describes one snackbar: its text, optional action, duration, result callbacks and an id used to
 * clear it.
 */
package com.pelratra.android.core.ui.tooling.compose.message

import androidx.compose.material3.SnackbarDuration
import java.util.UUID

data class UiMessage(
    val text: String,
    val actionLabel: String? = null,
    val withDismissAction: Boolean = false,
    val duration: SnackbarDuration = if (actionLabel == null) SnackbarDuration.Short else SnackbarDuration.Indefinite,
    val onDismissed: (() -> Unit)? = null,
    val onActionPerformed: (() -> Unit)? = null,
    val id: Long = UUID.randomUUID().mostSignificantBits,
)
