/*
 * Declares the full filter state of a car search. Each filter group is exposed read-only as an
 * option list, a price or numeric range, or a category filter, and changes go through apply,
 * mergeFrom, adjustYourFilters and the reset methods. Because it extends Parcelable, every
 * implementation must parcel all of this state, including the mutable lastChangeSource.
 * FilterSelection lists link the two directions: apply takes them in, and
 * generateFilterSelectionsFrom builds them from an older snapshot, a search id and a source.
 */
package com.pelratra.android.search.cars.filter

import android.os.Parcelable
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.PriceRangeFilter
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.search.filters.model.filterselection.FilterSelection
import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry
import com.pelratra.android.search.filters.model.FilterSource as FilterSelectionSource
import searchfilters.SearchFilterData

interface CarFilterData : Parcelable, SearchFilterData {
    val sites: List<OptionFilter>
    val prices: PriceRangeFilter
    val carClass: List<OptionFilter>
    val agency: List<OptionFilter>
    val bags: RangeFilter
    val passengers: RangeFilter
    val seniorDriverFee: CategoryFilter
    val youngDriverFee: CategoryFilter
    val oneWayFee: CategoryFilter
    val afterHoursFee: CategoryFilter
    val ecoFriendly: List<OptionFilter>
    val carSharing: CategoryFilter
    val pickUpAirport: List<OptionFilter>
    val pickUpNonAirport: List<OptionFilter>
    val dropOffAirport: List<OptionFilter>
    val dropOffNonAirport: List<OptionFilter>
    val shuttle: List<OptionFilter>
    val policies: List<OptionFilter>
    val features: List<OptionFilter>

    /**
     * This is the only var in the interface, so outside code can reassign it to record which
     * FilterSource caused the latest change.
     */
    var lastChangeSource: FilterSource

    fun apply(filterSelections: List<FilterSelection>, apply: Boolean, trimChecked: Boolean)

    /**
     * The baseline is nullable, so implementations must give an answer even when there is no
     * initial snapshot.
     */
    fun isStateChangedFrom(initialFilterData: CarFilterData?): Boolean
    fun mergeFrom(filterDataToMergeFrom: CarFilterData): Boolean
    fun adjustYourFilters(newYourFiltersEntries: List<StreamingPollYourFiltersEntry>)

    val settings: CarFilterDataSettings

    fun reset()
    fun resetPrices()
    fun resetCarClass()
    fun resetAgency()
    fun resetSites()
    fun resetBags()
    fun resetPassengers()
    /**
     * A single call clears all four fee filters; there is no reset for one fee alone.
     */
    fun resetFees()
    fun resetEcoFriendly()
    fun resetCarSharing()
    fun resetLocation()
    fun resetShuttle()
    fun resetPolicies()
    fun resetFeatures()

    /**
     * FilterSelectionSource is only an import alias of FilterSource, so both names refer to the
     * same type.
     */
    fun generateFilterSelectionsFrom(oldFilterData: CarFilterData, searchId: String, filterSelectionSource: FilterSelectionSource): List<FilterSelection>
}
