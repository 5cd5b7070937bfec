/*
 * Holds a Gson-read range filter: the server's values, counts, buckets and average price, plus
 * min/max bounds from several sources. selectionType picks which pair of bound fields the minValue
 * and maxValue getters read. The stored and pre-filtering setters each write one bound and then
 * recompute selectionType, while user selections keep their type. equals and hashCode look only at
 * the server data, so bounds, selectionType and locationName never affect equality.
 */
package app.iris.filter

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.IrisSearchPriceTypeAdapter
import com.pelratra.android.core.util.HashUtils
import com.pelratra.android.search.filters.model.FilterStateSource
import java.math.BigDecimal

data class IrisHotelSearchRangeFilter(
    @SerializedName("buckets")
    val buckets: Array<IntArray>? = null,
    @SerializedName("minSelected")
    val minValueFromServer: Int = 0,
    @SerializedName("maxSelected")
    val maxValueFromServer: Int = 0,
    @SerializedName("values")
    val values: IntArray = IntArray(0),
    @SerializedName("count")
    val count: IntArray = IntArray(0),
    @SerializedName("averagePrice")
    @JsonAdapter(IrisSearchPriceTypeAdapter::class)
    val averagePrice: BigDecimal? = null,
    @SerializedName("displayLocationName")
    var locationName: String? = null,

    /*
     * Values set by the user
     */
    val minUserValue: Int? = null,
    val maxUserValue: Int? = null,

    /*
     * Stored values
     */
    var minStoredValue: Int? = null,
    var maxStoredValue: Int? = null,

    /*
     * Values set during pre-filtering
     */
    var minPreFilteringValue: Int? = null,
    var maxPreFilteringValue: Int? = null,

    // The type of value that is selected (combined with the min/max value fields above)
    var selectionType: FilterStateSource = FilterStateSource.SERVER_CURRENT,
) {
    // The index of the last of the values coming from the server.
    val defaultMaxValue: Int
        get() {
            // With no values the default max is 0, the same as defaultMinValue, so both default
            // bounds collapse to one point.
            if (values.isEmpty()) {
                return 0
            }
            // Example: five values give a default max index of 4.
            return values.lastIndex
        }
    val defaultMinValue: Int = 0

    /**
     * A source whose field is still null falls back to the default bound, while SERVER_CURRENT
     * returns the server's maxSelected as is, with no fallback.
     */
    val maxValue: Int
        get() = when (selectionType) {
            FilterStateSource.STORED -> maxStoredValue ?: defaultMaxValue
            FilterStateSource.PRE_FILTERING -> maxPreFilteringValue ?: defaultMaxValue
            FilterStateSource.USER, FilterStateSource.USER_NONE_ALL -> maxUserValue ?: defaultMaxValue
            FilterStateSource.SERVER_CURRENT -> maxValueFromServer
            FilterStateSource.SERVER_DEFAULT -> defaultMaxValue
        }

    /**
     * Mirrors maxValue: null fields fall back to defaultMinValue (0), and SERVER_CURRENT returns
     * minSelected directly.
     */
    val minValue: Int
        get() = when (selectionType) {
            FilterStateSource.STORED -> minStoredValue ?: defaultMinValue
            FilterStateSource.PRE_FILTERING -> minPreFilteringValue ?: defaultMinValue
            FilterStateSource.USER, FilterStateSource.USER_NONE_ALL -> minUserValue ?: defaultMinValue
            FilterStateSource.SERVER_CURRENT -> minValueFromServer
            FilterStateSource.SERVER_DEFAULT -> defaultMinValue
        }

    /**
     * Example with five values: SERVER_CURRENT with minSelected 0 and maxSelected 4 is inactive,
     * while maxSelected 3 makes it active.
     */
    val isActive: Boolean
        get() = this.minValue != defaultMinValue || this.maxValue != defaultMaxValue
    /**
     * Only a filter that came with an average price and without a location name counts as a price
     * filter.
     */
    val isPriceFilter: Boolean
        get() = (locationName == null && averagePrice != null)

    fun setStoredMinValue(minStoredValue: Int) {
        this.minStoredValue = minStoredValue
        // USER, USER_NONE_ALL and PRE_FILTERING keep their type, so a stored value is recorded but
        // not shown until the type changes.
        this.selectionType = when (this.selectionType) {
            FilterStateSource.USER,
            FilterStateSource.USER_NONE_ALL,
            FilterStateSource.PRE_FILTERING,
            -> this.selectionType
            else -> {
                // SERVER_DEFAULT needs a stored max already equal to defaultMaxValue and a min of
                // 0. Example with five values: setStoredMinValue(0) with no stored max gives
                // STORED, and a later setStoredMaxValue(4) turns it into SERVER_DEFAULT.
                if ((maxStoredValue != null && maxStoredValue == defaultMaxValue) && minStoredValue == defaultMinValue) {
                    FilterStateSource.SERVER_DEFAULT
                } else {
                    FilterStateSource.STORED
                }
            }
        }
    }

    fun setStoredMaxValue(maxStoredValue: Int) {
        this.maxStoredValue = maxStoredValue
        this.selectionType = when (this.selectionType) {
            FilterStateSource.USER,
            FilterStateSource.USER_NONE_ALL,
            FilterStateSource.PRE_FILTERING,
            -> this.selectionType
            else -> {
                // Here the parameter is the max, and minStoredValue is the field set earlier, so a
                // null stored min keeps STORED.
                if (maxStoredValue == this.defaultMaxValue && (minStoredValue != null && minStoredValue == defaultMinValue)) {
                    FilterStateSource.SERVER_DEFAULT
                } else {
                    FilterStateSource.STORED
                }
            }
        }
    }

    fun setPreFilteringMinValue(minPreFilteringValue: Int) {
        this.minPreFilteringValue = minPreFilteringValue
        // Pre-filtering replaces STORED and server types, but not user selections.
        this.selectionType = when (this.selectionType) {
            FilterStateSource.USER, FilterStateSource.USER_NONE_ALL -> this.selectionType
            else -> {
                // As with stored values, a null pre-filtering max keeps PRE_FILTERING even when
                // the min is 0.
                if ((maxPreFilteringValue != null && maxPreFilteringValue == defaultMaxValue) && minPreFilteringValue == defaultMinValue) {
                    FilterStateSource.SERVER_DEFAULT
                } else {
                    FilterStateSource.PRE_FILTERING
                }
            }
        }
    }

    fun setPreFilteringMaxValue(maxPreFilteringValue: Int) {
        this.maxPreFilteringValue = maxPreFilteringValue
        this.selectionType = when (this.selectionType) {
            FilterStateSource.USER, FilterStateSource.USER_NONE_ALL -> this.selectionType
            else -> {
                if (maxPreFilteringValue == this.defaultMaxValue && (minPreFilteringValue != null && minPreFilteringValue == defaultMinValue)) {
                    FilterStateSource.SERVER_DEFAULT
                } else {
                    FilterStateSource.PRE_FILTERING
                }
            }
        }
    }

    /**
     * Arrays are compared by content and buckets deeply, and null buckets equal only null buckets.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is IrisHotelSearchRangeFilter) return false
        if (averagePrice != other.averagePrice) return false
        if (!values.contentEquals(other.values)) return false
        if (!count.contentEquals(other.count)) return false
        if (buckets != null) {
            if (other.buckets == null) return false
            if (!buckets.contentDeepEquals(other.buckets)) return false
        } else if (other.buckets != null) return false
        return true
    }

    /**
     * The hash is built from the same four fields that equals compares.
     */
    override fun hashCode(): Int {
        var hash = HashUtils.hashCode(averagePrice)
        hash = HashUtils.updateHash(hash, values)
        hash = HashUtils.updateHash(hash, count)
        hash = HashUtils.updateHash(hash, buckets)
        return hash
    }
}
