package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

/**
 * Where the bar chart drew its bars, in pixels: the width of the whole bar area and the width of
 * one bar and of the gap between bars after scaling to fit. The range slider under the chart
 * takes its width from [maxWidth].
 */
data class ChartBarLayout(
    val maxWidth: Float,
    val barWidth: Float,
    val barSpacing: Float,
)
