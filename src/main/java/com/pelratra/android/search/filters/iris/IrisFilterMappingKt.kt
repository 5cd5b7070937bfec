/*
 * Converts between Iris filter models and the option, range and price models used elsewhere, and
 * carries a user's earlier selections onto freshly received Iris filters. Entities come in through
 * toValueSetFilter and the toRangeFilter overloads, and the result feeds the merge functions.
 * Option filters are matched by label or by value against item id, while range filters are matched
 * by price and then turned back into indices. mergeRangeFilter changes the Iris filter it is given
 * and returns that same object.
 */
package com.pelratra.android.search.filters.iris

import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.PriceRangeFilter
import com.pelratra.android.search.filters.model.RangeFilter

/**
 * Merges the selection state of the [OptionFilter] list onto the [IrisOptionFilter].
 * The [IrisOptionFilter] contains all the possible options, while the [OptionFilter] contains the new values that
 * will be used to update the list.
 *
 * @param[irisFilter] contains all the base options
 * @param[debugKey] debug key passed on to the resulting filter
 */
fun List<OptionFilter>?.mergeValueSetFilter(irisFilter: IrisOptionFilter?, debugKey: String? = null): IrisOptionFilter? {
    // A null Iris filter gives null whatever the receiver holds, so without the base options
    // nothing is merged.
    irisFilter ?: return null
    // Items keep the Iris order. Options with no label match, or a null receiver, pass through
    // unchanged. If several labels match, the first one wins.
    return ValueSetFilter(irisFilter.combinationMethod, irisFilter.buckets, irisFilter.items.map { irisOption ->
        val old = this?.firstOrNull { it.label == irisOption.displayName } ?: return@map irisOption
        BaseFilterItem(irisOption, old.isSelected)
    }, debugKey)
}

/**
 * A null category becomes an empty list, so every Iris option keeps its own selection state.
 */
fun CategoryFilter?.mergeValueSetFilter(irisFilter: IrisOptionFilter?, debugKey: String? = null): IrisOptionFilter? = this.toOptionFilterList().mergeValueSetFilter(irisFilter, debugKey)

fun IrisOptionFilter.toOptionFilters(): List<OptionFilter> = items.map { it.toOptionFilter() }

fun IrisRangeFilter2.toRangeFilter() : RangeFilter? {
    // An invalid range is dropped as null instead of being converted.
    if (!this.isRangeFilterValid()) return null
    return RangeFilter(false, this.values, this.minSelected, this.maxSelected, this.averagePrice)
}

fun RangeFilterEntity.toRangeFilter(isClosedEndedRange: Boolean = false): IrisRangeFilter2 {
    // Missing values fall back to the full range. For example, with 4 buckets the defaults are
    // minSelected 0 and maxSelected 4, where 4 equals buckets.size and is the open end.
    return IrisRangeFilter2(displayName, averagePrice ?: 0, maxSelected ?: buckets.size, minSelected ?: 0, buckets, count, values, isClosedEndedRange = isClosedEndedRange)
}

fun <T: BaseFilter> CompositeFilter<T>.toOptionFilters(): List<List<OptionFilter>> {
    // Gives one inner list per group, in group order, which is the shape mergeCompositeFilter
    // expects.
    return items.map {
        it.items.map { it.toOptionFilter() }
    }
}

fun IrisRangeFilter2.toPriceFilter() = PriceRangeFilter(false, values, minSelected, maxSelected, averagePrice, count)
fun IrisPriceRangeFilter.toRangeFilter(isServerDrivenSearch: Boolean): IrisRangeFilter2 {
    // For server-driven search the server's counts, values and selections are discarded, so they
    // are rebuilt from rangeItems and the range defaults.
    val priceCount = if (isServerDrivenSearch) null else count
    val priceValues = if (isServerDrivenSearch) null else values
    val selectedMin = if (isServerDrivenSearch) null else minSelected
    val selectedMax = if (isServerDrivenSearch) null else maxSelected
    // The max falls back from the selected max to maxSelectedRange and then to the last value
    // index. For example, item mins [0,50,100] with a last max of 200 give values [0,50,100,200]
    // and a max of 3. The min falls back to minSelectedRange and then to 0.
    return IrisRangeFilter2("", averagePrice ?: 0, selectedMax ?: maxSelectedRange
    ?: (priceValues ?: rangeItems.toPriceValues()).size - 1, selectedMin ?: minSelectedRange ?: 0, buckets.toTypedArray(), (priceCount ?: rangeItems.toPriceCount()).toIntArray(), (priceValues
            ?: rangeItems.toPriceValues()).toIntArray())
}

