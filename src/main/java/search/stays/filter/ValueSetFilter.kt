/*
 * Shared shape of value-set filters: an id, bucket lists, items and an optional combination
 * method.
 */
package search.stays.filter

import com.pelratra.android.search.iris.v1.hotels.model.filter.CombinationMethod

interface ValueSetFilter {
    val id: String?
    val buckets: List<List<Int>>
    val items: List<StayValueSetFilterItem>
    val combinationMethod: CombinationMethod?
}
