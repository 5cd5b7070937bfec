/*
 * A value-type SearchResultItem holding an origin, a destination and a PlacementType, with
 * equality comparing all three.
 */
package app.pricecheck2

import com.pelratra.android.common.data.tracking.PlacementType
import search.results2.SearchResultItem

data class PriceCheckPriceAlertItem(
        val origin: String,
        val destination: String,
        val position: PlacementType,
) : SearchResultItem
