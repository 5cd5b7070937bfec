/*
 * Converts Iris filter structures into the app's filter models. Value-set entries become category
 * filters found by id. Composite date and range items become lists of date-range and range
 * filters. Alliances become alliance settings. The flag and flex-option overloads reduce to the id
 * lookup through each type's value.
 */
package com.pelratra.android.elvavo.service.flight

import com.pelratra.android.search.filters.iris.CompositeFilter
import com.pelratra.android.search.filters.iris.IrisOptionItem
import com.pelratra.android.search.filters.iris.IrisRangeItem
import com.pelratra.android.search.filters.iris.ValueSetFilter
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.DateRangeFilter
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.search.flight.data.model.Alliance
import com.pelratra.android.elvavo.model.flight.AllianceSetting
import flight.filters.FlexOptionType
import flight.filters.FlightFilterFlag
import flight.filters.IrisDateRangeItem

internal fun <T : IrisOptionItem> ValueSetFilter<T>.toCategoryFilterBy(type: FlightFilterFlag): CategoryFilter? {
    return this.toCategoryFilterBy(type.value)
}

internal fun <T : IrisOptionItem> ValueSetFilter<T>.toCategoryFilterBy(type: FlexOptionType): CategoryFilter? {
    return this.toCategoryFilterBy(type.value)
}

/**
 * Takes the first item whose id matches and returns null when none does, including on an empty
 * item list, so callers must handle a missing category.
 */
internal fun <T : IrisOptionItem> ValueSetFilter<T>.toCategoryFilterBy(id: String): CategoryFilter? {
    return this.items
        .find { it.id == id }
        ?.let {
            CategoryFilter(
                it.isDisabled,
                it.displayName,
                it.price,
                it.resultsCount,
                it.isSelected,
                it.defaultValue,
            )
        }
}

/**
 * Maps items one to one in their order; the first constructor argument is false for every produced
 * filter.
 */
internal fun CompositeFilter<IrisDateRangeItem>.toListDateRangeFilter(): List<DateRangeFilter> {
    return this.items.map { it.mapToRangeFilter() }
}

/**
 * A null date gives a null date string; otherwise the date's toString is used.
 */
private fun IrisDateRangeItem.mapToRangeFilter(): DateRangeFilter =
    DateRangeFilter(
        false,
        this.values,
        this.minSelected,
        this.maxSelected,
        this.averagePrice,
        this.prices,
        this.date?.toString(),
    )

/**
 * Maps items one to one in their order, with the first argument fixed to false like the date-range
 * mapping.
 */
internal fun <T : IrisRangeItem> CompositeFilter<T>.toListRangeFilter(): List<RangeFilter> {
    return this.items.map { it.toRangeFilter() }
}

private fun IrisRangeItem.toRangeFilter(): RangeFilter =
    RangeFilter(
        false,
        this.values,
        this.minSelected,
        this.maxSelected,
        this.averagePrice,
    )

/**
 * Keeps only each airline's code, in order, alongside the alliance name.
 */
internal fun Alliance.toAllianceSetting(): AllianceSetting = AllianceSetting.createFromIrisData(name, airlines.map { it.code })
