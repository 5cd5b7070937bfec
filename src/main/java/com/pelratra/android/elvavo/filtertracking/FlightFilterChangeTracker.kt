/*
 * Compares a previous and a new snapshot of flight filter data and sends the differences to
 * FilterTracking as a list of filter-change events for one search id. processFlightsFilterChange
 * is the only public entry point. It runs one comparer per filter group, joins their results in a
 * fixed order, and makes at most one tracking call. Option lists are matched by option value, and
 * a bulk change is collapsed into a single "all" or "none" entry. Range filters compare selected
 * indices and report the values found at those indices. A null previous state is compared as if
 * every field in it were absent.
 */
package com.pelratra.android.elvavo.filtertracking

import com.pelratra.android.core.util.CanonicalDateFormats
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import app.settings.ApplicationSettings
import explore.search.FilterTracking
import explore.search.FilterTracking.FilterAction
import explore.search.FilterTracking.FlightsFilterChange as FilterChange
import explore.search.FilterTracking.FilterType
import explore.search.FilterTracking.FlightsPriceMode as PriceDisplayType

/**
 * Has no mutable fields, so calls are independent of each other. The settings object is read only
 * to choose the price display context.
 */
class FlightFilterChangeTracker(
    private val tracker: FilterTracking,
    private val applicationSettings: ApplicationSettings
) : BaseFilterChangeTracker() {
    /**
     * Returns true when any change is an "all" or "none" summary, the entries
     * processOptionListChanges emits in place of per-option entries. A null list gives false. The
     * result decides which airport group wins and whether the multiple-airlines flag is logged.
     */
    private fun areAllFilterOptionsChanged(filters: List<FilterChange>?): Boolean {
        filters?.let {
            it.forEach { change ->
                if (change.value == "all" || change.value == "none") return true
            }
        }
        return false
    }

    /**
     * Rewrites a cabin option's value before comparison. Null or empty becomes "m", any value
     * containing "basicecon" becomes "bfbe", and other values pass through. selectionType is
     * copied in apply because the constructor call does not take it. Two cabins with empty values
     * both become "m" and share one map key.
     */
    private fun assignValueToCabinIfNeeded(filter: OptionFilter): OptionFilter =
        OptionFilter(
            !filter.isEnabled, filter.value.takeIf { !it.isNullOrEmpty() }
                ?.let {
                    if (it.contains(VALUE_FLIGHTS_CABIN_BASIC_ECONOMY)) VALUE_FLIGHTS_CABIN_BASIC_ECONOMY_LOG
                    else it
                } ?: VALUE_FLIGHTS_CABIN_MIXED, filter.label, filter.price, filter.serverSelectionState,
            filter.serverSelectionDefaultState, filter.count, filter.imageUrl, filter.isHidden
        ).apply { selectionType = filter.selectionType }

    private fun processAirlineChanges(previousState: FlightFilterData?, newState: FlightFilterData): List<FilterChange> =
        processOptionListChanges(previousState?.airlines, newState.airlines, FilterType.AIRLINES)

    /**
     * Both sides go through the same rewrite so their value keys still line up when
     * processOptionListChanges matches them.
     */
    private fun processCabinChanges(previousState: FlightFilterData?, newState: FlightFilterData): List<FilterChange> =
        processOptionListChanges(previousState?.cabins?.map { assignValueToCabinIfNeeded(it) },
            newState.cabins.map { assignValueToCabinIfNeeded(it) }, FilterType.CABIN)

    /**
     * A null filter counts as unselected. So a filter that first appears already selected reports
     * SELECT, and a selected one that disappears reports UNSELECT. Equal states return null.
     */
    private fun processCategoryFilterChange(
        previousFilter: CategoryFilter?,
        newFilter: CategoryFilter?,
        filterValue: String,
        filterName: FilterType
    ): FilterChange? {
        val wasSelected = previousFilter?.isSelected ?: false
        val isSelected = newFilter?.isSelected ?: false
        if (wasSelected != isSelected) {
            val action = if (isSelected) FilterAction.SELECT else FilterAction.UNSELECT
            return FilterChange(filterName, filterValue, action)
        }
        return null
    }

    /**
     * Duration ranges are paired by list index, so leg 1 of the new state is compared with leg 1
     * of the previous state. Contexts are "leg1flightleg" for travel time and "leg1stopover" for
     * layovers. A leg with no previous entry is compared against indices 0,0.
     */
    private fun processDurationChanges(previousState: FlightFilterData?, newState: FlightFilterData): List<FilterChange> {
        val changes = mutableListOf<FilterChange>()

        newState.legLength?.forEachIndexed { index, newFilter ->
            val legNumber = index + 1
            val legName = "leg$legNumber" + "flightleg"
            val previousFilter = previousState?.legLength?.getOrNull(index)
            processRangeFilterChanges(previousFilter, newFilter, FilterType.DURATION, legName)?.let { changes.add(it) }
        }

        newState.layover?.forEachIndexed { index, newFilter ->
            val legNumber = index + 1
            val layoverName = "leg$legNumber" + CONTEXT_FLIGHTS_LAYOVER
            val previousFilter = previousState?.layover?.getOrNull(index)
            processRangeFilterChanges(previousFilter, newFilter, FilterType.DURATION, layoverName)?.let { changes.add(it) }
        }

        return changes.toList()
    }

    private fun processEquipmentChanges(previousState: FlightFilterData?, newState: FlightFilterData): List<FilterChange> =
        processOptionListChanges(previousState?.equipment, newState.equipment, FilterType.AIRCRAFT)

    /**
     * Builds one FLEX_DATE entry per position, with value "departure,return", the given context
     * and no action. Example: a departure option three days after the reference date with no
     * return at that position gives "3,all".
     */
    private fun processFlexDatesBySelectStateChanges(
        changedDepartures: List<OptionFilter>,
        changedReturns: List<OptionFilter>,
        context: String,
        departureReferenceDate: LocalDate?,
        returnReferenceDate: LocalDate?
    ): List<FilterChange> {
        val changes = mutableListOf<FilterChange>()
        // Pairs changed departures and returns by position; a missing side is reported as "all"
        val maxSize = maxOf(changedDepartures.size, changedReturns.size)

        for (i in 0 until maxSize) {
            val depart = changedDepartures.getOrNull(i)
            val ret = changedReturns.getOrNull(i)

            val departValue = depart.toRalviLorValue(departureReferenceDate)
            val returnValue = ret.toRalviLorValue(returnReferenceDate)

            changes.add(
                FilterChange(
                    FilterType.FLEX_DATE,
                    "$departValue,$returnValue",
                    context = context
                )
            )
        }
        return changes
    }


    /**
     * Both sides are keyed by value.orEmpty(), so options sharing a value collapse to the last
     * one. If the new state has no flexible dates at all, nothing is reported, even when the
     * previous state had some.
     */
    private fun processFlexDatesFilterChanges(previousState: FlightFilterData?, newState: FlightFilterData): List<FilterChange> {

        val prevDepartures = previousState?.flexDepart.orEmpty().associateBy { it.value.orEmpty() }
        val newDepartures = newState.flexDepart.orEmpty().associateBy { it.value.orEmpty() }
        val prevReturns = previousState?.flexReturn.orEmpty().associateBy { it.value.orEmpty() }
        val newReturns = newState.flexReturn.orEmpty().associateBy { it.value.orEmpty() }

        if (newDepartures.isEmpty() && newReturns.isEmpty()) {
            return emptyList()
        }

        val emptyChangedDepartures = mutableListOf<OptionFilter>()
        val changedDepartures = mutableListOf<OptionFilter>()

        val emptyChangedReturns = mutableListOf<OptionFilter>()
        val changedReturns = mutableListOf<OptionFilter>()

        // splitOptionFilterList, inherited from BaseFilterChangeTracker, fills a first and a
        // second list for each side from the matched maps. The decisions below use only the sizes
        // of these lists.
        splitOptionFilterList(emptyChangedDepartures, changedDepartures, prevDepartures, newDepartures)
        splitOptionFilterList(emptyChangedReturns, changedReturns, prevReturns, newReturns)
        val changedDepartAndReturnSize = changedDepartures.size + changedReturns.size
        // Both summary cases need more than one option in the second lists combined. The "none"
        // case needs both first lists empty. The "some" case needs the first lists to hold as many
        // entries as each side has new options.
        val isAllNoneSelected = emptyChangedDepartures.isEmpty() && emptyChangedReturns.isEmpty() && changedDepartAndReturnSize > 1
        val isAllSomeSelected = emptyChangedDepartures.size == newDepartures.size &&
            emptyChangedReturns.size == newReturns.size && changedDepartAndReturnSize > 1
        val hasChanges = changedDepartAndReturnSize > 0

        val searchDepartureDate = newState.searchDepartureDate
        val searchReturnDate = newState.searchReturnDate
        // The cases are checked top-down. Example: two departures and one return in the second
        // lists with both first lists empty yield the single "all,all" entry with context
        // "unselect". A lone changed departure falls through to the per-option path.
        return when {
            isAllNoneSelected ->  emptyList<FilterChange>()
                .plusElement(FilterChange(FilterType.FLEX_DATE, "all,all", context = "unselect"))

            isAllSomeSelected ->
                emptyList<FilterChange>()
                    .plusElement(FilterChange(FilterType.FLEX_DATE, "all,all", context = "select"))

            // The search dates from the new state are the reference points that turn option dates
            // into day offsets.
            hasChanges -> processFlexDatesIndividualChanges(changedDepartures, changedReturns, searchDepartureDate, searchReturnDate)
            else -> emptyList()
        }
    }

    /**
     * Splits the changed options by isSelected. Selected departures are paired with selected
     * returns under "select" first, then unselected with unselected under "unselect". Example:
     * departures A selected and B unselected, with return C selected, give A paired with C, then B
     * paired with "all".
     */
    private fun processFlexDatesIndividualChanges(
        changedDepartures: List<OptionFilter>,
        changedReturns: List<OptionFilter>,
        departureReferenceDate: LocalDate?,
        returnReferenceDate: LocalDate?
    ): List<FilterChange> {
        val changesByDepartureIsSelected = changedDepartures.groupBy { it.isSelected }
        val changesByReturnIsSelected = changedReturns.groupBy { it.isSelected }

        val changes = mutableListOf<FilterChange>()
        changes.addAll(processFlexDatesBySelectStateChanges(
            changesByDepartureIsSelected[true] ?: emptyList(),
            changesByReturnIsSelected[true] ?: emptyList(),
            CONTEXT_FLIGHTS_SELECT, departureReferenceDate, returnReferenceDate))
        changes.addAll(processFlexDatesBySelectStateChanges(
            changesByDepartureIsSelected[false] ?: emptyList(),
            changesByReturnIsSelected[false] ?: emptyList(),
            CONTEXT_FLIGHTS_UNSELECT, departureReferenceDate, returnReferenceDate))

        return changes
    }

    /**
     * A single on/off option, reported under FLEX_OPTIONS with value "flexOption". Returns null
     * when its selection did not change.
     */
    private fun processFlexOptionChanges(previousState: FlightFilterData?, newState: FlightFilterData): FilterChange? {
        return processCategoryFilterChange(
            previousState?.flexOption,
            newState.flexOption,
            VALUE_FLIGHTS_FLEXIBLE_OPTION,
            FilterType.FLEX_OPTIONS
        )
    }

    /**
     * Returns nothing when the new state has no irisAirports object. All three groups are compared
     * before any is returned.
     */
    private fun processIrisAirportChanges(previousState: FlightFilterData?, newState: FlightFilterData): List<FilterChange> {
        val newIrisAirports = newState.irisAirports ?: return emptyList()

        val previousIrisAirports = previousState?.irisAirports
        // contextMapping gets null for an "all"/"none" summary, so summaries carry no context,
        // while single arrival options carry "arrival". Layover entries never carry a context.
        val arrivalFilter = processOptionListChanges(previousIrisAirports?.arrivals, newIrisAirports.arrivals, FilterType.AIRPORTS,
            contextMapping = { it?.let { CONTEXT_FLIGHTS_ARRIVAL } })
        val departureFilter =
            processOptionListChanges(previousIrisAirports?.departures, newIrisAirports.departures, FilterType.AIRPORTS,
                contextMapping = { it?.let { CONTEXT_FLIGHTS_DEPARTURE } })
        val layoverFilters = processOptionListChanges(previousIrisAirports?.layovers, newIrisAirports.layovers, FilterType.AIRPORTS)
        // Checked in the order arrivals, departures, layovers. The first group holding an "all" or
        // "none" summary is returned alone and the other groups' changes are dropped. Only when no
        // group has a summary are all three concatenated.
        if (areAllFilterOptionsChanged(arrivalFilter)) {
            return arrivalFilter
        }
        if (areAllFilterOptionsChanged(departureFilter)) {
            return departureFilter
        }
        if (areAllFilterOptionsChanged(layoverFilters)) {
            return layoverFilters
        }
        return arrivalFilter + departureFilter + layoverFilters
    }

    /**
     * Generic comparer for selectable option lists. Its output is either one summary entry or one
     * entry per changed option.
     */
    private fun processOptionListChanges(
        previousFilters: List<OptionFilter>?,
        newFilters: List<OptionFilter>?,
        filterName: FilterType,
        contextMapping: (OptionFilter?) -> String? = { null },
        valueMapping: (String) -> String = { it },
    ): List<FilterChange> {
        // Options are matched by value, with null treated as "". Duplicate values keep only the
        // last option.
        val prevFilterMap = (previousFilters ?: emptyList()).associateBy { it.value.orEmpty() }
        val newFilterMap = (newFilters ?: emptyList()).associateBy { it.value.orEmpty() }

        // An empty new list reports nothing, even if options were removed from the previous list.
        if (newFilterMap.isEmpty()) {
            return emptyList()
        }

        val unchangedFilters = mutableListOf<OptionFilter>()
        val changedFilters = mutableListOf<OptionFilter>()

        splitOptionFilterList(unchangedFilters, changedFilters, prevFilterMap, newFilterMap)

        val changedResults = when {
            // Needs more than one changed option and an empty first list. A single summary "none"
            // with action SELECT is emitted, and contextMapping is called with null.
            unchangedFilters.isEmpty() && changedFilters.size > 1 -> {
                listOf(
                    FilterChange(
                        filterName,
                        "none",
                        FilterAction.SELECT,
                        contextMapping(null)
                    )
                )
            }

            // Needs more than one changed option and a first list the size of the whole new map.
            // This emits "all" with action SELECT.
            unchangedFilters.size == newFilterMap.size && changedFilters.size > 1 -> {
                listOf(
                    FilterChange(
                        filterName,
                        "all",
                        FilterAction.SELECT,
                        contextMapping(null)
                    )
                )
            }

            // One entry per changed option, with the action from toFilterAction and the context
            // from contextMapping. A single changed option always ends up here, because both
            // summaries need more than one. valueMapping applies only on this path.
            changedFilters.isNotEmpty() -> changedFilters.map {
                val value = it.value.orEmpty()
                FilterChange(
                    filterName,
                    valueMapping(value), it.toFilterAction(), contextMapping(it)
                )
            }

            else -> emptyList()
        }

        return changedResults
    }
    /**
     * Selected min and max are indices into prices.values, and null counts as 0. Example: values
     * [100, 150, 200] with selection 1..2 give "150,200". An index past the end prints "null".
     */
    private fun processPriceChanges(previousState: FlightFilterData?, newState: FlightFilterData): FilterChange? {
        val previousSelectedMin = previousState?.prices?.selectedMinimum ?: 0
        val previousSelectedMax = previousState?.prices?.selectedMaximum ?: 0
        val selectedMinimum = newState.prices?.selectedMinimum ?: 0
        val selectedMaximum = newState.prices?.selectedMaximum ?: 0
        return if (previousSelectedMin != selectedMinimum || previousSelectedMax != selectedMaximum) {
            // Only the exact setting "PERSON_TAXES" selects the per-person key. Any other value,
            // null included, selects the total-plus-taxes key.
            val context = if (applicationSettings.flightsPriceOptionNoInfantLapOverride == "PERSON_TAXES")
                PriceDisplayType.PER_PERSON_PLUS_TAXES.trackingKey else PriceDisplayType.TOTAL_PLUS_TAXES.trackingKey
            val priceValues = newState.prices?.values?.toList().orEmpty()
            val minimumPrice: Int? = priceValues.getOrNull(selectedMinimum)
            val maximumPrice: Int? = priceValues.getOrNull(selectedMaximum)
            // The action is null. The fourth argument, the context slot in other calls, carries
            // the price display key.
            FilterChange(FilterType.PRICE, "$minimumPrice,$maximumPrice", null, context)
        } else {
            null
        }
    }

    /**
     * Checks the boolean quality flags in a fixed order: red-eye, wifi, codeshare, bad itinerary,
     * "split" and multiple airlines. Each is reported under QUALITY with its own value. A null
     * newState counts every flag as unselected.
     */
    private fun processQualityChanges(
        previousState: FlightFilterData?,
        newState: FlightFilterData?,
        logMultipleAirlineChanges: Boolean
    ): List<FilterChange> {
        val changes = mutableListOf<FilterChange>()
        processCategoryFilterChange(
            previousState?.redEye,
            newState?.redEye,
            VALUE_FLIGHTS_RED_EYE,
            FilterType.QUALITY
        )?.let {
            changes.add(it)
        }
        processCategoryFilterChange(previousState?.wifi, newState?.wifi, VALUE_FLIGHTS_WIFI, FilterType.QUALITY)?.let {
            changes.add(it)
        }
        processCategoryFilterChange(
            previousState?.codeShare,
            newState?.codeShare,
            VALUE_FLIGHTS_CODE_SHARE,
            FilterType.QUALITY
        )?.let {
            changes.add(it)
        }
        processCategoryFilterChange(
            previousState?.badItin,
            newState?.badItin,
            VALUE_FLIGHTS_BAD_ITINERARY,
            FilterType.QUALITY
        )?.let {
            changes.add(it)
        }
        processCategoryFilterChange(
            previousState?.hackFares,
            newState?.hackFares,
            VALUE_FLIGHTS_HACKER_FARES,
            FilterType.QUALITY
        )?.let {
            changes.add(it)
        }
        // The caller passes false when the airline changes contain an "all" or "none" summary. In
        // that case a multiple-airlines flip is not logged.
        if (logMultipleAirlineChanges) {
            processCategoryFilterChange(
                previousState?.multipleAirlines,
                newState?.multipleAirlines,
                VALUE_FLIGHTS_MULTIPLE_AIRLINES,
                FilterType.QUALITY
            )?.let {
                changes.add(it)
            }
        }
        return changes.toList()
    }

    /**
     * Missing filters or selections count as index 0. So a filter that first appears still at 0,0
     * reports no change.
     */
    private fun processRangeFilterChanges(
        previousFilter: RangeFilter?,
        newFilter: RangeFilter?,
        filterName: FilterType,
        context: String? = null,
        valueMapping: (Int?) -> String? = { it?.toString() },
    ): FilterChange? {
        val previousSelectedMin = previousFilter?.selectedMinimum ?: 0
        val previousSelectedMax = previousFilter?.selectedMaximum ?: 0
        val selectedMinimum = newFilter?.selectedMinimum ?: 0
        val selectedMaximum = newFilter?.selectedMaximum ?: 0

        return if (previousSelectedMin != selectedMinimum || previousSelectedMax != selectedMaximum) {
            // Values come only from the new filter, looked up at the new selected indices.
            // Example: values [60, 120, 180] with selection 0..2 give "60,180".
            val rangeValues = newFilter?.values?.toList().orEmpty()

            val minimumPrice = valueMapping(rangeValues.getOrNull(selectedMinimum))
            val maximumPrice = valueMapping(rangeValues.getOrNull(selectedMaximum))

            // If both ends map to null the value is the empty string. If only one does, the text
            // "null" appears in it, as in "60,null".
            val filterValue = if (minimumPrice != null || maximumPrice != null) "$minimumPrice,$maximumPrice" else null

            FilterChange(filterName, filterValue.orEmpty(), context = context)
        } else {
            null
        }
    }

    /**
     * Reports only options that became selected. Deselections are never logged here.
     */
    private fun processRangedChanges(
        previousFilters: List<OptionFilter>?,
        newFilters: List<OptionFilter>?,
        filterName: FilterType,
        context: String?,
    ): List<FilterChange> {
        // Keys are the raw, possibly null values. Unlike processOptionListChanges, null is not
        // turned into "".
        val prevFilterMap = (previousFilters ?: emptyList()).associateBy { it.value }
        val newFilterMap = (newFilters ?: emptyList()).associateBy { it.value }

        if (newFilterMap.isEmpty()) {
            return emptyList()
        }

        return newFilterMap.entries.mapNotNull { (value, filter) ->
            val prevFilterIsSelected = prevFilterMap[value]?.isSelected
            // An option that is new in this state and selected has a previous selection of null,
            // which differs from true, so it counts as newly selected.
            if (prevFilterIsSelected == filter.isSelected || !filter.isSelected) {
                return@mapNotNull null
            }

            // The stored range text becomes a tracking value through FLIGHT_STOPS_VALUE_MAPPING.
            // An unknown range gives "".
            FilterChange(
                filterName, FLIGHT_STOPS_VALUE_MAPPING(filter.value), FilterAction.SELECT, context
            )
        }
    }

    private fun processSiteChanges(previousState: FlightFilterData?, newState: FlightFilterData) =
        processOptionListChanges(previousState?.sites, newState.sites, FilterType.PROVIDER)

    /**
     * Used when the last stops choice was made per leg. Each leg's options are compared with the
     * same-index leg from the previous state.
     */
    private fun processStopByLegChanges(previousState: FlightFilterData?, newState: FlightFilterData): List<FilterChange> {
        val previousStops = previousState?.rangedStopsByLeg
        return newState.rangedStopsByLeg?.let { newStopsByLeg ->
            when {
                newStopsByLeg.isNotEmpty() -> {
                    val changes = mutableListOf<FilterChange>()
                    newStopsByLeg.forEachIndexed { index, newLegFilters ->
                        val previousLegFilters = previousStops?.getOrNull(index) ?: emptyList()
                        val legNumber = index + 1
                        val legContext = "leg$legNumber"

                        val legChanges =
                            processRangedChanges(previousLegFilters, newLegFilters, FilterType.STOPS_MORE, legContext)

                        changes.addAll(legChanges)
                    }
                    changes
                }

                else -> emptyList()
            }
        }.orEmpty()
    }

    /**
     * Whole-trip stops use the same selected-only rule as the per-leg path, with no context.
     */
    private fun processStopChanges(previousState: FlightFilterData?, newState: FlightFilterData): List<FilterChange> {
        val previousFilters = previousState?.rangedStops
        val newFilters = newState.rangedStops

        return processRangedChanges(previousFilters, newFilters, FilterType.STOPS, null)
    }

    /**
     * Time-of-day ranges are compared per leg for departures and arrivals, with contexts such as
     * "leg1takeoff" and "leg1landing".
     */
    private fun processTimeChanges(previousState: FlightFilterData?, newState: FlightFilterData): List<FilterChange> {
        val changes = mutableListOf<FilterChange>()

        newState.departures?.forEachIndexed { index, newFilter ->
            val legNumber = index + 1
            val timeOfDayName = "leg$legNumber" + "takeoff"
            val previousFilter = previousState?.departures?.getOrNull(index)
            processRangeFilterChanges(
                previousFilter,
                newFilter,
                FilterType.TIMES,
                timeOfDayName
            ) {
                // This mapping returns null for both ends, so the reported value is always "".
                // Only the context tells which leg and which direction moved.
                null
            }
                ?.let {
                    changes.add(it)
                }
        }

        newState.arrivals?.forEachIndexed { index, newFilter ->
            val legNumber = index + 1
            val timeOfDayName = "leg$legNumber" + "landing"
            val previousFilter = previousState?.arrivals?.getOrNull(index)
            processRangeFilterChanges(
                previousFilter,
                newFilter,
                FilterType.TIMES,
                timeOfDayName
            ) {
                null
            }
                ?.let {
                    changes.add(it)
                }
        }

        return changes.toList()
    }

    // Days between the reference date and the option's date, the raw value without a reference date, "all" without an option
    private fun OptionFilter?.toRalviLorValue(referenceDate: LocalDate?): String {
        if (this != null && value != null) {
            if (referenceDate == null) {
                return value ?: ""
            }
            // The option value is parsed as a date, and the day count is signed. An option two
            // days before the reference gives "-2".
            val date = CanonicalDateFormats.fromString(value)
            return ChronoUnit.DAYS.between(referenceDate, date).toString()
        }
        return "all"
    }


    /**
     * Builds every group's changes from the two states and sends them under searchId.
     */
    fun processFlightsFilterChange(previousState: FlightFilterData?, newState: FlightFilterData, searchId: String) {
        // Exactly one stops comparer runs, chosen by how the new state's last stops selection was
        // made.
        val stopChanges = if (newState.isLastStopsSelectionByLeg) {
            processStopByLegChanges(previousState, newState)
        } else {
            processStopChanges(previousState, newState)
        }
        val irisAirportChanges = processIrisAirportChanges(previousState, newState)
        val airlineChanges = processAirlineChanges(previousState, newState)
        // Computed before the quality check so that a summary in the airline changes suppresses
        // the multiple-airlines flag.
        val isAllAirlineNotSelected = !areAllFilterOptionsChanged(airlineChanges)

        // The order of concatenation is the order of events sent to the tracker. Price and
        // flexible option give at most one, possibly null, entry each, and filterNotNull drops the
        // nulls.
        val filterChanges = (
            stopChanges + processTimeChanges(previousState, newState) + airlineChanges +
                irisAirportChanges + processDurationChanges(previousState, newState) + processPriceChanges(previousState, newState) +
                processCabinChanges(previousState, newState) + processQualityChanges(
                previousState, newState,
                isAllAirlineNotSelected
            ) + processEquipmentChanges(previousState, newState) +
                processSiteChanges(previousState, newState) + processFlexDatesFilterChanges(previousState, newState) +
                listOf(processFlexOptionChanges(previousState, newState))
            ).filterNotNull()

        // When nothing changed, no tracking call is made.
        if (filterChanges.isNotEmpty()) {
            tracker.trackFlightsFilterChanges(searchId, filterChanges)
        }
    }

    companion object {
        private const val CONTEXT_FLIGHTS_ARRIVAL = "arrival"
        private const val CONTEXT_FLIGHTS_DEPARTURE = "departure"
        private const val CONTEXT_FLIGHTS_LAYOVER = "stopover"

        // Values
        private const val VALUE_FLIGHTS_CABIN_BASIC_ECONOMY = "basicecon"
        private const val VALUE_FLIGHTS_CABIN_BASIC_ECONOMY_LOG = "bfbe"
        private const val VALUE_FLIGHTS_CABIN_MIXED = "m"
        private const val VALUE_FLIGHTS_RED_EYE = "redeye"
        private const val VALUE_FLIGHTS_WIFI = "wifi"
        private const val VALUE_FLIGHTS_CODE_SHARE = "codeshare"
        private const val VALUE_FLIGHTS_BAD_ITINERARY = "baditin"
        private const val VALUE_FLIGHTS_HACKER_FARES = "split"
        private const val VALUE_FLIGHTS_MULTIPLE_AIRLINES = "multipleairlines"
        private const val VALUE_FLIGHTS_FLEXIBLE_OPTION = "flexOption"
        private const val VALUE_FLIGHTS_STOPS_DIRECT = "0"
        private const val VALUE_FLIGHTS_STOPS_ANY = "any"
        private const val VALUE_FLIGHTS_STOPS_MAX_ONE = "0-1"

        private const val FILTER_VALUE_STOPS_DIRECT = "0;0"
        private const val FILTER_VALUE_STOPS_ANY = "0;"
        private const val FILTER_VALUE_STOPS_ONE = "0;1"

        /**
         * Translates stored stop-range text into tracking values: "0;0" to "0", "0;" to "any" and
         * "0;1" to "0-1". Anything else, null included, becomes "".
         */
        private val FLIGHT_STOPS_VALUE_MAPPING: (String?) -> String = {
            when (it) {
                FILTER_VALUE_STOPS_DIRECT -> VALUE_FLIGHTS_STOPS_DIRECT
                FILTER_VALUE_STOPS_ANY -> VALUE_FLIGHTS_STOPS_ANY
                FILTER_VALUE_STOPS_ONE -> VALUE_FLIGHTS_STOPS_MAX_ONE
                else -> ""
            }
        }

        // Contexts
        private const val CONTEXT_FLIGHTS_SELECT = "select"
        private const val CONTEXT_FLIGHTS_UNSELECT = "unselect"
    }
}
