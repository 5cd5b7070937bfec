/*
 * An Rx consumer that handles each polled response for one dynamic unit. Once polling completes,
 * it either creates and emits a unit view model or removes the unit. On every response it
 * republishes the selected vertical with fullRefresh set to false.
 */
package com.pelratra.android.frontdoor

import app.feed.DynamicUnitData
import app.feed.UnitResponse
import io.reactivex.rxjava3.functions.Consumer

internal class UnitResponseConsumer(
    private val unitData: DynamicUnitData,
    private val viewModel: FrontDoorViewModel
) : Consumer<UnitResponse> {
    override fun accept(response: UnitResponse) {
        val dynamicUnit = response.unit
        // Keeps the original id, vertical and source, and swaps in the unit from the response.
        val updatedUnitData =
            DynamicUnitData(
                unitData.unitId,
                unitData.vertical,
                unitData.source,
                dynamicUnit
            )
        // A response that arrives before polling completes changes nothing except the feed
        // vertical below.
        if (response.isPollingComplete) {
            if (dynamicUnit != null) {
                // If createUnitViewModel returns null, nothing is emitted and the unit is not
                // removed.
                viewModel.createUnitViewModel(updatedUnitData)
                    ?.also { viewModel.emitViewModel(unitData, it) }
            } else {
                viewModel.removeUnit(unitData)
            }
        }
        // This runs for every response, complete or not, and assigns a new FrontDoorFeedVertical
        // instance each time.
        viewModel._feedVertical.value =
            FrontDoorFeedVertical(
                viewModel.selectedVertical,
                false
            )
    }
}
