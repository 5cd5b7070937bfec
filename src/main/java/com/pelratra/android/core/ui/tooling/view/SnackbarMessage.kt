package com.pelratra.android.core.ui.tooling.view

/**
 * A message to show in a snackbar: its text, how long it stays, an optional action, an optional
 * background resource and an optional limit on the lines of text.
 */
data class SnackbarMessage(
    val message: CharSequence,
    val duration: SnackbarDuration = SnackbarDuration.DURATION_SHORT,
    val action: SnackbarAction? = null,
    val background: Int? = null,
    val maxLines: Int? = null,
)
