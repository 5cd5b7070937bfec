package com.pelratra.android.core.ui.tooling.view

import com.google.android.material.snackbar.Snackbar

/**
 * How long a snackbar stays, as the matching Material snackbar length.
 */
enum class SnackbarDuration(val length: Int) {
    DURATION_SHORT(Snackbar.LENGTH_SHORT),
    DURATION_LONG(Snackbar.LENGTH_LONG),
    DURATION_INDEFINITE(Snackbar.LENGTH_INDEFINITE),
}
