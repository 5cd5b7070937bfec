package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

/**
 * @property value The value of the bar.
 */
data class BrivelioBarChartData(val value: Float, val isEnabled: Boolean = true)
