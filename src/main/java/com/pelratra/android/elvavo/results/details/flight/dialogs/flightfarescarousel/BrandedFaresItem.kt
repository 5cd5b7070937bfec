package com.pelratra.android.elvavo.results.details.flight.dialogs.flightfarescarousel

import app.ui.diff.DiffableItem
import com.pelratra.android.elvavo.model.flight.FareFamily
import com.pelratra.android.elvavo.model.flight.FlightProvider

/**
 * View model for an item displayed by [BrandedFaresAdapter]. It holds two values, a [FareFamily] and
 * the cheapest [FlightProvider].
 */
data class BrandedFaresItem(
    val fareFamily: FareFamily,
    val cheapestProvider: FlightProvider
) : DiffableItem {
    override fun isContentTheSame(other: Any): Boolean {
        return other is BrandedFaresItem && this == other
    }

    override fun isItemTheSame(other: Any): Boolean {
        // Identity is the fare family code alone, so a new price or provider for the same code is
        // diffed as a change, not a removal plus insertion.
        return other is BrandedFaresItem && fareFamily.code == other.fareFamily.code
    }

}
