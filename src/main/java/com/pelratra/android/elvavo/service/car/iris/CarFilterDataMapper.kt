/*
 * Converts car filter data between the iris poll response model and the V8 CarFilterData model, in
 * both directions. mapIrisToV8 reshapes each iris group for V8: option groups become option filter
 * lists and ranges become range filters. The single carFees group is split into four fee category
 * filters, and the pickup and drop-off composites are each split into airport and non-airport
 * lists. mergeV8ToIris works the other way, taking an iris FilterData as the base, merging each V8
 * selection into its group and folding the four fee filters back into one carFees group. The class
 * holds no state, so the methods can be called in any order.
 */
package com.pelratra.android.elvavo.service.car.iris

import com.pelratra.android.search.cars.data.iris.CarLocationId
import com.pelratra.android.search.cars.data.iris.FilterData
import com.pelratra.android.search.cars.data.iris.IrisCarDropOffLocationFilter as IrisCarDropOffFilters
import com.pelratra.android.search.cars.data.iris.IrisCarFeeType
import com.pelratra.android.search.cars.data.iris.IrisCarPollResponse
import com.pelratra.android.search.cars.filter.CarFilterDataNetworkData
import com.pelratra.android.search.cars.filter.CarFilterDataSettings
import com.pelratra.android.search.cars.filter.CarFilterSettingsNetworkData
import com.pelratra.android.search.cars.filter.IrisCarPickupLocationFilter
import com.pelratra.android.search.filters.iris.BaseFilter
import com.pelratra.android.search.filters.iris.BaseFilterItem
import com.pelratra.android.search.filters.iris.CompositeFilter
import com.pelratra.android.search.filters.iris.IrisOptionItem
import com.pelratra.android.search.filters.iris.ValueSetFilter
import com.pelratra.android.search.filters.iris.getItemBy
import com.pelratra.android.search.filters.iris.mergeCompositeFilter
import com.pelratra.android.search.filters.iris.mergeRangeFilter
import com.pelratra.android.search.filters.iris.mergeValueSetFilter
import com.pelratra.android.search.filters.iris.toOptionFilter
import com.pelratra.android.search.filters.iris.toOptionFilters
import com.pelratra.android.search.filters.iris.toPriceFilter
import com.pelratra.android.search.filters.iris.toRangeFilter
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.FilterSetting
import com.pelratra.android.search.cars.filter.CarFilterData
import com.pelratra.android.elvavo.model.car.CarFilterDataImpl

class CarFilterDataMapper {

    /**
     * Returns null when the response or its filterData is null. Otherwise each V8 field is filled
     * from its iris group, and a group absent from the response stays null. The location lists are
     * null only when the whole location composite is absent.
     */
    fun mapIrisToV8(pollResponse: IrisCarPollResponse?): CarFilterData? {
        return pollResponse?.filterData?.let { filterData ->
            val pickupLocation = filterData.pickupLocation?.let { toPickupLocation(it) }
            val dropOffLocation = filterData.dropOffLocation?.let { toDropOffLocation(it) }
            val pickupAirportLocation = pickupLocation?.pickupAirportLocation
            val pickupNonAirportLocation = pickupLocation?.pickupNonAirportLocation
            val dropOffAirportLocation = dropOffLocation?.dropOffAirportLocation
            val dropOffNonAirportLocation = dropOffLocation?.dropOffNonAirportLocation

            // Each of the four fee fields picks one item out of the same carFees group by its
            // IrisCarFeeType id, while carSharing, given no id, takes its group's first item.
            CarFilterDataNetworkData(
                agency = filterData.carAgency?.toOptionFilters(),
                carClass = filterData.carClass?.toOptionFilters(),
                ecoFriendly = filterData.ecoClass?.toOptionFilters(),
                features = filterData.carOption?.toOptionFilters(),
                policies = filterData.carPolicies?.toOptionFilters(),
                prices = filterData.price?.toPriceFilter(),
                bags = filterData.bagCapacity?.toRangeFilter(),
                passengers = filterData.passengerCapacity?.toRangeFilter(),
                youngDriverFee = filterData.carFees.toCategoryFilter(IrisCarFeeType.AGE_FEE.id),
                seniorDriverFee = filterData.carFees.toCategoryFilter(IrisCarFeeType.SENIOR_AGE_FEE.id),
                oneWayFee = filterData.carFees.toCategoryFilter(IrisCarFeeType.DROP_OFF_FEE.id),
                afterHoursFee = filterData.carFees.toCategoryFilter(IrisCarFeeType.AFTERHOURS_FEE.id),
                settings = createSettings(pollResponse),
                carSharing = filterData.carSharing?.toCategoryFilter(),
                shuttle = filterData.carShuttle?.toOptionFilters(),
                sites = filterData.sites?.toOptionFilters(),
                dropOffAirport = dropOffAirportLocation,
                dropOffNonAirport = dropOffNonAirportLocation,
                pickUpAirport = pickupAirportLocation,
                pickUpNonAirport = pickupNonAirportLocation
            ).run {
                // The network data is wrapped in CarFilterDataImpl so it is returned through the
                // CarFilterData type.
                CarFilterDataImpl(this)
            }
        }
    }

