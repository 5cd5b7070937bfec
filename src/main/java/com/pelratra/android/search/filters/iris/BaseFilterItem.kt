package com.pelratra.android.search.filters.iris

/**
 * The plain value set option (mapFilterItem): the entity's fields, with the checked state the
 * user changes.
 */
data class BaseFilterItem(
    override val id: String?,
    override val checkedStrategy: String?,
    override val uncheckedStrategy: String?,
    override val resultsCount: Int?,
    override val price: Int?,
    override val displayName: String?,
    override var isSelected: Boolean,
    override val defaultValue: Boolean,
    override val isDisabled: Boolean,
    override val isHidden: Boolean,
) : IrisOptionItem {

    /** The option with another checked state (a selection carried over from an earlier poll). */
    constructor(item: IrisOptionItem, isSelected: Boolean) : this(
        item.id, item.checkedStrategy, item.uncheckedStrategy, item.resultsCount, item.price,
        item.displayName, isSelected, item.defaultValue, item.isDisabled, item.isHidden,
    )

    override fun reset() {
        isSelected = defaultValue
    }
}
