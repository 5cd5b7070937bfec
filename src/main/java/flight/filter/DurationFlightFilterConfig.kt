/*
 * Lists layover and leg duration entries, each tagged by index, optional airport code and date,
 * with nullable ranges.
 */
package flight.filter

import java.time.LocalDate

data class DurationFlightFilterConfig(
    val layoverAndLegDurations: List<LayoverAndLegDuration>
) : FilterConfig {

    /**
     * Selected and full float ranges, with integer duration values.
     */
    data class Range(
        val selectedRange: ClosedFloatingPointRange<Float>,
        val valueRange: ClosedFloatingPointRange<Float>,
        val durationValues: List<Int>
    )

    data class LayoverAndLegDuration(
        val index: Int,
        val airportCode: String?,
        val departureDate: LocalDate?,
        val layover: Range?,
        val legLength: Range?
    )
}
