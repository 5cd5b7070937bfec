/*
 * Turns the difference between two car search filter states into tracking events.
 * processCarsFilterChange asks one helper per filter group for its changes, comparing the previous
 * state (null is treated as having no filters) against the new one. It sends everything collected
 * in one trackCarsFilterChanges call, or sends nothing if no group changed. Option lists go
 * through splitOptionFilterList from the base class and may collapse into a single "none" or "all"
 * event. Toggles give SELECT or UNSELECT, counts give INCREMENT or DECREMENT, and prices give a
 * min,max pair whose context comes from ApplicationSettings read through Koin.
 */
package com.pelratra.android.elvavo.filtertracking

import app.settings.ApplicationSettings
import com.pelratra.android.search.cars.filter.CarFilterData
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.RangeFilter
import explore.search.FilterTracking
import explore.search.FilterTracking.FilterAction
import explore.search.FilterTracking.CarsFilterChange as FilterChange
import explore.search.FilterTracking.FilterKind
import explore.search.FilterTracking.LocationType
import explore.search.FilterTracking.CarsPriceMode as PriceBasis
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * KoinComponent is used only by the get call in processPriceChanges; the tracker is the only place
 * events leave this class.
 */
internal class CarFilterChangeTracker(
    private val tracker: FilterTracking,
) : BaseFilterChangeTracker(), KoinComponent {

    /**
     * The prefixes are stripped from location values before reporting, the context strings tag
     * location events, and the remaining constants are sent as the event value for car sharing and
     * known-fee toggles.
     */
    companion object {
        private const val VALUE_PREFIX_AIRPORT = "AT_AIRPORT_"
        private const val VALUE_PREFIX_NON_AIRPORT = "NON_AIRPORT_"

        private const val VALUE_CARS_CAR_SHARING = "p2p"

        private const val VALUE_CARS_YOUNG_DRIVER_FEE = "young-driver-fee"
        private const val VALUE_CARS_SENIOR_DRIVER_FEE = "senior-driver-fee"
        private const val VALUE_CARS_ONE_WAY_FEE = "one-way-fee"
        private const val VALUE_CARS_OUT_OF_HOURS_FEE = "out-of-hours-fee"

        private const val CONTEXT_AIRPORT = "airport"
        private const val CONTEXT_NON_AIRPORT = "nonairport"
    }

    /**
     * Events appear in the list in the order the groups are processed here, and searchId is passed
     * to the tracker unchanged.
     */
    fun processCarsFilterChange(previousState: CarFilterData?, newState: CarFilterData, searchId: String) {
        val filterChanges: MutableList<FilterChange> = ArrayList()
        filterChanges.addAll(processLocationChanges(previousState, newState))
        filterChanges.addAll(processAgencyChanges(previousState, newState))
        filterChanges.addAll(processTypeChanges(previousState, newState))
        filterChanges.addAll(processFeatureChanges(previousState, newState))
        filterChanges.addAll(processPolicyChanges(previousState, newState))
        filterChanges.addAll(processEcoFriendlyChanges(previousState, newState))
        filterChanges.addAll(processSiteChanges(previousState, newState))

        // The single-change helpers return null when their filter did not change, so only real
        // changes are added.
        processCarSharingChanges(previousState, newState)?.also { filterChanges.add(it) }
        processPassengerChanges(previousState, newState)?.also { filterChanges.add(it) }
        processBagChanges(previousState, newState)?.also { filterChanges.add(it) }
        processPriceChanges(previousState, newState)?.also { filterChanges.add(it) }
        filterChanges.addAll(processFeeChanges(previousState, newState))

        // An empty list means nothing changed, and in that case no tracking call is made.
        if (filterChanges.isNotEmpty()) {
            tracker.trackCarsFilterChanges(searchId, filterChanges)
        }
    }

    /**
     * Compares pickup and dropoff locations, each split into airport and non-airport options, and
     * returns per-location events, one summary event, or nothing.
     */
    private fun processLocationChanges(previousState: CarFilterData?, newState: CarFilterData): List<FilterChange> {
        // We need to first assemble the filters from the previous state so we can detect which ones have changed.
        val previousPickUpAirport = (previousState?.pickUpAirport ?: emptyList()).associateBy { it.value ?: "" }
        // associateBy keeps the last filter for a repeated value and keys a null value as the
        // empty string; the same holds for every map built here.
        val previousDropOffAirport = (previousState?.dropOffAirport ?: emptyList()).associateBy { it.value ?: "" }
        val previousPickUpNonAirport = (previousState?.pickUpNonAirport ?: emptyList()).associateBy { it.value ?: "" }
        val previousDropOffNonAirport = (previousState?.dropOffNonAirport ?: emptyList()).associateBy { it.value ?: "" }

        // Next, we get the new values.
        val newPickUpAirport = (newState.pickUpAirport ?: emptyList()).associateBy { it.value ?: "" }
        val newDropOffAirport = (newState.dropOffAirport ?: emptyList()).associateBy { it.value ?: "" }
        val newPickUpNonAirport = (newState.pickUpNonAirport ?: emptyList()).associateBy { it.value ?: "" }
        val newDropOffNonAirport = (newState.dropOffNonAirport ?: emptyList()).associateBy { it.value ?: "" }

        // When pickup and dropoff of the new state match, a single location field is used.
        val pickUpAndDropOffDiffer = newPickUpAirport.keys != newDropOffAirport.keys ||
                newPickUpNonAirport.keys != newDropOffNonAirport.keys

        // Dropoff options count only when they differ from pickup. Example: two pickup airport
        // keys and one non-airport key, with identical dropoff keys, give 3; if dropoff instead
        // had a different single airport key, the total would be 2 + 1 + 1 = 4.
        val newTotalFilters = newPickUpAirport.size + newPickUpNonAirport.size +
                ((newDropOffAirport.size + newDropOffNonAirport.size).takeIf { pickUpAndDropOffDiffer } ?: 0)

        // No new location options means no events, even if the previous state had some.
        if (newTotalFilters == 0) {
            return listOf()
        }

        // These lists are filled by splitOptionFilterList below; the dropoff pair stays empty when
        // pickup and dropoff match, so it adds nothing to the totals or the result.
        val disabledPickUpAirportFilters = arrayListOf<OptionFilter>()
        val enabledPickUpAirportFilters = arrayListOf<OptionFilter>()
        val disabledDropOffAirportFilters = arrayListOf<OptionFilter>()
        val enabledDropOffAirportFilters = arrayListOf<OptionFilter>()
        val disabledPickUpNonAirportFilters = arrayListOf<OptionFilter>()
        val enabledPickUpNonAirportFilters = arrayListOf<OptionFilter>()
        val disabledDropOffNonAirportFilters = arrayListOf<OptionFilter>()
        val enabledDropOffNonAirportFilters = arrayListOf<OptionFilter>()

        splitOptionFilterList(disabledPickUpAirportFilters, enabledPickUpAirportFilters, previousPickUpAirport, newPickUpAirport)
        // Skipping the dropoff split when the keys match makes a shared location be reported once,
        // under pickup.
        if (pickUpAndDropOffDiffer) {
            splitOptionFilterList(disabledDropOffAirportFilters, enabledDropOffAirportFilters, previousDropOffAirport, newDropOffAirport)
        }

        splitOptionFilterList(disabledPickUpNonAirportFilters, enabledPickUpNonAirportFilters, previousPickUpNonAirport, newPickUpNonAirport)
        if (pickUpAndDropOffDiffer) {
            splitOptionFilterList(disabledDropOffNonAirportFilters, enabledDropOffNonAirportFilters, previousDropOffNonAirport, newDropOffNonAirport)
        }

        // Both totals span all four lists, so the summary checks below treat airport, non-airport,
        // pickup and dropoff as one group.
        val enabledTotalFilters = enabledPickUpAirportFilters.size +
                enabledDropOffAirportFilters.size +
                enabledPickUpNonAirportFilters.size +
                enabledDropOffNonAirportFilters.size
        val disabledTotalFilters = disabledPickUpAirportFilters.size +
                disabledDropOffAirportFilters.size +
                disabledPickUpNonAirportFilters.size +
                disabledDropOffNonAirportFilters.size

        // Several changes with nothing left in the disabled lists are reported as a single "none".
        if (disabledTotalFilters == 0 && enabledTotalFilters > 1) {
            // Example: three enabled entries and zero disabled ones give this one "none" event
            // instead of three separate events.
            return listOf(FilterChange(FilterKind.LOCATION, "none"))
        }

        // Several changes with every location in the disabled lists are reported as a single "all".
        if (disabledTotalFilters == newTotalFilters && enabledTotalFilters > 1) {
            // Example: newTotalFilters 4, four disabled entries and two enabled ones give one
            // "all" event. A single change never collapses, because both checks require more than
            // one enabled entry.
            return listOf(FilterChange(FilterKind.LOCATION, "all"))
        }

        // Zero enabled entries give an empty list even when some entries were disabled.
        return if (enabledTotalFilters > 0) {
            val result = ArrayList<FilterChange>()
            // When pickup and dropoff differ, each change says which one it applies to.
            enabledPickUpAirportFilters.mapTo(result) {
                // The location type is null when pickup and dropoff match, because the event then
                // stands for both.
                FilterChange(FilterKind.LOCATION, getLocationValue(it), it.toFilterAction(), CONTEXT_AIRPORT, if (pickUpAndDropOffDiffer) LocationType.PICKUP else null)
            }
            enabledDropOffAirportFilters.mapTo(result) {
                FilterChange(FilterKind.LOCATION, getLocationValue(it), it.toFilterAction(), CONTEXT_AIRPORT, if (pickUpAndDropOffDiffer) LocationType.DROP_OFF else null)
            }
            enabledPickUpNonAirportFilters.mapTo(result) {
                FilterChange(FilterKind.LOCATION, getLocationValue(it), it.toFilterAction(), CONTEXT_NON_AIRPORT, if (pickUpAndDropOffDiffer) LocationType.PICKUP else null)
            }
            enabledDropOffNonAirportFilters.mapTo(result) {
                FilterChange(FilterKind.LOCATION, getLocationValue(it), it.toFilterAction(), CONTEXT_NON_AIRPORT, if (pickUpAndDropOffDiffer) LocationType.DROP_OFF else null)
            }
        } else {
            listOf()
        }
    }

    /**
     * Strips a known prefix, so "AT_AIRPORT_ABC" and "NON_AIRPORT_ABC" both report "ABC". Other
     * values pass through as they are, and a null value gives "".
     */
    private fun getLocationValue(filter: OptionFilter): String {
        val value = filter.value ?: ""
        return when {
            value.startsWith(VALUE_PREFIX_AIRPORT) -> filter.value!!.substring(VALUE_PREFIX_AIRPORT.length)
            (filter.value ?: "").startsWith(VALUE_PREFIX_NON_AIRPORT) -> filter.value!!.substring(VALUE_PREFIX_NON_AIRPORT.length)
            else -> filter.value ?: ""
        }
    }

    /**
     * Agency and site values are reported as stored, while type, feature, policy and eco-friendly
     * values are lowercased by their mapping.
     */
    private fun processAgencyChanges(previousState: CarFilterData?, newState: CarFilterData) =
        processOptionListChanges(previousState?.agency, newState.agency, FilterKind.AGENCY)

    private fun processTypeChanges(previousState: CarFilterData?, newState: CarFilterData) =
        processOptionListChanges(previousState?.carClass, newState.carClass, FilterKind.TYPE) { it?.lowercase() ?: "" }

    private fun processFeatureChanges(previousState: CarFilterData?, newState: CarFilterData) =
        processOptionListChanges(previousState?.features, newState.features, FilterKind.OPTIONS) { it?.lowercase() ?: "" }

    private fun processPolicyChanges(previousState: CarFilterData?, newState: CarFilterData) =
        processOptionListChanges(previousState?.policies, newState.policies, FilterKind.POLICIES) { it?.lowercase() ?: "" }

    private fun processEcoFriendlyChanges(previousState: CarFilterData?, newState: CarFilterData) =
        processOptionListChanges(previousState?.ecoFriendly, newState.ecoFriendly, FilterKind.ECO_FRIENDLY) { it?.lowercase() ?: "" }

    private fun processSiteChanges(previousState: CarFilterData?, newState: CarFilterData): List<FilterChange> {
        return processOptionListChanges(previousState?.sites, newState.sites, FilterKind.PROVIDER)
    }

    /**
     * Shared logic for plain option lists, following the same none, all or per-option rules as the
     * location method but for a single list.
     */
    private fun processOptionListChanges(
        previousFilters: List<OptionFilter>?,
        newFilters: List<OptionFilter>?,
        filterName: FilterKind,
        valueMapping: (String?) -> String = { it ?: "" },
    ): List<FilterChange> {
        // Keys use the raw value; valueMapping changes only the reported value, so options
        // differing only in case stay distinct here.
        val disabledPreviousFiltersMap = (previousFilters ?: emptyList()).associateBy { it.value ?: "" }
        val newFiltersMap = (newFilters ?: emptyList()).associateBy { it.value ?: "" }

        // An empty or null new list returns no events, even when options existed before.
        if (newFiltersMap.isEmpty()) {
            return listOf()
        }

        val disabledFilters = arrayListOf<OptionFilter>()
        val newFilterList = arrayListOf<OptionFilter>()
        // splitOptionFilterList fills both lists from the previous and new maps.
        splitOptionFilterList(disabledFilters, newFilterList, disabledPreviousFiltersMap, newFiltersMap)

        // Several changes with nothing left in the disabled list are reported as a single "none".
        if (disabledFilters.isEmpty() && newFilterList.size > 1) {
            return listOf(FilterChange(filterName, "none"))
        }

        // Several changes with every option in the disabled list are reported as a single "all".
        return if (disabledFilters.size == newFiltersMap.size && newFilterList.size > 1) {
            listOf(FilterChange(filterName, "all"))
        } else if (newFilterList.isNotEmpty()) {
            // Each remaining entry becomes its own event, with the mapped value and the action
            // from toFilterAction.
            newFilterList.map { FilterChange(filterName, valueMapping.invoke(it.value), it.toFilterAction()) }
        } else {
            listOf()
        }
    }

    /**
     * A missing car-sharing filter on either side counts as unselected.
     */
    private fun processCarSharingChanges(previousState: CarFilterData?, newState: CarFilterData?) =
        carSharingFilterChange(previousState?.carSharing, newState?.carSharing, VALUE_CARS_CAR_SHARING)

    private fun processPassengerChanges(previousState: CarFilterData?, newState: CarFilterData) =
        processIncrementDecrementChanges(previousState?.passengers, newState.passengers, FilterKind.PASSENGERS)

    private fun processBagChanges(previousState: CarFilterData?, newState: CarFilterData) =
        processIncrementDecrementChanges(previousState?.bags, newState.bags, FilterKind.BAGS)

    /**
     * Reports the selected price range as a single event whenever either selected index moved;
     * both indices default to 0 when prices are absent.
     */
    private fun processPriceChanges(previousState: CarFilterData?, newState: CarFilterData): FilterChange? {
        val previousMinValue = previousState?.prices?.selectedMinimum ?: 0
        val previousMaxValue = previousState?.prices?.selectedMaximum ?: 0
        val currentMinValue = newState.prices?.selectedMinimum ?: 0
        val currentMaxValue = newState.prices?.selectedMaximum ?: 0
        if (previousMinValue != currentMinValue || previousMaxValue != currentMaxValue) {
            // Settings are read only once a change has been found, so an unchanged price range
            // never reaches Koin.
            val priceBasisPreference = get<ApplicationSettings>()
            // Only the exact option string "DAILY_TAXES" selects per-day pricing; any other value,
            // including null, selects the total price basis.
            val priceBasis = if (priceBasisPreference.selectedCarsPriceOption == "DAILY_TAXES") {
                PriceBasis.PER_DAY_PLUS_TAXES.trackingKey
            } else {
                PriceBasis.TOTAL_PLUS_TAXES.trackingKey
            }
            val prices = newState.prices?.values?.toList() ?: emptyList()
            // The selected minimum and maximum are indices into the new values. Example: values
            // [10, 20, 30, 40] with indices 1 and 3 give the event value "20,40". An index past
            // the end gives null from getOrNull.
            val min = prices.getOrNull(currentMinValue)
            val max = prices.getOrNull(currentMaxValue)
            return ("$min,$max").run {
                FilterChange(FilterKind.PRICE, this, context = priceBasis)
            }
        }
        return null
    }

    /**
     * The four fee toggles are checked independently, each adding at most one KNOWN_FEES event, in
     * young, senior, one-way and out-of-hours order.
     */
    private fun processFeeChanges(previousState: CarFilterData?, newState: CarFilterData?): List<FilterChange> {
        val feesChanges = arrayListOf<FilterChange>()
        processKnownFeesFilterChange(previousState?.youngDriverFee, newState?.youngDriverFee, VALUE_CARS_YOUNG_DRIVER_FEE)?.let {
            feesChanges.add(it)
        }
        processKnownFeesFilterChange(previousState?.seniorDriverFee, newState?.seniorDriverFee, VALUE_CARS_SENIOR_DRIVER_FEE)?.let {
            feesChanges.add(it)
        }
        processKnownFeesFilterChange(previousState?.oneWayFee, newState?.oneWayFee, VALUE_CARS_ONE_WAY_FEE)?.let {
            feesChanges.add(it)
        }
        processKnownFeesFilterChange(previousState?.afterHoursFee, newState?.afterHoursFee, VALUE_CARS_OUT_OF_HOURS_FEE)?.let {
            feesChanges.add(it)
        }
        return feesChanges
    }

    /**
     * Used for passengers and bags; a null filter counts as minimum and maximum 0.
     */
    private fun processIncrementDecrementChanges(
        previousIncrementFilter: RangeFilter?,
        newIncrementFilter: RangeFilter?,
        filterName: FilterKind,
    ): FilterChange? {
        val previousMinValue = previousIncrementFilter?.selectedMinimum ?: 0
        val previousMaxValue = previousIncrementFilter?.selectedMaximum ?: 0
        val currentMinValue = newIncrementFilter?.selectedMinimum ?: 0
        val currentMaxValue = newIncrementFilter?.selectedMaximum ?: 0
        if (previousMinValue != currentMinValue || previousMaxValue != currentMaxValue) {
            // Only a rise in the minimum is INCREMENT. Any other change, including one where only
            // the maximum moved, is reported as DECREMENT. Example: minimum 1 to 2 gives
            // INCREMENT.
            val action = if (previousMinValue < currentMinValue) FilterAction.INCREMENT else FilterAction.DECREMENT
            val values = newIncrementFilter?.values?.toList() ?: emptyList()
            // The reported value is the entry at the new minimum index, as text; an index outside
            // the values gives "".
            val value = values.getOrNull(currentMinValue)?.toString() ?: ""
            return FilterChange(filterName, value, action)
        }
        return null
    }

    /**
     * Reports a change only when the selected flag flips, with SELECT when it is now on and
     * UNSELECT when it is now off.
     */
    private fun carSharingFilterChange(
        previousFilter: CategoryFilter?,
        newFilter: CategoryFilter?,
        filterValue: String,
    ): FilterChange? {
        val previousSelected = previousFilter?.isSelected ?: false
        val newSelected = newFilter?.isSelected ?: false
        if (previousSelected != newSelected) {
            return FilterChange(FilterKind.CAR_SHARING, filterValue, if (newSelected) FilterAction.SELECT else FilterAction.UNSELECT)
        }
        return null
    }

    /**
     * Same flip test as car sharing, but tagged KNOWN_FEES with the given fee value.
     */
    private fun processKnownFeesFilterChange(previousFilter: CategoryFilter?, newFilter: CategoryFilter?, filterValue: String): FilterChange? {
        val previousSelected = previousFilter?.isSelected ?: false
        val newSelected = newFilter?.isSelected ?: false
        if (previousSelected != newSelected) {
            return FilterChange(FilterKind.KNOWN_FEES, filterValue, if (newSelected) FilterAction.SELECT else FilterAction.UNSELECT)
        }
        return null
    }
}
