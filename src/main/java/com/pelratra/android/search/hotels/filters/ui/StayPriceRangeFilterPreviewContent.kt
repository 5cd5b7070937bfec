/*
 * Previews the price range filter using fixed data: thirteen price counts, nine price labels, the
 * index selection 0..9 and a single price mode that is also the selected mode text. The event sink
 * does nothing, so interacting with the preview never changes its state.
 */
package com.pelratra.android.search.hotels.filters.ui

import androidx.compose.runtime.Composable
import com.pelratra.android.core.ui.tooling.compose.preview.ThemePreviews
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.DropDownItem

@Composable
@ThemePreviews
private fun StayPriceRangeFilterPreviewContent() {
    val priceLabels = listOf("$24", "$24", "$24", "$24", "$24", "$1,722", "$1,722", "$1,722", "$1,722")

    StayPriceRangeFilter(
        state = HotelsFilterState.Content.PriceRangeFilter(
            priceCountData = listOf(100f, 200f, 200f, 200f, 200f, 200f, 300f, 300f, 300f, 400f, 400f, 400f, 500f),
            priceModeItems = listOf(DropDownItem(0, "Total stays + taxes & fees")),
            selectedPriceModeText = "Total stays + taxes & fees",
            selectionRange = 0..9,
            formattedPrices = priceLabels,
        ),
        eventSink = {},
    )
}
