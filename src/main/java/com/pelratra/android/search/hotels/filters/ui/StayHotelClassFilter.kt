/*
 * Draws the hotel class filter as a full-width, padded column that holds one horizontally
 * scrolling row, with one option for each entry in the state's items. Every option gets the same
 * stars-enabled flag from the state. A tap sends a toggle action with an item id through the event
 * sink, so the selection is kept by the caller and not here.
 */
package com.pelratra.android.search.hotels.filters.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemePreviews

@Composable
internal fun StayHotelClassFilter(
    state: HotelsFilterState.Content.HotelClassFilter,
    eventSink: (HotelFilterAction) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = BrivelioThemeAccessors.gap.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
        ) {
            items(
                items = state.items,
                key = { item -> item.id },
            ) {
                HotelClassOption(it, state.isStarsEnabled) {
                    eventSink(HotelFilterAction.ToggleHotelClassItem(it.id))
                }
            }
        }
    }
}

@ThemePreviews
@Composable
private fun StayHotelClassFilterPreview() {
    BrivelioThemePreview {
        // Shows the first state from the preview provider, with an event sink that ignores every
        // action.
        StayHotelClassFilter(
            state = StayHotelClassPreviewProvider().values.first(),
            eventSink = {},
        )
    }
}
