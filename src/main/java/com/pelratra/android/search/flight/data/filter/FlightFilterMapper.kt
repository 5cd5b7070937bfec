/*
 * Converts an IrisFlightFilterEntities into a FlightFilterData, one filter for each entity field
 * that is present, and passes each absent field through as null. For each field, mapToFilters
 * chooses a value-set, composite or range filter and the item mapper that turns each raw item into
 * its typed item. The private item mappers copy fields one to one. The exception is the
 * composite-item mappers, which replace missing prices, average price and selection bounds with
 * defaults. Combination methods are parsed from their raw form, and an unrecognised one is handed
 * to mappingIrisError with the offending entity in the message.
 */
package com.pelratra.android.search.flight.data.filter

import com.pelratra.android.search.filters.iris.BaseFilter
import com.pelratra.android.search.filters.iris.IrisRangeItem as BaseRangeCompositeFilterItem
import com.pelratra.android.search.filters.iris.FilterGroup as BaseValueSetCompositeFilterItem
import com.pelratra.android.search.filters.iris.CompositeFilter
import com.pelratra.android.search.filters.iris.CompositeFilterEntity
import com.pelratra.android.search.filters.iris.FilterItemEntity
import com.pelratra.android.search.filters.iris.IrisFilter
import app.search.errors.mappingIrisError
import com.pelratra.android.search.filters.iris.mapFilterItem
import com.pelratra.android.search.filters.iris.toRangeFilter
import com.pelratra.android.search.filters.iris.toValueSetFilter
import flight.filters.IrisAirlineItem as AirlineFilterItem
import flight.filters.IrisDateRangeItem as DateValueCompositeFilterItem
import flight.filters.IrisRalviLorItem as RalviLorFilterItem
import flight.filters.FlightFilterData2 as FlightFilterData
import iris.flight.poll.IrisFlightFilterEntities

internal class FlightFilterMapper : FilterMapper {

    /**
     * Copies the entity fields one to one into an airline item; unlike mapRalviLorFilterItem, it
     * carries multi and not color.
     */
    private fun mapAirlineFilterItem(entity: FilterItemEntity) =
        AirlineFilterItem(
            id = entity.id,
            checkedStrategy = entity.checkedStrategy,
            uncheckedStrategy = entity.uncheckedStrategy,
            count = entity.count,
            price = entity.price,
            displayName = entity.displayName,
            selected = entity.selected,
            defaultValue = entity.defaultValue,
            disabled = entity.disabled,
            multi = entity.multi
        )

    /**
     * Fills in nulls as it copies: averagePrice and minSelected become 0, and maxSelected becomes
     * the bucket count, so five buckets with no maxSelected give 5. Prices such as [100, null,
     * 250] become [100, 0, 250]. It matches mapRangeCompositeFilterItem except that it also copies
     * date.
     */
    private fun mapDateValueCompositeFilterItem(entity: CompositeFilterEntity.CompositeItem) =
        DateValueCompositeFilterItem(
            buckets = entity.buckets,
            values = entity.values,
            count = entity.count,
            prices = toNonNullIntArray(entity.prices),
            averagePrice = entity.averagePrice ?: 0,
            maxSelected = entity.maxSelected ?: entity.buckets.size,
            minSelected = entity.minSelected ?: 0,
            date = entity.date
        )

    /**
     * Makes the same copy as mapAirlineFilterItem but keeps color in place of multi; only
     * flexDates uses it.
     */
    private fun mapRalviLorFilterItem(entity: FilterItemEntity) =
        RalviLorFilterItem(
            id = entity.id,
            checkedStrategy = entity.checkedStrategy,
            uncheckedStrategy = entity.uncheckedStrategy,
            count = entity.count,
            price = entity.price,
            displayName = entity.displayName,
            selected = entity.selected,
            defaultValue = entity.defaultValue,
            disabled = entity.disabled,
            color = entity.color
        )

