/*
 * Dropdown entry pairing any value, possibly null, with its label.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

data class DropDownItem(
    val value: Any?,
    val label: String
)
