/*
 * Provides a preview lambda that shows StayIdentityOptionFilter for the property-name grouping
 * with five sample selections. Ids "1" to "5" are paired with labels "Name 1" to "Name 5". The
 * label text comes from a string resource, chips are shown and wrapping is off. The event sink
 * drops every event, so taps change nothing in the preview.
 */
package com.pelratra.android.search.hotels.filters.ui

import androidx.compose.runtime.Composable
import com.pelratra.android.search.hotels.R
import hotel.filter.config.IdentityFilterSelection

// Preview content for the property name identity filter with sample options.
internal object StayIdentityOptionComposables {
    internal val `lambda$400326674`: @Composable() () -> Unit = @Composable {
        // Every argument is a fixed literal, so the preview always renders the same state. Editing
        // filterType, labelRes or the items here changes only what this preview shows.
        StayIdentityOptionFilter(
                labelRes = R.string.SMARTY_PROPERTY_NAME_HINT,
                showChips = true,
                wrap = false,
                filterType = HotelGroupingType.PROPERTY_NAME,
                items = listOf(
                        IdentityFilterSelection(
                                id = "1",
                                label = "Name 1",
                        ),
                        IdentityFilterSelection(
                                id = "2",
                                label = "Name 2",
                        ),
                        IdentityFilterSelection(
                                id = "3",
                                label = "Name 3",
                        ),
                        IdentityFilterSelection(
                                id = "4",
                                label = "Name 4",
                        ),
                        IdentityFilterSelection(
                                id = "5",
                                label = "Name 5",
                        ),
                ),
                eventSink = {},
        )
    }
}
