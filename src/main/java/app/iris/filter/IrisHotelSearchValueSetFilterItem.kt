/*
 * Holds one option of a value-set filter as Gson reads it, plus the client-side state that decides
 * whether the option counts as selected. isSelected picks one of several booleans according to
 * selectionType. For most sources it falls back to defaultValue when the chosen boolean is null.
 * setPreFiltering and setStored record their value and then move selectionType, but never override
 * a user-driven source. isActive builds on isDisabled and isSelected. Equality and hashing cover
 * only the descriptive fields, so items differing only in selection or disabled state compare
 * equal.
 */
package app.iris.filter

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.IrisSearchPriceTypeAdapter
import com.pelratra.android.core.util.hashCode
import com.pelratra.android.core.util.updateHash
import com.pelratra.android.search.filters.model.FilterStateSource
import java.math.BigDecimal

/**
 * Deserialized filter item
 */
data class IrisHotelSearchValueSetFilterItem(
    @SerializedName("displayValue")
    val displayValue: String = "",
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("selected")
    val valueFromServer: Boolean = DEFAULT_VALUE_FROM_SERVER,
    @SerializedName("defaultValue")
    val defaultValue: Boolean = DEFAULT_DEFAULT_VALUE,
    @SerializedName("disabled")
    private val disabled: Boolean? = null,
    @SerializedName("checked")
    private val checked: VisibilityStrategy? = null,
    @SerializedName("unchecked")
    private val unchecked: VisibilityStrategy? = null,
    @SerializedName("count")
    private val count: Int? = null,
    @SerializedName("price")
    @JsonAdapter(IrisSearchPriceTypeAdapter::class)
    val cheapestPrice: BigDecimal? = null,
    @SerializedName("image")
    val imagePath: String? = null,
    val userValue: Boolean? = null,
    /**
     * Type of the item, e.g. hotel or brand
     */
    val itemType: ItemType = ItemType.REGULAR_ITEM,
    /**
     * [selectionType] decides which of the values [isSelected] reads
     */
    var storedValue: Boolean? = null,
    var preFilteringValue: Boolean? = null,
    var selectionType: FilterStateSource = FilterStateSource.SERVER_CURRENT
) {

    /**
     * A missing or negative count both read as zero; for example, a count of -1 gives 0.
     */
    val resultCount: Int
        get() = count?.takeIf { it >= 0 } ?: 0

    // Falls back to VISIBLE_IF_IN_BUCKET when selected
    // and VISIBLE when unselected
    val strategyWhenSelected: VisibilityStrategy
        get() = checked ?: DEFAULT_STRATEGY_WHEN_SELECTED

    val strategyWhenUnselected: VisibilityStrategy
        get() = unchecked ?: DEFAULT_STRATEGY_WHEN_UNSELECTED

    fun isDisabled(): Boolean {
        // A missing disabled flag reads as enabled.
        return disabled ?: false
    }

    fun isSelected(): Boolean {
        // Only SERVER_DEFAULT and SERVER_CURRENT read a value directly. The other sources fall
        // back to defaultValue when their value is null: STORED with a null storedValue and a
        // false defaultValue gives false.
        return when (selectionType) {
            FilterStateSource.SERVER_DEFAULT -> defaultValue
            FilterStateSource.SERVER_CURRENT -> valueFromServer
            FilterStateSource.USER -> userValue ?: defaultValue
            FilterStateSource.USER_NONE_ALL -> userValue ?: defaultValue
            FilterStateSource.STORED -> storedValue ?: defaultValue
            FilterStateSource.PRE_FILTERING -> preFilteringValue ?: defaultValue
        }
    }

    /**
     * A filter is considered active if it is not disabled and has a value that differs from the
     * default value.
     */
    fun isActive(): Boolean {
        // With defaultValue false, source USER and userValue true, an enabled item is active; a
        // disabled item is never active, whatever its selection.
        return !isDisabled() && isSelected() != defaultValue
    }

    fun setPreFiltering(isSelected: Boolean) {
        preFilteringValue = isSelected
        // A USER or USER_NONE_ALL source keeps its place, so the pre-filtering value is stored but
        // not read.
        selectionType = if (selectionType == FilterStateSource.USER || selectionType == FilterStateSource.USER_NONE_ALL) {
            selectionType
        } else {
            // Picking the default value switches to SERVER_DEFAULT instead of PRE_FILTERING;
            // isSelected then reads defaultValue, which gives the same answer.
            if (isSelected == defaultValue) FilterStateSource.SERVER_DEFAULT else FilterStateSource.PRE_FILTERING
        }
    }

    fun setStored(isSelected: Boolean) {
        storedValue = isSelected
        // PRE_FILTERING also outranks a stored value here, so calling setStored after
        // setPreFiltering only records storedValue.
        selectionType = if (selectionType == FilterStateSource.USER || selectionType == FilterStateSource.USER_NONE_ALL ||
            selectionType == FilterStateSource.PRE_FILTERING) {
            selectionType
        } else {
            if (isSelected == defaultValue) FilterStateSource.SERVER_DEFAULT else FilterStateSource.STORED
        }
    }

    override fun equals(other: Any?): Boolean =
        other === this ||
                (other is IrisHotelSearchValueSetFilterItem
                        && displayValue == other.displayValue
                        && id == other.id
                        && checked == other.checked
                        && unchecked == other.unchecked
                        && count == other.count
                        && cheapestPrice == other.cheapestPrice
                        && imagePath == other.imagePath
                        && itemType == other.itemType)

    /**
     * Hashes the same eight fields that equals compares, so equal items always have equal hashes.
     */
    override fun hashCode(): Int = hashCode(displayValue)
        .updateHash(id)
        .updateHash(checked)
        .updateHash(unchecked)
        .updateHash(count)
        .updateHash(cheapestPrice)
        .updateHash(imagePath)
        .updateHash(itemType)

    companion object {

        private const val DEFAULT_DEFAULT_VALUE = false
        private const val DEFAULT_DISABLED = false
        private const val DEFAULT_VALUE_FROM_SERVER = false
        private val DEFAULT_STRATEGY_WHEN_SELECTED = VisibilityStrategy.VISIBLE_IF_IN_BUCKET
        private val DEFAULT_STRATEGY_WHEN_UNSELECTED = VisibilityStrategy.VISIBLE
    }
}

/** The name the filter appliers and mappers give the value set filter item. */
typealias HotelValueSetFilterItem = IrisHotelSearchValueSetFilterItem
