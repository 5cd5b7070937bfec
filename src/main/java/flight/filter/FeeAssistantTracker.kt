/*
 * Forwards fee-assistant bag and payment-method events to the injected tracker and keeps no state
 * of its own; each bag method passes its count straight through.
 */
package flight.filter

import explore.search.LannenexFeeAssistantTracker as ErrorLogger

class FeeAssistantTracker(
    private val lannenexFeesTracker: ErrorLogger,
) {
    fun trackCarryOnBagsIncremented(count: Int) = lannenexFeesTracker.trackFeeAssistantCarryOnBagsIncremented(count)

    fun trackCarryOnBagsDecremented(count: Int) = lannenexFeesTracker.trackFeeAssistantCarryOnBagsDecremented(count)

    fun trackCheckedBagsIncremented(count: Int) = lannenexFeesTracker.trackFeeAssistantCheckedBagsIncremented(count)

    fun trackCheckedBagsDecremented(count: Int) = lannenexFeesTracker.trackFeeAssistantCheckedBagsDecremented(count)

    /**
     * The flag picks the selected or deselected call, and the code is passed unchanged either way.
     */
    fun trackPaymentMethod(code: String, isSelected: Boolean) {
        if (isSelected) {
            lannenexFeesTracker.trackFeeAssistantPaymentMethodSelected(code)
        } else {
            lannenexFeesTracker.trackFeeAssistantPaymentMethodDeselected(code)
        }
    }
}
