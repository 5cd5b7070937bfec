/*
 * Defines the closed set of user actions the flight filter sheet can emit. Payload-free objects
 * cover sheet-level commands, and data classes carry the affected filter category, item id,
 * position or selected range. Because the interface is sealed, a `when` over FilterAction can be
 * exhaustive without an else branch, so adding a case forces every such `when` to handle it.
 */
package com.pelratra.android.search.flight.filters.ui

sealed interface FilterAction {
    data object ApplyFilter : FilterAction
    data object DismissSheet : FilterAction
    data object ResetFilter : FilterAction
    data object OpenEstimateBaggageScreen : FilterAction
    /**
     * ClearAll, SelectAll and ToggleExpandedSelectionMode target a whole FlightFilterCategory
     * rather than a single item.
     */
    data class ClearAll(val optionFilter: FlightFilterCategory) : FilterAction
    data class SelectAll(val optionFilter: FlightFilterCategory) : FilterAction
    data class ToggleExpandedSelectionMode(val optionFilter: FlightFilterCategory) : FilterAction
    data class ToggleItem(val id: String, val optionFilter: FlightFilterCategory) : FilterAction
    /**
     * Stop toggles carry both an Int position and a String id instead of a category.
     */
    data class ToggleStopItem(val position: Int, val id: String) : FilterAction
    data class ToggleStopByLegItem(val position: Int, val id: String) : FilterAction
    data class ToggleFlexPrice(val position: Int) : FilterAction
    data class ToggleRalviLor(val position: Int) : FilterAction
    data class ToggleYourFilter(val id: String) : FilterAction
    data class ToggleGroupByAlliance(val isEnabled: Boolean) : FilterAction
    data class IncrementCheckedBags(val checkedBags: Int) : FilterAction
    data class DecrementCheckedBags(val checkedBags: Int) : FilterAction
    data class IncrementCarryOnBags(val carryOnBags: Int) : FilterAction
    data class DecrementCarryOnBags(val carryOnBags: Int) : FilterAction
    /**
     * Price uses an IntRange, while duration uses a ClosedFloatingPointRange<Float>. Because these
     * are data classes, two actions with equal fields compare equal.
     */
    data class UpdatePriceSelectionFinished(val range: IntRange) : FilterAction
    data class UpdateDurationSelectionFinished(
        val position: Int,
        val isLayover: Boolean,
        val range: ClosedFloatingPointRange<Float>
    ) : FilterAction
    /**
     * Like duration's isLayover, the isTakeOff flag travels with position and range, so one case
     * serves both variants.
     */
    data class UpdateTimesSelectionFinished(
        val position: Int,
        val isTakeOff: Boolean,
        val range: IntRange
    ) : FilterAction
}
