/*
 * Supplies a preview lambda that renders StayHotelClassFilter with one sample item for each
 * HotelClassState entry. Stars are enabled and events are ignored.
 */
package com.pelratra.android.search.hotels.filters.ui

import androidx.compose.runtime.Composable

// Preview content for StayHotelClassFilter: one item per hotel class state, keyed by its index.
internal object StayHotelClassComposables {
    internal val `lambda$-372301968`: @Composable() () -> Unit = @Composable {
        // mapIndexed gives each entry its position as both title and id. For example, the first
        // entry gets "0" and the second gets "1", so the ids stay unique.
        StayHotelClassFilter(
                state = HotelsFilterState.Content.HotelClassFilter(
                        items = HotelClassState.entries.mapIndexed { index, hotelClassState ->
                            HotelClassItem(
                                    title = index.toString(),
                                    state = hotelClassState,
                                    id = index.toString(),
                            )
                        },
                        isStarsEnabled = true,
                ),
                eventSink = { },
        )
    }
}
