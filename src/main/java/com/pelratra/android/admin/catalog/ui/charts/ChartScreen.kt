/*
 * Shows a single bar chart inside a padded column aligned to the top start. The state's items and
 * current selection are handed straight to the chart, and range changes from the chart go back
 * through the callback unchanged. ChartScreen keeps no state of its own, so the selection only
 * moves when the caller supplies a new state.
 */
package com.pelratra.android.admin.catalog.ui.charts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioBarChart

@Composable
fun ChartScreen(state: ChartUiState, onValueChange: (IntRange) -> Unit) {
    Column(
        modifier = Modifier.padding(BrivelioThemeAccessors.gap.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BrivelioBarChart(
            chartBarData = state.chartItems,
            priceRange = state.currentSelection,
            onValueChange = onValueChange
        )
    }
}

@Composable
@Preview
private fun ChartScreenPreview() {
    BrivelioThemePreview {
        // Sample state with nine bar values and the range 2..3; the no-op callback means
        // interacting with the preview changes nothing.
        ChartScreen(
            ChartUiState(
                currentSelection = IntRange(2, 3),
                chartItems = listOf(10F, 15F, 20F, 50F, 100F, 70F, 50F, 20F, 5F)
            ),
            onValueChange = {})
    }
}
