package flight.filters

import com.pelratra.android.search.filters.iris.IrisRangeItem

/**
 * The departure or arrival times of one leg: a range item that also carries the leg's date.
 */
class IrisDateRangeItem(
    buckets: Array<IntArray>,
    values: IntArray,
    count: IntArray,
    prices: IntArray,
    averagePrice: Int,
    maxSelected: Int,
    minSelected: Int,
    val date: String?,
) : IrisRangeItem(buckets, values, count, prices, averagePrice, maxSelected, minSelected)
