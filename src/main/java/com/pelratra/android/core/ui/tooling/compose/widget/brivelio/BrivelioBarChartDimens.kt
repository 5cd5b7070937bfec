/*
 * Holds fixed sizes for a bar chart and its slider: Dp values plus two raw Float constants, none
 * of them read from the theme.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object BrivelioBarChartDimens {
    val sliderTouchArea: Dp = 48.dp
    val paddingBottomForSlider: Dp = 4.dp

    val barChartHeight: Dp = 76.dp
    val barWidth: Dp = 16.dp
    val barSpace: Dp = 8.dp

    const val BAR_CORNER_RADIUS = 8.0f
    const val BAR_MIN_HEIGHT_PERCENTAGE = 0.05f
}
