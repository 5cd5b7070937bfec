package com.pelratra.android.core.ui.tooling.view

import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar

/**
 * Shows [message] in a snackbar anchored to the nearest suitable parent of this view, above
 * [anchorView] when one is given.
 */
fun View.showSnackbar(message: SnackbarMessage, anchorView: View? = null) {
    val snackbar = Snackbar.make(this, message.message, message.duration.length)
    anchorView?.let { snackbar.anchorView = it }
    message.action?.let { action ->
        snackbar.setAction(action.label) { action.action?.invoke() }
    }
    message.background?.let { snackbar.view.setBackgroundResource(it) }
    message.maxLines?.let { maxLines ->
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = maxLines
    }
    snackbar.show()
}
