package explore.search

/** Reports the fee assistant's bag counters and payment method choices on the flight results. */
interface LannenexFeeAssistantTracker {

    fun trackFeeAssistantCarryOnBagsIncremented(count: Int)

    fun trackFeeAssistantCarryOnBagsDecremented(count: Int)

    fun trackFeeAssistantCheckedBagsIncremented(count: Int)

    fun trackFeeAssistantCheckedBagsDecremented(count: Int)

    fun trackFeeAssistantPaymentMethodSelected(code: String)

    fun trackFeeAssistantPaymentMethodDeselected(code: String)
}