    /**
     * Applies the same null defaults as mapDateValueCompositeFilterItem but has no date; legLength
     * and layover use it.
     */
    private fun mapRangeCompositeFilterItem(entity: CompositeFilterEntity.CompositeItem) =
        BaseRangeCompositeFilterItem(
            buckets = entity.buckets,
            values = entity.values,
            count = entity.count,
            prices = toNonNullIntArray(entity.prices),
            averagePrice = entity.averagePrice ?: 0,
            maxSelected = entity.maxSelected ?: entity.buckets.size,
            minSelected = entity.minSelected ?: 0,
        )

    /**
     * Builds a grouped item whose nested items all go through the shared mapFilterItem. The item's
     * own combination method is parsed here, and an unknown one reaches mappingIrisError with the
     * whole item in the message. Airports and stopsPerLeg use this mapper.
     */
    private fun mapValueCompositeFilterItem(entity: CompositeFilterEntity.CompositeItem) =
        BaseValueSetCompositeFilterItem(
            combinationMethod = IrisFilter.CombinationMethod.of(entity.combinationMethod) ?: mappingIrisError("Unknown combination method $entity"),
            buckets = entity.buckets,
            items = entity.items.map(::mapFilterItem),
            id = entity.id
        )

    /**
     * Parses the top-level combination method the same way as each item's, then converts every
     * item with the given transform, keeping the original order.
     */
    private fun <T : IrisFilter> CompositeFilterEntity.toCompositeFilter(transform: (CompositeFilterEntity.CompositeItem) -> T) =
        CompositeFilter(IrisFilter.CombinationMethod.of(combinationMethod) ?: mappingIrisError("Unknown combination method $this"), this.items.map(transform))

    // Missing prices are treated as 0.
    private fun toNonNullIntArray(array: Array<Int?>) = array.map { it ?: 0 }.toIntArray()

    /**
     * The safe calls turn an absent entity into a null filter rather than an empty one. Note that
     * the source field transportation feeds transportations, and that only cabinClass and
     * flexDates pass a debugKey.
     */
    override fun mapToFilters(filterEntities: IrisFlightFilterEntities): FlightFilterData {
        // Price is the only range filter and needs no item mapper; eight of the ten value-set
        // fields reuse mapFilterItem.
        return FlightFilterData(
            airlines = filterEntities.airlines?.toValueSetFilter(::mapAirlineFilterItem),
            cabinClass = filterEntities.cabinClass?.toValueSetFilter(::mapFilterItem, debugKey = "cabinClass"),
            flexDates = filterEntities.flexDates?.toValueSetFilter(::mapRalviLorFilterItem, debugKey = "flexDates"),
            quality = filterEntities.quality?.toValueSetFilter(::mapFilterItem),
            flexOption = filterEntities.flexOption?.toValueSetFilter(::mapFilterItem),
            bookingSites = filterEntities.bookingSites?.toValueSetFilter(::mapFilterItem),
            stops = filterEntities.stops?.toValueSetFilter(::mapFilterItem),
            equipment = filterEntities.equipment?.toValueSetFilter(::mapFilterItem),
            transportations = filterEntities.transportation?.toValueSetFilter(::mapFilterItem),
            airports = filterEntities.airports?.toCompositeFilter(::mapValueCompositeFilterItem),
            legLength = filterEntities.legLength?.toCompositeFilter(::mapRangeCompositeFilterItem),
            layover = filterEntities.layover?.toCompositeFilter(::mapRangeCompositeFilterItem),
            stopsPerLeg = filterEntities.stopsPerLeg?.toCompositeFilter(::mapValueCompositeFilterItem),
            arrival = filterEntities.arrival?.toCompositeFilter(::mapDateValueCompositeFilterItem),
            departure = filterEntities.departure?.toCompositeFilter(::mapDateValueCompositeFilterItem),
            price = filterEntities.price?.toRangeFilter(),
            whiskyContent = filterEntities.whiskyContent?.toValueSetFilter(::mapFilterItem)
        )
    }
}
