package flight.filters

import com.pelratra.android.search.filters.iris.IrisOptionItem

/**
 * One flexible-dates option of the flight search (a departure or return day around the searched
 * one), with the [color] its price is shown in.
 */
data class IrisRalviLorItem(
    override val id: String?,
    override val checkedStrategy: String?,
    override val uncheckedStrategy: String?,
    val count: Int?,
    override val price: Int?,
    override val displayName: String?,
    val selected: Boolean,
    override val defaultValue: Boolean,
    val disabled: Boolean,
    val color: String?,
) : IrisOptionItem {

    override var isSelected: Boolean = selected

    override val resultsCount: Int?
        get() = count

    override val isDisabled: Boolean
        get() = disabled

    override val isHidden: Boolean
        get() = false

    /** The departure day of this option: its id is "departure/return" (or the departure day alone, one way). */
    val departDate: String?
        get() = id?.substringBefore('/')?.takeIf { it.isNotEmpty() }

    /** The return day of this option, null on a one-way search. */
    val returnDate: String?
        get() = id?.takeIf { '/' in it }?.substringAfter('/')?.takeIf { it.isNotEmpty() }

    override fun reset() {
        isSelected = defaultValue
    }

    override fun copyWithSelected(selected: Boolean) = copy(selected = selected)
}
