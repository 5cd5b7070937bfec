/*
 * Shows a fixed sample of BrivelioBarChart in a padded column with an alternate surface
 * background, fed twelve hard-coded values and the preselected range 4..8.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

/**
 * Sample bar chart with a preselected range.
 */
internal object BrivelioChartComposables {

    /**
     * Padding comes before background, so the colour fills only the area inside the 16dp inset.
     */
    @Composable
    fun BrivelioBarChartSample() = Column(
        modifier = Modifier
            .padding(16.dp)
            .background(BrivelioThemeAccessors.colorScheme.elevationAppSurfaceAlt),
    ) {
        // List positions 4 through 8 hold the five 70f values.
        val samplePrices = listOf(50f, 15f, 15f, 15f, 70f, 70f, 70f, 70f, 70f, 0.1f, 0.1f, 0.1f)
        // A plain val, so the range stays 4..8 on every recomposition.
        val selectedRange = 4..8
        // Both callbacks are no-ops, so user input never changes this sample's range.
        BrivelioBarChart(
            chartBarData = samplePrices,
            priceRange = selectedRange,
            onValueChange = {},
            onValueChangeFinished = {},
        )
    }
}
