/*
 * Draws a row of bars scaled to their largest value, with a range slider beneath them, and
 * highlights the bars whose indices fall inside the slider's selection. BrivelioBarChart holds the
 * selected float range, turns it into per-bar enabled flags and passes a shared layout state to
 * BrivelioSimpleBarChart. The canvas writes the measured bar-area width into that state while it
 * draws. The slider then sizes itself from that width so its ends line up with the first and last
 * bars. Each slider move updates the local range and is reported to the caller as a whole-index
 * range.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalDensity
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioPreview
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max

@Composable
fun BrivelioBarChart(
    chartBarData: List<Float>,
    modifier: Modifier = Modifier,
    priceRange: IntRange? = null,
    onValueChange: (IntRange) -> Unit,
    onValueChangeFinished: ((IntRange) -> Unit)? = null
) {
    Box(modifier) {
        // Layout of the drawn bars, reported by the chart so the slider can match its width
        val chartBarLayout = remember { mutableStateOf<ChartBarLayout?>(null) }
        // Half the thumb width. The chart is inset by this on each side and the slider is widened
        // by twice it, so the thumb centres sit over the edges of the bar area.
        val thumbSize = BrivelioSliderDefaults.thumbSize.width / 2
        val fullRange = 0f..chartBarData.lastIndex.toFloat()
        // Keyed on priceRange, so a new value from the caller resets the selection, while slider
        // drags change only this local value.
        var range by remember(priceRange) {
            mutableStateOf(priceRange?.let { it.start.toFloat()..it.endInclusive.toFloat() } ?: fullRange)
        }
        val data = remember(chartBarData, range) {
            val intRange = range.toIntRange()
            // A bar is enabled only when its index lies in the inward-rounded range, so a
            // selection of 2.3..7.8 enables bars 3 through 7.
            chartBarData.mapIndexed { index, value ->
                BrivelioBarChartData(
                    value = value,
                    isEnabled = index in intRange
                )
            }
        }
        BrivelioSimpleBarChart(
            data,
            Modifier
                .padding(horizontal = thumbSize)
                .padding(bottom = BrivelioBarChartDimens.paddingBottomForSlider + (BrivelioBarChartDimens.sliderTouchArea / 2)),
            sliderRange = chartBarLayout
        )

        val density = LocalDensity.current
        // This stays null until the canvas has drawn once, so the first frame uses the slider's
        // own width.
        val sliderWidthModifier = chartBarLayout.value?.let {
            Modifier.width(with(density) { it.maxWidth.toDp() } + thumbSize * 2)
        } ?: Modifier

        BrivelioRangeSlider(
            value = range,
            modifier = Modifier.align(Alignment.BottomCenter).then(sliderWidthModifier),
            onValueChange = { newRange ->
                range = newRange
                onValueChange(newRange.toIntRange())
            },
            onValueChangeFinished = {
                onValueChangeFinished?.invoke(range.toIntRange())
            },
            valueRange = fullRange,
            variant = ButtonVariant.ChartVariant,
            steps = max(chartBarData.lastIndex - 1, 0)
        )

    }
}

@BrivelioPreview
@Composable
fun BrivelioBarChartPreview() {
    BrivelioThemePreview(
        content = {
            val dataList = listOf(
                19.60086f,
                35.22155f,
                48.87694f,
                62.99618f,
                58.08197f,
                52.10615f,
                62.36541f,
                14.31965f,
                5.313022f,
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                14.38315f,
                14.38f,
                14.38f,
                14.38f,
                69.24145f,
                96.093f,
                98.5278f,
                100f,
                100f,
                97.63802f,
                91.41719f,
                55.9478f
            )
            BrivelioBarChart(dataList,  priceRange = null, onValueChange = {})
        }
    )
}

@Composable
private fun BrivelioSimpleBarChart(
    data: List<BrivelioBarChartData>,
    modifier: Modifier = Modifier,
    sliderRange: MutableState<ChartBarLayout?> = mutableStateOf(null),
) {

    val maxValue = remember(data) { data.maxOfOrNull { it.value } ?: 0f }
    val chartOne = BrivelioThemeAccessors.colorScheme.chartOne
    val chartDefault = BrivelioThemeAccessors.colorScheme.chartDefault
    Box(
        modifier = modifier.fillMaxWidth().height(BrivelioBarChartDimens.barChartHeight)
    ) {
        Canvas(modifier = Modifier
            .fillMaxSize()
            .align(Alignment.BottomCenter)) {

            val canvasWidth = size.width
            val canvasHeight = size.height
            val barSpacing = BrivelioBarChartDimens.barSpace.toPx()
            val barWidth = BrivelioBarChartDimens.barWidth.toPx()
            // Spacing falls only between bars, so one spacing is subtracted from the total.
            val totalBarAreaWidth = (barWidth + barSpacing) * data.size - barSpacing
            // When the bars fit, the row is centred. When they do not, the scale below shrinks
            // width and spacing alike so the row fills the canvas from zero. For example, 25 bars
            // of 10px with 4px gaps need 346px: on a 400px canvas they start at 27px, and on a
            // 300px canvas the factor is about 0.867.
            val xInitialOffset = if (totalBarAreaWidth > canvasWidth) 0f else (canvasWidth - totalBarAreaWidth) / 2
            val scaleFactor = if (totalBarAreaWidth > canvasWidth) {
                canvasWidth / totalBarAreaWidth
            } else {
                1f
            }
            val adjustedBarSpacing = barSpacing * scaleFactor
            val adjustedBarWidth = barWidth * scaleFactor
            val barAreaWidth = if (totalBarAreaWidth > canvasWidth) canvasWidth else totalBarAreaWidth
            // Written during drawing; the parent reads this value to size the slider.
            sliderRange.value = ChartBarLayout(
                barAreaWidth,
                adjustedBarWidth,
                adjustedBarSpacing
            )

            data.forEachIndexed { index, barData ->

                val left = index * (adjustedBarWidth + adjustedBarSpacing) + xInitialOffset
                val minHeight = if(barData.value == 0f) 0f else canvasHeight * 0.05f // non-zero values get at least 5% of the height
                // Heights are relative to the tallest bar, which spans the full canvas height.
                val barHeight = max(barData.value / maxValue * canvasHeight,minHeight)
                val top = canvasHeight - barHeight


                val bar = Path().apply {
                    // The corner radii are raw pixels and are not scaled by density.
                    addRoundRect(RoundRect(left, top, left + adjustedBarWidth, canvasHeight, 8f, 8f))
                }
                drawPath(
                    path = bar,
                    color = if (barData.isEnabled) chartOne else chartDefault
                )
            }
        }
    }
}

/**
 * Rounds the start up and the end down, so only indices fully inside the float range count.
 */
private fun ClosedFloatingPointRange<Float>.toIntRange(): IntRange = IntRange(
    ceil(start).toInt(),
    floor(endInclusive).toInt()
)
