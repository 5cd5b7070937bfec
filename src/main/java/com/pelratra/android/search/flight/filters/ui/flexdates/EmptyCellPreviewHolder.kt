/*
 * Wraps EmptyCell in a stored composable lambda for use in previews.
 */
package com.pelratra.android.search.flight.filters.ui.flexdates

import androidx.compose.runtime.Composable

object EmptyCellPreviewHolder {
    val EmptyCellPreview: @Composable () -> Unit = { EmptyCell() }
}
