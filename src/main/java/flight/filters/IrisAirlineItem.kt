package flight.filters

import com.pelratra.android.search.filters.iris.IrisOptionItem

/**
 * One airline option of the flight search's airline filter; [multi] marks the option that stands
 * for results flown by several airlines.
 */
data class IrisAirlineItem(
    override val id: String?,
    override val checkedStrategy: String?,
    override val uncheckedStrategy: String?,
    val count: Int?,
    override val price: Int?,
    override val displayName: String?,
    val selected: Boolean,
    override val defaultValue: Boolean,
    val disabled: Boolean,
    val multi: Boolean?,
) : IrisOptionItem {

    override var isSelected: Boolean = selected

    override val resultsCount: Int?
        get() = count

    override val isDisabled: Boolean
        get() = disabled

    override val isHidden: Boolean
        get() = false

    val isMultipleAirline: Boolean
        get() = multi == true

    override fun reset() {
        isSelected = defaultValue
    }

    override fun copyWithSelected(selected: Boolean) = copy(selected = selected)
}
