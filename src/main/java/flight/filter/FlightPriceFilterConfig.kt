package flight.filter

import Zk.g_2

/**
 * As a data class, its equality and copy cover all four fields, including both lists.
 */
data class FlightPriceFilterConfig(
    val range: g_2,
    val averagePrice: Int,
    val counts: List<Int>,
    val priceValues: List<Int>,
) : FilterConfig
