/*
 * Maps the toggle strings used in payloads to enum constants.
 */
package iris.flight.poll

enum class FeatureToggle(val value: String) {

    PAYMENT_FEES_ENABLED("paymentFeesEnabled"),
    BAGGAGE_FEES_ENABLED("baggageFeesEnabled"),
    CARRY_ON_FEES_ENABLED("carryOnFeesEnabled"),
    CUBA("cuba");

    companion object {
        /**
         * Exact, case-sensitive match on value; null or unrecognised strings return null instead
         * of throwing.
         */
        fun of(value: String?) : FeatureToggle? = values().firstOrNull { it.value == value }
    }
}
