package com.pelratra.android.core.ui.tooling.view

/**
 * The button of a snackbar: its label and what a tap on it does.
 */
data class SnackbarAction(
    val label: CharSequence,
    val action: (() -> Unit)? = null,
)