    /**
     * irisFilter supplies every iris group, and each V8 field is merged onto its counterpart. When
     * carFilterData is null the result is null, not irisFilter unchanged.
     */
    fun mergeV8ToIris(irisFilter: FilterData, carFilterData: CarFilterData?): FilterData? {
        return carFilterData?.run {
            val bags = bags.mergeRangeFilter(irisFilter.bagCapacity)
            // The V8 names differ from the iris ones in places: features pairs with carOption and
            // ecoFriendly with ecoClass, the same pairings mapIrisToV8 uses in reverse.
            val carOption = features.mergeValueSetFilter(irisFilter.carOption)
            val shuttle = shuttle.mergeValueSetFilter(irisFilter.carShuttle)
            val carSharing = carSharing.mergeValueSetFilter(irisFilter.carSharing)
            // The fee filters are passed in the order of mergeWithFees's parameters (senior,
            // young, after-hours, one-way). Swapping two of them would move a selection onto the
            // wrong fee item.
            val carFees = irisFilter.carFees.mergeWithFees(
                seniorDriverFee,
                youngDriverFee,
                afterHoursFee,
                oneWayFee
            )
            val carAgencyFilters = agency.mergeValueSetFilter(irisFilter.carAgency)
            val carClassFilters = carClass.mergeValueSetFilter(irisFilter.carClass)
            val carPoliciesFilters = policies.mergeValueSetFilter(irisFilter.carPolicies)
            val ecoClassFilters = ecoFriendly.mergeValueSetFilter(irisFilter.ecoClass)
            val passengers = passengers.mergeRangeFilter(irisFilter.passengerCapacity)
            val price = prices.mergeRangeFilter(irisFilter.price)
            val sitesFilter = sites.mergeValueSetFilter(irisFilter.sites)
            // The airport list goes before the non-airport list, matching the two sub-groups
            // toPickupLocation reads out by CarLocationId. A null V8 side becomes an empty list,
            // so both slots are always present.
            val pickupLocation = mergeCompositeFilter(listOf(
                pickUpAirport.orEmpty().toList(),
                pickUpNonAirport.orEmpty().toList()
            ), irisFilter.pickupLocation)
            // Same shape as the pickup merge, applied to the drop-off composite.
            val dropOffLocation = mergeCompositeFilter(listOf(
                dropOffAirport.orEmpty().toList(),
                dropOffNonAirport.orEmpty().toList()
            ), irisFilter.dropOffLocation)

            FilterData(
                carFees = carFees,
                carShuttle = shuttle,
                carOption = carOption,
                carSharing = carSharing,
                ecoClass = ecoClassFilters,
                bagCapacity = bags,
                carClass = carClassFilters,
                carPolicies = carPoliciesFilters,
                carAgency = carAgencyFilters,
                passengerCapacity = passengers,
                sites = sitesFilter,
                price = price,
                pickupLocation = pickupLocation,
                dropOffLocation = dropOffLocation
            )
        }
    }

    // A filter group only gets a combination setting when the response contains it
    private fun createSettings(response: IrisCarPollResponse?): CarFilterDataSettings {
        // Location settings depend on the specific airport or non-airport item being in its
        // composite, while the other groups need only the group itself. No setting is passed here
        // for price, bags, passengers, car sharing or the fee filters.
        return CarFilterDataSettings(
            CarFilterSettingsNetworkData(
                pickUpAirport = response?.filterData?.pickupLocation
                    ?.items?.find { it.id == CarLocationId.PICKUP_AIRPORT_LOCATION_ID.id }
                    ?.run { FilterSetting("CHECKED_AND") },
                pickUpNonAirport = response?.filterData?.pickupLocation
                    ?.items?.find { it.id == CarLocationId.PICKUP_NON_AIRPORT_LOCATION_ID.id }
                    ?.run { FilterSetting("CHECKED_AND") },
                dropOffAirport = response?.filterData?.dropOffLocation
                    ?.items?.find { it.id == CarLocationId.DROP_OFF_AIRPORT_LOCATION_ID.id }
                    ?.run { FilterSetting("CHECKED_AND") },
                dropOffNonAirport = response?.filterData?.dropOffLocation
                    ?.items?.find { it.id == CarLocationId.DROP_OFF_NON_AIRPORT_LOCATION_ID.id }
                    ?.run { FilterSetting("CHECKED_AND") },
                agency = response?.filterData?.carAgency?.run { FilterSetting("CHECKED_AND") },
                carClass = response?.filterData?.carClass?.run { FilterSetting("UNCHECKED_OR") },
                features = response?.filterData?.carOption?.run { FilterSetting("UNCHECKED_AND") },
                ecoFriendly = response?.filterData?.ecoClass?.run { FilterSetting("UNCHECKED_OR") },
                sites = response?.filterData?.sites?.run { FilterSetting("UNCHECKED_OR") },
                policies = response?.filterData?.carPolicies?.run { FilterSetting("UNCHECKED_AND") },
                shuttle = response?.filterData?.carShuttle?.run { FilterSetting("CHECKED_AND") }
            )
        )
    }

