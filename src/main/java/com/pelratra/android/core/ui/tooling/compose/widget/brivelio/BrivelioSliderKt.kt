/*
 * Draws a two-thumb range slider by configuring the Material 3 RangeSlider with
 * BrivelioSliderDefaults colors, thumb size, shadow and track shape, chosen by a ButtonVariant.
 * Each thumb has its own interaction source, shared by the slider and that thumb's drawing, and a
 * preview renders it inside a theme.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem

/**
 * With steps = 0 the thumbs move freely; with steps = 3 over 0f..1f they snap to 0, 0.25, 0.5,
 * 0.75 and 1.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BrivelioRangeSlider(
    value: ClosedFloatingPointRange<Float>,
    modifier: Modifier = Modifier,
    onValueChange: (ClosedFloatingPointRange<Float>) -> Unit,
    onValueChangeFinished: (() -> Unit)? = null,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    variant: ButtonVariant = ButtonVariant.DefaultVariant,
    steps: Int = 0,
) {
    // Remembered so each thumb keeps the same source across recompositions; the slider emits that
    // thumb's drag and press events into it and the thumb reads them.
    val startInteractionSource = remember { MutableInteractionSource() }
    val endInteractionSource = remember { MutableInteractionSource() }
    // Only ChartVariant gets chart colors; every other variant, DisabledVariant included, uses the
    // default colors.
    val colors = if (variant == ButtonVariant.ChartVariant) {
        BrivelioSliderDefaults.colorsChart()
    } else {
        BrivelioSliderDefaults.colors()
    }
    val thumbSize = BrivelioSliderDefaults.thumbSize
    // The slider and track are disabled only for DisabledVariant, while both thumbs are drawn with
    // enabled = false in every variant.
    RangeSlider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = variant != ButtonVariant.DisabledVariant,
        valueRange = valueRange,
        onValueChangeFinished = onValueChangeFinished,
        startInteractionSource = startInteractionSource,
        endInteractionSource = endInteractionSource,
        startThumb = {
            SliderDefaults.Thumb(
                interactionSource = startInteractionSource,
                modifier = BrivelioSliderDefaults.thumbShadow,
                colors = colors,
                enabled = false,
                thumbSize = thumbSize,
            )
        },
        endThumb = {
            SliderDefaults.Thumb(
                interactionSource = endInteractionSource,
                modifier = BrivelioSliderDefaults.thumbShadow,
                colors = colors,
                enabled = false,
                thumbSize = thumbSize,
            )
        },
        track = { rangeSliderState ->
            SliderDefaults.Track(
                rangeSliderState = rangeSliderState,
                modifier = Modifier.height(BrivelioSliderDefaults.thumbTrackHeight),
                enabled = variant != ButtonVariant.DisabledVariant,
                colors = colors,
                drawStopIndicator = null,
                // Ticks are not drawn on the track.
                drawTick = { _, _ -> },
                thumbTrackGapSize = 0.dp,
                trackInsideCornerSize = BrivelioSliderDefaults.thumbTrackCornerSize,
            )
        },
        steps = steps,
    )
}

@Composable
fun BrivelioSliderPreview(theme: ThemeItem) {
    BrivelioThemePreview(theme) {
        // In the default 0f..1f range the thumbs sit at a quarter and three quarters, and the
        // no-op callback keeps them there.
        BrivelioRangeSlider(value = 0.25f..0.75f, onValueChange = {})
    }
}
