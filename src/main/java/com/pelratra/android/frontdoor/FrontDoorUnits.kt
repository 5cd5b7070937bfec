/*
 * Builds updated copies of the front door's per-vertical unit maps with Map plus and minus,
 * leaving the receiver maps unchanged. addToCurrentState sends a unit through addIf into the
 * single map whose vertical matches. removeIf and updateState likewise drop or replace one entry
 * only when their condition holds.
 */
package com.pelratra.android.frontdoor

import alert.UpdatedMutableActionState
import com.pelratra.android.lorrazo.viewmodels.StatefulUnitViewModel
import com.pelratra.android.lorrazo.viewmodels.UnitViewModel2
import com.pelratra.android.lorrazo.viewmodels.UnitViewModelWithState
import com.pelratra.android.search.common.SearchVertical
import app.feed.DynamicUnitData
import app.feed.UnitVertical

private fun Map<String, UnitViewModel2>.addIf(
    condition: () -> Boolean,
    id: String,
    item: UnitViewModel2,
): Map<String, UnitViewModel2> = when {
    // An id already in the map is overwritten by the new item, so adding a duplicate id replaces
    // the unit.
    condition() -> this + (id to item)
    else -> this
}

/**
 * Adds [unitViewModel] under [id] to the items map that matches [vertical].
 */
internal fun FrontDoorState.FrontDoorItemsState.addToCurrentState(
    vertical: UnitVertical?,
    id: String,
    unitViewModel: UnitViewModel2,
): FrontDoorState.FrontDoorItemsState {
    // Only the map whose vertical equals the given one changes; a null vertical matches none, so
    // nothing is added.
    val updatedItems = items.copy(
        flights = items.flights.addIf({ vertical == UnitVertical.FLIGHTS }, id, unitViewModel),
        hotels = items.hotels.addIf({ vertical == UnitVertical.HOTELS }, id, unitViewModel),
        cars = items.cars.addIf({ vertical == UnitVertical.CARS }, id, unitViewModel),
        packages = items.packages.addIf({ vertical == UnitVertical.PACKAGES }, id, unitViewModel),
        groundTransportation = items.groundTransportation.addIf({ vertical == UnitVertical.GROUND_TRANSPORTATION }, id, unitViewModel),
    )
    return FrontDoorState.FrontDoorItemsState(updatedItems)
}

internal fun Map<String, UnitViewModel2>.removeIf(
    id: String,
    condition: () -> Boolean,
): Map<String, UnitViewModel2> = when {
    // Removing an id that is absent returns a map equal to the receiver.
    condition() -> this - id
    else -> this
}

/**
 * When [condition] holds, replaces the unit stored under the unit id of [source] with its state updated by
 * [updatedActionState]. Units that carry no state are left as they are.
 */
internal fun Map<String, UnitViewModel2>.updateState(
    condition: () -> Boolean,
    source: DynamicUnitData,
    updatedActionState: UpdatedMutableActionState,
): Map<String, UnitViewModel2> {
    if (condition()) {
        val statefulUnit = this[source.unitId] as? StatefulUnitViewModel
        val unitWithState = this[source.unitId] as? UnitViewModelWithState
        // Checked before StatefulUnitViewModel, so a unit of both kinds is updated as
        // UnitViewModelWithState; a missing id returns the map unchanged.
        if (unitWithState != null) {
            return this + (source.unitId to unitWithState.updateState(updatedActionState))
        }
        if (statefulUnit != null) {
            return this + (source.unitId to statefulUnit.updateState(updatedActionState))
        }
    }
    return this
}

/**
 * No else branch, so a new UnitVertical constant won't compile until it is mapped here.
 */
internal fun UnitVertical.toSearchVertical(): SearchVertical = when (this) {
    UnitVertical.FLIGHTS -> SearchVertical.FLIGHTS
    UnitVertical.HOTELS -> SearchVertical.HOTELS
    UnitVertical.CARS -> SearchVertical.CARS
    UnitVertical.PACKAGES -> SearchVertical.PACKAGES
    UnitVertical.GROUND_TRANSPORTATION -> SearchVertical.GROUND_TRANSPORTATION
}
