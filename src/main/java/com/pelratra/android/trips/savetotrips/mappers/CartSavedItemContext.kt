/*
 * Groups the per-cart values the mappers share: the active trip id for deletes, the currency code
 * for groups, and the interaction dispatchers.
 */
package com.pelratra.android.trips.savetotrips.mappers

import com.pelratra.android.trips.network.job.TripState
import com.pelratra.android.trips.savetotrips.SavedItemActions

data class CartSavedItemContext(
    val activeTripId: String,
    val priceUpdateState: TripState?,
    val currencyCode: String,
    val interactionBundle: SavedItemActions.SavedItemInteractions,
)
