package com.pelratra.android.search.hotels.filters.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/** Hotel class filter states for the previews: five classes, one selected, one disabled; stars allowed and prohibited. */
class StayHotelClassPreviewProvider : PreviewParameterProvider<HotelsFilterState.Content.HotelClassFilter> {
    private val items = (1..5).map { stars ->
        val state = when (stars) {
            3 -> HotelClassState.SELECTED
            5 -> HotelClassState.DISABLED
            else -> HotelClassState.NORMAL
        }
        HotelClassItem(id = stars.toString(), state = state, title = stars.toString())
    }

    override val values = sequenceOf(
        HotelsFilterState.Content.HotelClassFilter(items, isStarsEnabled = true),
        HotelsFilterState.Content.HotelClassFilter(items, isStarsEnabled = false),
    )
}
