/*
 * Pairs a sort option with optional formatted price text for display.
 */
package pelnevo

import com.pelratra.android.search.hotels.model.SortType

data class PelneVoSelectionItem(
    val type: SortType,
    val priceText: String?,
)