    /**
     * Picks one item from an option group and copies it into a CategoryFilter. A null group, null
     * items or no item with the given id gives null. For example, with items [AGE_FEE,
     * DROP_OFF_FEE] and id SENIOR_AGE_FEE.id the result is null, while with no id the AGE_FEE item
     * is taken.
     */
    private fun ValueSetFilter<IrisOptionItem>?.toCategoryFilter(id: String? = null): CategoryFilter? {
        val itemToMap = if (id != null) {
            this?.items?.firstOrNull { it.id == id }
        } else {
            this?.items?.firstOrNull()
        }
        return itemToMap?.run {
            // The arguments are positional, so their order has to match CategoryFilter's
            // constructor. this.id is needed because inside run the id parameter would otherwise
            // shadow the item's own id.
            CategoryFilter(isDisabled, displayName, price, resultsCount, isSelected, defaultValue, this.id)
        }
    }

    // Carries the selection state of the V8 fee filters over to the matching iris fee items
    private fun ValueSetFilter<IrisOptionItem>?.mergeWithFees(
        seniorDriverFee: CategoryFilter?,
        youngDriverFee: CategoryFilter?,
        afterHoursFee: CategoryFilter?,
        oneWayFee: CategoryFilter?
    ): ValueSetFilter<IrisOptionItem>? = this?.run {
        // The group's combination method, buckets and debug key are kept, and only the items are
        // rebuilt.
        ValueSetFilter<IrisOptionItem>(
            combinationMethod = combinationMethod,
            buckets = buckets,
            items = items.map { option ->
                val feeFilter = when (IrisCarFeeType.fromId(option.id)) {
                    // Each option is matched to a V8 fee filter by the fee type of its id. Options
                    // of any other type fall to else and pass through unchanged.
                    IrisCarFeeType.AGE_FEE -> youngDriverFee
                    IrisCarFeeType.AFTERHOURS_FEE -> afterHoursFee
                    IrisCarFeeType.SENIOR_AGE_FEE -> seniorDriverFee
                    IrisCarFeeType.DROP_OFF_FEE -> oneWayFee
                    else -> null
                }
                // With no V8 filter for that fee, the iris option keeps its own state. Otherwise
                // it is wrapped in a BaseFilterItem carrying the V8 isSelected value.
                if (feeFilter != null) {
                    BaseFilterItem(option, feeFilter.isSelected)
                } else {
                    option
                }
            },
            debugKey = debugKey
        )
    }

    /**
     * Looks up the airport and non-airport sub-groups of the pickup composite by CarLocationId and
     * turns each of their items into an option filter. A missing sub-group gives an empty list.
     */
    private fun toPickupLocation(pickupLocation: CompositeFilter<BaseFilter>): IrisCarPickupLocationFilter {
        return IrisCarPickupLocationFilter(
            pickupAirportLocation = pickupLocation.getItemBy(CarLocationId.PICKUP_AIRPORT_LOCATION_ID.id)?.items.orEmpty().map { it.toOptionFilter() },
            pickupNonAirportLocation = pickupLocation.getItemBy(CarLocationId.PICKUP_NON_AIRPORT_LOCATION_ID.id)?.items.orEmpty().map { it.toOptionFilter() }
        )
    }

    /**
     * Mirror of toPickupLocation for the drop-off composite, using the drop-off location ids.
     */
    private fun toDropOffLocation(dropOffLocation: CompositeFilter<BaseFilter>): IrisCarDropOffFilters {
        return IrisCarDropOffFilters(
            dropOffAirportLocation = dropOffLocation.getItemBy(CarLocationId.DROP_OFF_AIRPORT_LOCATION_ID.id)?.items.orEmpty().map { it.toOptionFilter() },
            dropOffNonAirportLocation = dropOffLocation.getItemBy(CarLocationId.DROP_OFF_NON_AIRPORT_LOCATION_ID.id)?.items.orEmpty().map { it.toOptionFilter() }
        )
    }
}
