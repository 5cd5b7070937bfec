/*
 * Price filter state: an integer range, count and value lists, plus current and supported modes.
 */
package hotel.filter.config

import kotlin.ranges.IntRange

data class PriceFilterConfig(
    val range: IntRange,
    val counts: List<Int>,
    val priceValues: List<Int>,
    val priceMode: PriceMode,
    val supportedPriceModes: List<PriceMode>,
) : FilterConfig
