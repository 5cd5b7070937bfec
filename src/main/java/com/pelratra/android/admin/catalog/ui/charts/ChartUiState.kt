/*
 * Holds the bar values and the optional selected range for the chart screen.
 */
package com.pelratra.android.admin.catalog.ui.charts

data class ChartUiState(
    val currentSelection: IntRange? = null,
    val chartItems: List<Float> = emptyList()
)
