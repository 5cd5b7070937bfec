/*
 * Carries carry-on and checked bag counts, each nullable, as a filter config.
 */
package flight.filter

data class BagsFlightFilterConfig(
    val carryOnBags: Int?,
    val checkedBags: Int?
) : FilterConfig
