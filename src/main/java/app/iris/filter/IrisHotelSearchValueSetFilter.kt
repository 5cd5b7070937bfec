/*
 * Holds a Gson-read set filter: items combined by a SetOperator, plus optional buckets. The
 * visibility strategy comes from the first item, and the filter is active when any item is. equals
 * and hashCode compare the operator, the item list and the buckets by content.
 */
package app.iris.filter

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.util.HashUtils

data class IrisHotelSearchValueSetFilter(
    @SerializedName("combineUsing")
    val combinationMethod: SetOperator = SetOperator.UNION,
    @SerializedName("items")
    val items: List<HotelValueSetFilterItem>? = null,
    @SerializedName("buckets")
    val buckets: Array<IntArray>? = null,
) {

    /**
     * Only the first item is consulted, and null or empty items give NOT_VISIBLE.
     */
    val strategyWhenSelected: VisibilityStrategy
        get() = items?.firstOrNull()?.strategyWhenSelected ?: VisibilityStrategy.NOT_VISIBLE

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is IrisHotelSearchValueSetFilter) return false
        if (combinationMethod != other.combinationMethod) return false
        if (items != other.items) return false
        if (buckets != null) {
            if (other.buckets == null) return false
            if (!buckets.contentDeepEquals(other.buckets)) return false
        } else if (other.buckets != null) return false
        return true
    }

    override fun hashCode(): Int {
        var hash = combinationMethod.hashCode()
        // The list is turned into an array so it hashes through the same updateHash call as
        // buckets.
        hash = HashUtils.updateHash(hash, items?.toTypedArray())
        hash = HashUtils.updateHash(hash, buckets)
        return hash
    }

    /**
     * Null items count as an empty list, so such a filter is inactive.
     */
    val isActive: Boolean
        get() = (items ?: emptyList()).any { it.isActive() }
}
