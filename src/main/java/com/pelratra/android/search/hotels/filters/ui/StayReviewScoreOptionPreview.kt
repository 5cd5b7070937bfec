/*
 * Lays out a row of review score options spaced by the small gap.
 */
package com.pelratra.android.search.hotels.filters.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

// Preview content: one review score option for each state.
@Composable
private fun ReviewScoreOptionPreview() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.small),
        verticalAlignment = Alignment.Top
    ) {
        // The entries come in declaration order, so four options run from DISABLED_SELECTED to
        // NORMAL, all with the same id and title and a click that does nothing.
        for (state in HotelClassState.entries) {
            ReviewScoreOption(item = ReviewScoreItem("1", state, "1+")) {}
        }
    }
}
