/*
 * Resolves each filter selection to a CarFilterType and hands it, with the matching part of
 * CarFilterData, to callbacks supplied by the caller. carFilterType looks up the selection's
 * filterName. Group keys for pickup, drop-off and fees are then narrowed to one concrete sub-type
 * by checking which sub-filter holds the selected value. applyFilterSelection sends option lists,
 * range filters and category filters to three separate callbacks. isFilterSelectable checks price
 * range changes against the known price values, and isFilterSelectionSelected either asks a
 * callback or reads a category's isSelected flag. The handler keeps no state between calls.
 */
package com.pelratra.android.elvavo.model.car

import analytics.FilterAction
import com.pelratra.android.search.cars.filter.CarFilterData
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.search.filters.model.filterselection.FilterSelection
import app.extensions.falseIfNull

class CarFilterSelectionHandler2: CarFilterSelectionHandler {

    /**
     * Compares the category's label, not a value, ignoring case. Under Kotlin's nullable
     * String.equals, a null filter or label gives true only when selectedValue is also null.
     */
    private fun isSelectedValuePresent(filter: CategoryFilter?, selection: FilterSelection): Boolean =
        filter?.label.equals(selection.selectedValue, ignoreCase = true)

    /**
     * Matches when any option's value equals the selected value, ignoring case. Options with a
     * null value never match.
     */
    private fun isSelectedValuePresent(filters:List<OptionFilter>, selection: FilterSelection):Boolean {
        if (filters.isEmpty()) return false
        return filters.any { it.value?.equals(selection.selectedValue, true) == true }
    }

    /**
     * Returns null when the selection has no filterName or the key matches no entry. A group entry
     * is replaced by its resolved sub-type, or by null if that resolution fails. So callers never
     * receive a group type.
     */
    private fun carFilterType(
        selection: FilterSelection,
        carFilterData: CarFilterData
    ): CarFilterType? {

        // Either key form resolves, e.g. "carAgency" and "agency" both give AGENCY.
        val filterType = CarFilterType.fromFilterKey(selection.filterName ?: return null)
        return if (filterType?.isGroupFilter == true) {
            getSubFilterType(filterType, carFilterData, selection)
        } else {
            filterType
        }
    }

    /**
     * Checks run in a fixed order and the first hit wins: non-airport before airport, and fees in
     * the order after-hours, one-way, young driver, senior driver. A value present in both pickup
     * lists therefore resolves to PICKUP_NON_AIRPORT. For example, IRIS_PICKUP_LOCATION with a
     * value found only in pickUpAirport gives PICKUP_AIRPORT.
     */
    private fun getSubFilterType(
        filterType: CarFilterType,
        carFilterData: CarFilterData,
        selection: FilterSelection
    ): CarFilterType? {

        // Check pickup location subfilter types
        if (filterType == CarFilterType.IRIS_PICKUP_LOCATION) {
            // A missing list counts as empty, so it cannot match and the next check runs.
            val pickupLocation = carFilterData.pickUpNonAirport ?: emptyList()

            if (isSelectedValuePresent(pickupLocation, selection)) {
                return CarFilterType.PICKUP_NON_AIRPORT
            }
        }

        if (filterType == CarFilterType.IRIS_PICKUP_LOCATION) {
            val pickupLocation = carFilterData.pickUpAirport ?: emptyList()

            if (isSelectedValuePresent(pickupLocation, selection)) {
                return CarFilterType.PICKUP_AIRPORT
            }
        }

        // Check drop off location subfilter types
        if (filterType == CarFilterType.IRIS_DROP_OFF_LOCATION) {
            val dropOffLocation = carFilterData.dropOffNonAirport ?: emptyList()

            if (isSelectedValuePresent(dropOffLocation, selection)) {
                return CarFilterType.DROP_OFF_NON_AIRPORT
            }
        }

        if (filterType == CarFilterType.IRIS_DROP_OFF_LOCATION) {
            val dropOffLocation = carFilterData.dropOffAirport ?: emptyList()

            if (isSelectedValuePresent(dropOffLocation, selection)) {
                return CarFilterType.DROP_OFF_AIRPORT
            }
        }

        // Check car fee subfilter types
        if (filterType == CarFilterType.IRIS_CAR_FEES) {

            // Fee categories are matched against the category label through the CategoryFilter
            // overload.
            if (isSelectedValuePresent(carFilterData.afterHoursFee, selection)) {
                return CarFilterType.EXTRA_FEE_FOR_AFTER_HOURS
            }
        }

        if (filterType == CarFilterType.IRIS_CAR_FEES) {
            if (isSelectedValuePresent(carFilterData.oneWayFee, selection)) {
                return CarFilterType.EXTRA_FEE_FOR_ONE_WAY
            }
        }

        if (filterType == CarFilterType.IRIS_CAR_FEES) {
            if (isSelectedValuePresent(carFilterData.youngDriverFee, selection)) {
                return CarFilterType.EXTRA_FEE_FOR_YOUNG_DRIVER
            }
        }

        if (filterType == CarFilterType.IRIS_CAR_FEES) {

            if (isSelectedValuePresent(carFilterData.seniorDriverFee, selection)) {
                return CarFilterType.EXTRA_FEE_FOR_SENIOR_DRIVER
            }
        }
        // Reached when no sub-filter holds the value, or when filterType is not one of the three
        // group entries.
        return null
    }