fun IrisRangeFilter2.isRangeFilterValid(): Boolean =
        values.isNotEmpty() && minSelected >= 0 && maxSelected >= 0 && maxSelected <= values.size

/**
 * Items without a count are skipped, so this list can be shorter than rangeItems.
 */
private fun List<IrisPriceRangeItem>.toPriceCount(): MutableList<Int> = this.mapNotNull(IrisPriceRangeItem::count).toMutableList()
/**
 * Each item's min is taken, then the last item's max is added as the closing boundary. Nothing is
 * added if the list is empty or that max is null.
 */
private fun List<IrisPriceRangeItem>.toPriceValues(): MutableList<Int> = this.mapNotNull(IrisPriceRangeItem::min).toMutableList().also {
    it.add(this.lastOrNull()?.max ?: return@also)
}

fun mergeCompositeFilter(filtersV8: List<List<OptionFilter>>?, irisFilter: CompositeFilter<BaseFilter>?): CompositeFilter<BaseFilter>? {
    irisFilter ?: return null
    return CompositeFilter(
            irisFilter.combinationMethod,
            irisFilter.items.map { filterGroup ->
                val oldFilters = filtersV8?.firstOrNull { oldFilters ->
                    oldFilters.any { oldOptionFilter -> filterGroup.items.any { it.id == oldOptionFilter.value } }
                }
                FilterGroup(
                        filterGroup.combinationMethod,
                        filterGroup.buckets,
                        filterGroup.items.map { irisBaseFilter ->
                            irisBaseFilter.copyWithSelected(oldFilters?.firstOrNull { it.value == irisBaseFilter.id }?.isSelected ?: false)
                        }
                )
            }
    )
}

/**
 * The combination method comes from getCombinationMethod, and each entity item is turned into an
 * option by the caller's transform.
 */
fun <T : IrisOptionItem> ValueSetFilterEntity.toValueSetFilter(transform: (FilterItemEntity) -> T, isServerDrivenSearch: Boolean = false, debugKey: String? = null) =
        ValueSetFilter(getCombinationMethod(isServerDrivenSearch), buckets, items.map { transform(it) }, debugKey)

fun mapFilterItem(entity: FilterItemEntity) =
    BaseFilterItem(entity.id, entity.checkedStrategy, entity.uncheckedStrategy, entity.count, entity.price, entity.displayName, entity.selected, entity.defaultValue, entity.disabled, entity.hidden)

/**
 * Maps the previously selected prices onto the indices of the new [IrisRangeFilter2] values.
 */
fun RangeFilter?.mergeRangeFilter(irisFilter: IrisRangeFilter2?): IrisRangeFilter2? {
    // A null Iris filter gives null. A null previous range returns the Iris filter untouched.
    irisFilter ?: return null

    this ?: return irisFilter
    val minSelection = this.selectedMinimum
    // An endpoint at an extreme stays at the matching extreme of the new values, so a side the
    // user left open stays open.
    val isMinSelectionZero = minSelection == 0
    val maxSelection = this.selectedMaximum
    val isMaxSelectionLast = maxSelection == this.values.lastIndex
    // selectedMinimum and selectedMaximum must be valid indices into the previous values.
    val previousMinPrice = this.values[minSelection]
    val previousMaxPrice = this.values[maxSelection]
    // Takes the last new value at or below the old min price. For example, an old min of 75 on
    // [0,50,100,200] gives index 1, which widens the range instead of narrowing it.
    val newMinSelection = when {
        isMinSelectionZero -> 0
        else -> irisFilter.values.indexOfLast { it <= previousMinPrice }.takeIf { it >= 0 } ?: 0
    }
    // Takes the first new value at or above the old max price. For example, an old max of 120
    // gives index 3, and with no such value the last index is used.
    val newMaxSelection = when {
        isMaxSelectionLast -> irisFilter.values.lastIndex
        else -> irisFilter.values.indexOfFirst { it >= previousMaxPrice }.takeIf { it >= 0 } ?: irisFilter.values.lastIndex
    }
    // The Iris filter is changed in place, so any caller holding it sees the new selection.
    irisFilter.setUserSelection(newMinSelection, newMaxSelection)

    return irisFilter
}

fun IrisOptionItem.toOptionFilter() = OptionFilter(
        isDisabled,
        id,
        displayName,
        price,
        isSelected,
        defaultValue,
        resultsCount,
        null,
        isHidden
)

/**
 * isEnabled is inverted into the disabled flag. With a null id, mergeValueSetFilter can match this
 * option only by its label.
 */
fun CategoryFilter?.toOptionFilterList(): List<OptionFilter> = listOfNotNull(this?.let { OptionFilter(!it.isEnabled, null, it.label, it.price, it.isSelected, it.isSelectedByDefault, it.count, null) })
