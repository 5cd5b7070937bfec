/*
 * Carries price filter data as a FilterConfig, and data-class equality compares all four fields.
 */
package flight.filter


data class FlightPriceFilterConfig(
    val range: IntRange,
    val averagePrice: Int,
    val counts: List<Int>,
    val priceValues: List<Int>,
) : FilterConfig