    /**
     * Processes selections in list order, passing select and reset through unchanged to every
     * callback. Selections that resolve to no type cause no callback at all.
     */
    override fun applyFilterSelection(
        carFilterData: CarFilterData,
        selections: List<FilterSelection>,
        select: Boolean,
        reset: Boolean,
        optionFilterCallback: (FilterSelection, Boolean, Boolean, List<OptionFilter>) -> Unit,
        rangeFilterCallback: (FilterSelection, Boolean, Boolean, RangeFilter?, Boolean) -> Unit,
        categoryFilterCallback: (Boolean, Boolean, CategoryFilter?) -> Unit,
    ) {
        // Each flag is true only for the first selection of its range type in this batch and then
        // drops to false. For example, a min and a max PRICE selection in one list reach
        // rangeFilterCallback with true and then false.
        var isPriceSelected = true
        var isBagSelected = true
        var isPassengerSelected = true

        for (selection in selections) {
            // A group key whose value matches no sub-filter resolves to null here and is
            // skipped below.
            when (carFilterType(selection, carFilterData)) {
                // Option callbacks receive the whole option list for the resolved type, with a
                // null list replaced by an empty one.
                CarFilterType.PICKUP_NON_AIRPORT -> optionFilterCallback.invoke(
                    selection,
                    select,
                    reset,
                    carFilterData.pickUpNonAirport ?: emptyList()
                )

                CarFilterType.PICKUP_AIRPORT -> optionFilterCallback.invoke(
                    selection,
                    select,
                    reset,
                    carFilterData.pickUpAirport ?: emptyList()
                )

                CarFilterType.DROP_OFF_NON_AIRPORT -> optionFilterCallback.invoke(
                    selection,
                    select,
                    reset,
                    carFilterData.dropOffNonAirport ?: emptyList()
                )

                CarFilterType.DROP_OFF_AIRPORT -> optionFilterCallback.invoke(
                    selection,
                    select,
                    reset,
                    carFilterData.dropOffAirport ?: emptyList()
                )

                CarFilterType.AGENCY -> optionFilterCallback.invoke(
                    selection,
                    select,
                    reset,
                    carFilterData.agency ?: emptyList()
                )

                // carClass is passed as is, with no empty-list fallback, and features is handled
                // the same way below.
                CarFilterType.CAR_CLASS -> optionFilterCallback.invoke(
                    selection,
                    select,
                    reset,
                    carFilterData.carClass
                )

                CarFilterType.ECO_FRIENDLY -> optionFilterCallback.invoke(
                    selection,
                    select,
                    reset,
                    carFilterData.ecoFriendly ?: emptyList()
                )

                CarFilterType.FEATURE -> optionFilterCallback.invoke(
                    selection,
                    select,
                    reset,
                    carFilterData.features
                )

                CarFilterType.PRICE -> {
                    rangeFilterCallback.invoke(
                        selection, select,
                        reset,
                        carFilterData.prices,
                        isPriceSelected
                    )
                    // Cleared after the call, so later PRICE selections in this batch are told
                    // they are not the first.
                    isPriceSelected = false
                }

                CarFilterType.POLICIES -> optionFilterCallback.invoke(
                    selection,
                    select,
                    reset,
                    carFilterData.policies ?: emptyList()
                )

                CarFilterType.SHUTTLE -> optionFilterCallback.invoke(
                    selection,
                    select,
                    reset,
                    carFilterData.shuttle ?: emptyList()
                )

                CarFilterType.BAG_COUNT -> {
                    rangeFilterCallback.invoke(
                        selection,
                        select,
                        reset,
                        carFilterData.bags,
                        isBagSelected
                    )
                    isBagSelected = false
                }

                CarFilterType.PASSENGER_COUNT -> {
                    rangeFilterCallback.invoke(
                        selection,
                        select,
                        reset,
                        carFilterData.passengers,
                        isPassengerSelected
                    )
                    isPassengerSelected = false
                }

                CarFilterType.BOOKING_SITE -> optionFilterCallback.invoke(
                    selection,
                    select,
                    reset,
                    carFilterData.sites ?: emptyList()
                )

                // Category callbacks get neither the selection nor its value, only select, reset
                // and the category, which may be null.
                CarFilterType.EXTRA_FEE_FOR_YOUNG_DRIVER -> categoryFilterCallback.invoke(
                    select,
                    reset,
                    carFilterData.youngDriverFee
                )

                CarFilterType.EXTRA_FEE_FOR_ONE_WAY -> categoryFilterCallback.invoke(
                    select,
                    reset,
                    carFilterData.oneWayFee
                )

                CarFilterType.EXTRA_FEE_FOR_SENIOR_DRIVER -> categoryFilterCallback.invoke(
                    select,
                    reset,
                    carFilterData.seniorDriverFee
                )

                CarFilterType.EXTRA_FEE_FOR_AFTER_HOURS -> categoryFilterCallback.invoke(
                    select,
                    reset,
                    carFilterData.afterHoursFee
                )

                // CAR_SHARING is not reached through a group key and resolves only from its own
                // filter key.
                CarFilterType.CAR_SHARING -> categoryFilterCallback.invoke(
                    select,
                    reset,
                    carFilterData.carSharing
                )

                // An unresolved filter type is skipped and the remaining selections are still processed
                else -> continue
            }
        }
    }

