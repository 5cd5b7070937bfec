/*
 * Pairs the text of a top app bar action link with its click callback.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

data class TopAppBarActionLink(val text: String, val onClick: () -> Unit)
