/*
 * Previews the review score filter with one item per HotelClassState entry. Each item passes the
 * entry's index as a string in its first and third arguments, and the disclaimer flag is on.
 */
package com.pelratra.android.search.hotels.filters.ui

import androidx.compose.runtime.Composable
import com.pelratra.android.core.ui.tooling.compose.preview.ThemePreviews

@Composable
@ThemePreviews
private fun StayReviewScoreFilterPreviewContent() {
    val state = HotelsFilterState.Content.ReviewScoreFilter(
        items = HotelClassState.entries.mapIndexed { index, state ->
            ReviewScoreItem(index.toString(), state, index.toString())
        },
        showOmnibusDirectiveDisclaimer = true
    )
    StayReviewScoreFilter(
        state = state,
        eventSink = {}
    )
}