    /**
     * Only PRICE selections can be rejected. Every other type, including selections that resolve
     * to null, is selectable.
     */
    override fun isFilterSelectable(
        carFilterData: CarFilterData,
        selection: FilterSelection
    ): Boolean {
        val filterType = carFilterType(selection, carFilterData)

        if (filterType == CarFilterType.PRICE) {
            return hasMatchingPriceValue(selection.action, selection.selectedValue, carFilterData.prices)
        }

        return true
    }

    /**
     * Only minimum or maximum range changes are checked; any other action, including null, passes.
     * The value must parse as an Int found in prices.values. For example, "150" passes when values
     * contain 150, while "150.5", a null value or null prices fail.
     */
    private fun hasMatchingPriceValue(action: FilterAction?, value: String?, prices: RangeFilter?): Boolean =
        if (action == FilterAction.MAXIMUM_CHANGED_IN_RANGE || action == FilterAction.MINIMUM_CHANGED_IN_RANGE) {
            val integer = value?.toIntOrNull()
            integer != null && prices?.values?.contains(integer) == true
        } else {
            true
        }

    /**
     * Option and range types are answered by the callbacks. Fee and car-sharing types read
     * isSelected straight from the category and ignore the selection's action and value.
     * Unresolved types return false.
     */
    override fun isFilterSelectionSelected(
        carFilterData: CarFilterData,
        selection: FilterSelection,
        optionFilterCallback: (FilterAction?, String?, List<OptionFilter>) -> Boolean,
        rangeFilterCallback: (FilterAction?, String?, RangeFilter?) -> Boolean
    ): Boolean = when (carFilterType(selection, carFilterData)) {
        CarFilterType.PICKUP_NON_AIRPORT -> optionFilterCallback.invoke(selection.action, selection.selectedValue, carFilterData.pickUpNonAirport ?: emptyList())

        CarFilterType.PICKUP_AIRPORT -> optionFilterCallback.invoke(selection.action, selection.selectedValue, carFilterData.pickUpAirport ?: emptyList())

        CarFilterType.DROP_OFF_NON_AIRPORT -> optionFilterCallback.invoke(selection.action, selection.selectedValue, carFilterData.dropOffNonAirport ?: emptyList())

        CarFilterType.DROP_OFF_AIRPORT -> optionFilterCallback.invoke(selection.action, selection.selectedValue, carFilterData.dropOffAirport ?: emptyList())

        CarFilterType.AGENCY -> optionFilterCallback.invoke(selection.action, selection.selectedValue, carFilterData.agency ?: emptyList())

        CarFilterType.CAR_CLASS -> optionFilterCallback.invoke(selection.action, selection.selectedValue, carFilterData.carClass)

        CarFilterType.ECO_FRIENDLY -> optionFilterCallback.invoke(selection.action, selection.selectedValue, carFilterData.ecoFriendly ?: emptyList())

        CarFilterType.FEATURE -> optionFilterCallback.invoke(selection.action, selection.selectedValue, carFilterData.features)

        // Price, bag and passenger types all go to rangeFilterCallback with their own RangeFilter,
        // which may be null.
        CarFilterType.PRICE -> rangeFilterCallback.invoke(selection.action, selection.selectedValue, carFilterData.prices)

        CarFilterType.POLICIES -> optionFilterCallback.invoke(selection.action, selection.selectedValue, carFilterData.policies ?: emptyList())

        CarFilterType.SHUTTLE -> optionFilterCallback.invoke(selection.action, selection.selectedValue, carFilterData.shuttle ?: emptyList())

        CarFilterType.BAG_COUNT -> rangeFilterCallback.invoke(selection.action, selection.selectedValue, carFilterData.bags)

        CarFilterType.PASSENGER_COUNT -> rangeFilterCallback.invoke(selection.action, selection.selectedValue, carFilterData.passengers)

        CarFilterType.BOOKING_SITE -> optionFilterCallback.invoke(selection.action, selection.selectedValue, carFilterData.sites ?: emptyList())

        CarFilterType.EXTRA_FEE_FOR_YOUNG_DRIVER -> carFilterData.youngDriverFee?.isSelected.falseIfNull()

        CarFilterType.EXTRA_FEE_FOR_ONE_WAY -> carFilterData.oneWayFee?.isSelected.falseIfNull()

        CarFilterType.EXTRA_FEE_FOR_SENIOR_DRIVER -> carFilterData.seniorDriverFee?.isSelected.falseIfNull()

        CarFilterType.EXTRA_FEE_FOR_AFTER_HOURS -> carFilterData.afterHoursFee?.isSelected.falseIfNull()

        CarFilterType.CAR_SHARING -> carFilterData.carSharing?.isSelected.falseIfNull()

        else -> false
    }
}
