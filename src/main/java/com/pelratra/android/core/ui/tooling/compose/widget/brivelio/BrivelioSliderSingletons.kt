/*
 * Holds one composable lambda that demos the range slider in each variant. Every variant gets a
 * labelled row, and the rows stack with 16 dp between them.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

internal object BrivelioSliderSingletons {
    // One labelled two-knob range slider per slider variant
    internal val sliderDemo: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // mapOf keeps insertion order, so the rows always appear as Default, Disabled, then
            // Chart.
            for ((key, value) in mapOf(
                "Two Knobs / Default" to ButtonVariant.DefaultVariant,
                "Two Knobs / Disabled" to ButtonVariant.DisabledVariant,
                "Two Knobs / Chart" to ButtonVariant.ChartVariant,
            )) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    BrivelioText(key, style = BrivelioThemeAccessors.typography.headerSmall)
                    BrivelioSpacer(SpacerSize.Medium)
                    // The value is a fixed 30 to 80 within 0 to 100. onValueChange discards every
                    // update, so nothing here moves the knobs off those positions.
                    BrivelioRangeSlider(
                        30f..80f,
                        onValueChange = {},
                        valueRange = 0f..100f,
                        variant = value,
                        steps = 5,
                    )
                }
            }
        }
    }
}
