/*
 * Tracks a bag scanner click for the selected vertical, then fires the command that opens the bag
 * scanner.
 */
package com.pelratra.android.frontdoor

private class BagScannerClickAction(private val model: FrontDoorViewModel) : () -> Unit {
    override fun invoke() {
        model.tracker.trackBagScannerClickAction(model.selectedVertical.trackingName)
        model.openBagScannerCommand.call()
    }
}
