/*
 * Time filter config with separate takeoff and landing lists, where each TimesFilter pairs a Price
 * and a Time with an enabled flag.
 */
package flight.filter

import java.time.LocalDate
import kotlin.ranges.IntRange

data class TimesFlightFilterConfig(
    val takeOffTimes: List<TimesFilter>,
    val landingAtTimes: List<TimesFilter>
) : FilterConfig {
    data class TimesFilter(
        val airportCode: String?,
        val midPointPrice: Int?,
        val basisDate: LocalDate?,
        val isEnabled: Boolean,
        val prices: Price,
        val times: Time
    )
    /**
     * selectedRange is a separate IntRange, and nothing here forces it to lie inside valueRange.
     */
    data class Price(
        val valueRange: IntRange,
        val selectedRange: IntRange,
        val counts: List<Int>
    )
    data class Time(val minutes: List<Int>)
}
