package com.pelratra.android.elvavo.results.details.hotel.photos

/**
 * One photo tag chip above a stay's photo grid: its label (tag and photo count), whether the tag
 * is picked, and what a tap does.
 */
class AmenitiesSectionData(
    val text: String,
    val isSelected: Boolean,
    val onClick: () -> Unit,
)
