/*
 * Converts a nullable car filter entity into FilterData by turning each present field into a
 * range, value-set or composite filter and leaving absent fields null. The isServerDrivenSearch
 * flag is passed to every value-set and composite conversion and to the price range, but not to
 * the two capacity ranges.
 */
package com.pelratra.android.search.cars.data.iris

import app.iris.car.IrisCarFilterDataEntity
import com.pelratra.android.search.filters.iris.BaseFilter
import com.pelratra.android.search.filters.iris.FilterGroup
import com.pelratra.android.search.filters.iris.GroupFilterEntity
import com.pelratra.android.search.filters.iris.IrisFilter
import com.pelratra.android.search.filters.iris.getCombinationMethod
import com.pelratra.android.search.filters.iris.mapFilterItem
import com.pelratra.android.search.filters.iris.toRangeFilter
import com.pelratra.android.search.filters.iris.toValueSetFilter
import com.pelratra.android.search.filters.iris.CompositeFilter

/**
 * Maps the car filter data entity of an IRIS result to the domain filter data.
 */
class CarFilterMapper {

    /**
     * Returns null when the entity is null. The arguments are positional, so their order must
     * match FilterData's constructor. Bag and passenger capacity always pass true, while price
     * passes the flag.
     */
    fun mapEntityToDomainFilter(filterDataEntity: IrisCarFilterDataEntity?, isServerDrivenSearch: Boolean = false) =
        filterDataEntity?.let {
            FilterData(
                it.bagCapacity?.toRangeFilter(true),
                it.carOption?.toValueSetFilter(::mapFilterItem, isServerDrivenSearch),
                it.carSharing?.toValueSetFilter(::mapFilterItem, isServerDrivenSearch),
                it.carShuttle?.toValueSetFilter(::mapFilterItem, isServerDrivenSearch),
                it.carClass?.toValueSetFilter(::mapFilterItem, isServerDrivenSearch),
                it.dropOffLocation?.toCompositeFilter(isServerDrivenSearch),
                it.ecoClass?.toValueSetFilter(::mapFilterItem, isServerDrivenSearch),
                it.carFees?.toValueSetFilter(::mapFilterItem, isServerDrivenSearch),
                it.passengerCapacity?.toRangeFilter(true),
                it.pickupLocation?.toCompositeFilter(isServerDrivenSearch),
                it.carPolicies?.toValueSetFilter(::mapFilterItem, isServerDrivenSearch),
                it.price?.toRangeFilter(isServerDrivenSearch),
                it.carAgency?.toValueSetFilter(::mapFilterItem, isServerDrivenSearch),
                it.sites?.toValueSetFilter(::mapFilterItem, isServerDrivenSearch),
            )
        }

    private fun GroupFilterEntity?.toCompositeFilter(isServerDrivenSearch: Boolean): CompositeFilter<BaseFilter>? {
        if (this == null) {
            return null
        }
        // Server driven searches don't combine the groups; otherwise the entity decides
        val filterType = if (isServerDrivenSearch) {
            IrisFilter.CombinationMethod.NONE
        } else {
            // The elvis applies to the whole if-expression, so a server-driven search yields NONE
            // and any other search parses the entity's combineUsing.
            null
        } ?: IrisFilter.CombinationMethod.of(combineUsing)
        // Containers without filterData are dropped, so three containers with one null filterData
        // give two groups, and each kept group carries its container id.
        val activeFilterGroups = filterGroups.mapNotNull { groupItemContainer ->
            groupItemContainer.filterData?.let { emptyFilterData ->
                FilterGroup(
                    emptyFilterData.getCombinationMethod(isServerDrivenSearch),
                    emptyFilterData.buckets,
                    emptyFilterData.items.map(::mapFilterItem),
                    groupItemContainer.id
                )
            }
        }
        // A null combination method makes the whole composite null, and the mapped groups are
        // discarded.
        return filterType?.let { CompositeFilter(it, activeFilterGroups) }
    }
}
