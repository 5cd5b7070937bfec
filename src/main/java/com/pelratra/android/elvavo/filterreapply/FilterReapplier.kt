/*
 * Reapplies saved filter choices to flight and car filter models. Each function finds the
 * selection values (option keys, range bounds, stop counts, flex dates) in the matching filter
 * objects and marks them through either the stored-selection setters or the pre-filtering setters,
 * depending on isStored. Several functions compare isSelected or the selected bounds before and
 * after, and report whether anything moved. The category helpers instead report a match. Per-leg
 * variants pair the i-th selection with the i-th filter list and apply nothing when the list sizes
 * differ.
 */
package com.pelratra.android.elvavo.filterreapply

import com.pelratra.android.search.cars.filter.CarFilterData
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.FilterStateSource
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.elvavo.model.flight.FlightFilterData

/**
 * Returns true when the key is in the set and the filter exists, even if the filter was already in
 * its non-default state; it does not compare the state before and after.
 */
private fun setCategoryFilter(f: Set<String?>, value: String?, filter: CategoryFilter?, isStored: Boolean): Boolean {
    if (f.contains(value) && filter != null) {
        if (isStored) filter.setStoredSelected(!filter.isSelectedByDefault)
        else filter.setPreFilteringSelected(!filter.isSelectedByDefault)
        return true
    } else {
        return false
    }
}

/**
 * Selects exactly the option whose value equals s and deselects all others, unless some option
 * already carries a user selection (or, for stored reapplies, a pre-filtering one). Returns
 * whether the first selected value changed: with values ["0","1","2"], "2" selected and s = "1",
 * that value goes from "2" to "1", so the result is true.
 */
fun setFlightsRangedStopsFilter(s: String?, filters: List<OptionFilter>?, isStored: Boolean): Boolean {
    val hasUserSelection = filters != null && filters.any { filter ->
        (filter.selectionType == FilterStateSource.USER ||
            filter.selectionType == FilterStateSource.USER_NONE_ALL ||
            (isStored && filter.selectionType == FilterStateSource.PRE_FILTERING))
    }
    // A null list counts as matched, but the loop is then skipped and both value reads are null,
    // so the result is false.
    val valueMatched = filters == null || filters.any { it.value == s }
    if (s != null && !hasUserSelection && valueMatched) {
        val value = filters?.firstOrNull { it.isSelected }?.value
        if (filters != null) for (filter in filters) {
            if (isStored) filter.setStoredSelected(filter.value == s)
            else filter.setPreFilteringSelected(filter.value == s)
        }
        return value != filters?.firstOrNull { it.isSelected }?.value
    } else return false
}

/**
 * Each result is bound to its own val before the OR, so all nine filters are applied; chaining the
 * calls with || would stop at the first true. A null set applies nothing and returns false.
 */
fun setFlightsOptionFilters(options: Set<String?>?, filters: FlightFilterData, isStored: Boolean): Boolean {
    val o: Set<String?> = options ?: emptySet()
    val redEye = setCategoryFilter(o, "RED_EYE", filters.redEye, isStored)
    val wifi = setCategoryFilter(o, "WIFI", filters.wifi, isStored)
    val codeShare = setCategoryFilter(o, "CODE_SHARE", filters.codeShare, isStored)
    val badItin = setCategoryFilter(o, "BAD_ITINERARY", filters.badItin, isStored)
    val hf = setCategoryFilter(o, "HACKER_FARE", filters.hackFares, isStored)
    val ma = setCategoryFilter(o, "MULTIPLE_AIRLINES", filters.multipleAirlines, isStored)
    val fo = setCategoryFilter(o, "FLEX_OPTION", filters.flexOption, isStored)
    val fr = setCategoryFilter(o, "FLEX_REFUND", filters.flexRefund, isStored)
    val fc = setCategoryFilter(o, "FLEX_CHANGES", filters.flexChanges, isStored)
    return redEye || wifi || codeShare || badItin || hf || ma || fo || fr || fc
}

/**
 * The maximum is applied first, keeping the current minimum, and the minimum is then applied
 * against the maximum just set. A null range or a null bound leaves that side untouched.
 */
fun setRange(range: Range?, rangeFilter: com.pelratra.android.search.filters.model.RangeFilter?, isStored: Boolean): Boolean {
    val maximum: Int? = if (range?.maxValue != null) range.maxValue.toInt() else null
    val maxSet = setMaximum(maximum, rangeFilter, isStored)
    val minimum: Int? = if (range?.minValue != null) range.minValue.toInt() else null
    val minSet = setMinimum(minimum, rangeFilter, isStored)

    return minSet || maxSet
}

private fun setMaximum(maximumValue: Int?, rangeFilter: com.pelratra.android.search.filters.model.RangeFilter?, isStored: Boolean): Boolean {
    var maxSet: Boolean? = null
    if (maximumValue != null && rangeFilter != null) {
        // Takes the index of the first step at or above the wanted maximum: for values [0, 100,
        // 200, 300] and 150 the index is 2, so the bound rounds up to 200. indexOfFirst gives -1
        // when every step is below, and takeIf turns that into null so nothing is set.
        val maximum: Int? =
            rangeFilter.values.indexOfFirst { it >= maximumValue }
                .takeIf { it >= 0 && it <= rangeFilter.values.lastIndex }
        if (maximum != null) {
            val maxBefore = rangeFilter.selectedMaximum
            // Selections are index-based; the current minimum index is passed through so only the
            // upper end moves.
            if (isStored) rangeFilter.setStoredSelection(rangeFilter.selectedMinimum, maximum)
            else rangeFilter.setPreFilteringSelection(rangeFilter.selectedMinimum, maximum)
            maxSet = maxBefore != rangeFilter.selectedMaximum
        }
    }
    return maxSet ?: false
}

private fun setMinimum(minimumValue: Int?, rangeFilter: com.pelratra.android.search.filters.model.RangeFilter?, isStored: Boolean): Boolean {
    var minSet: Boolean? = null
    if (minimumValue != null && rangeFilter != null) {
        // Takes the last step at or below the wanted minimum: for [0, 100, 200, 300] and 150 the
        // index is 1, so the bound rounds down to 100. A -1 (every step above) becomes null.
        val minimum: Int? =
            rangeFilter.values.indexOfLast { it <= minimumValue }
                .takeIf { it >= 0 && it <= rangeFilter.values.lastIndex }
        if (minimum != null) {
            val minBefore = rangeFilter.selectedMinimum
            if (isStored) rangeFilter.setStoredSelection(minimum, rangeFilter.selectedMaximum)
            else rangeFilter.setPreFilteringSelection(minimum, rangeFilter.selectedMaximum)
            minSet = minBefore != rangeFilter.selectedMinimum
        }
    }
    return minSet ?: false
}

@Suppress("unused")
fun setFlightsTransportationTypesFilter(options: Set<String?>, filters: List<OptionFilter>?, isStored: Boolean): Boolean {
    // Matching filters are set to the opposite of their server default, and the result is true if
    // any isSelected changed. map is eager, so every matching filter is set before any() reads the
    // results.
    return if (!options.isEmpty() && filters != null && filters.isNotEmpty()) {
        return filters.mapNotNull { if (options.any { s -> it.value == s }) it else null }.map {
            val stateBefore = it.isSelected
            if (isStored) it.setStoredSelected(!it.serverSelectionDefaultState)
            else it.setPreFilteringSelected(!it.serverSelectionDefaultState)
            return@map (stateBefore != it.isSelected)
        }.any { it }
    } else false
}

/**
 * A main selection takes precedence over per-leg ones. Whichever form is applied, the other form's
 * options are deselected, and isLastStopsSelectionByLeg records which form was used. The returned
 * flag reflects only the applied form, not the deselections.
 */
fun setFlightsRangedStopsFilter(mainSelection: String?, byLegSelection: List<String?>, filterData: FlightFilterData, isStored: Boolean): Boolean {
    return if (mainSelection != null) {
        val stopsSet = setFlightsRangedStopsFilter(mainSelection, filterData.getRangedStops(), isStored)
        // Clear the stops by leg values.
        filterData.getRangedStopsByLeg()?.forEach {
            it?.forEach { filter ->
                if (isStored) filter.setStoredSelected(false)
                else filter.setPreFilteringSelected(false)
            }
        }
        filterData.isLastStopsSelectionByLeg = false
        stopsSet
    } else if (byLegSelection.isNotEmpty()) {
        val stopsSet = setFlightsRangedStopsByLegFilter(byLegSelection, filterData.getRangedStopsByLeg(), isStored)
        // Clear the non-per-leg versions of the values.
        filterData.rangedStops?.forEach { if (isStored) it.setStoredSelected(false) else it.setPreFilteringSelected(false) }
        filterData.isLastStopsSelectionByLeg = true
        stopsSet
    } else false
}

private fun setFlightsRangedStopsByLegFilter(stopsByLeg: List<String?>, filtersByLeg: List<List<OptionFilter>?>?, isStored: Boolean): Boolean {
    // Leg i's selection goes to leg i's filters, and a count mismatch applies nothing. mapIndexed
    // runs every leg before any(), so no leg is skipped.
    return if (filtersByLeg != null && filtersByLeg.size == stopsByLeg.size) {
        stopsByLeg.mapIndexed { i, stops -> setFlightsRangedStopsFilter(stops, filtersByLeg[i], isStored) }.any { it == true }
    } else false
}

/**
 * A filter here is selected when its value is not in the given set, so the sets name the dates to
 * leave out. An empty set leaves that group untouched. Returns true if any filter in either group
 * flipped.
 */
fun setFlightsFlexDatesFilters(departures: Set<String?>, returns: Set<String?>, filterData: FlightFilterData, isStored: Boolean): Boolean {
    var changed = false
    if (departures.isNotEmpty() && filterData.getFlexDepart() != null) {
        filterData.getFlexDepart()?.forEach {
            val s = it.isSelected
            if (isStored) it.setStoredSelected(!departures.contains(it.value ?: ""))
            else it.setPreFilteringSelected(!departures.contains(it.value ?: ""))
            if (s != it.isSelected) changed = true
        }
    }
    if (returns.isNotEmpty() && filterData.getFlexReturn() != null) {
        filterData.getFlexReturn()?.forEach {
            val s = it.isSelected
            if (isStored) it.setStoredSelected(!returns.contains(it.value ?: ""))
            else it.setPreFilteringSelected(!returns.contains(it.value ?: ""))
            if (s != it.isSelected) changed = true
        }
    }
    return changed
}

/**
 * Uses the same index pairing as the per-leg stops; a null range at a position changes nothing
 * there.
 */
fun setRangesByLeg(ranges: List<Range?>, rangeFilters: List<com.pelratra.android.search.filters.model.RangeFilter>?, isStored: Boolean): Boolean {
    return if (rangeFilters != null && rangeFilters.size == ranges.size) {
        ranges.mapIndexed { i, range -> setRange(range, rangeFilters[i], isStored) }
            .any { it }
    } else false
}

/**
 * Pairs each set with the filter list at the same index and applies nothing when the counts
 * differ.
 */
fun setOptionFilterSetByLegOrSection(options: List<Set<String>?>, filters: List<List<OptionFilter>?>?, isStored: Boolean): Boolean {
    return if (filters != null && filters.size == options.size) {
        options.mapIndexed { i, s ->
            setOptionFilterSet(s, filters[i], isStored)
        }.any { it }
    } else false
}

/**
 * Each option is matched to the first filter with the same value; an option with no matching
 * filter counts as unchanged. Returns true if any matched filter's isSelected flipped.
 */
fun setOptionFilterSet(options: Set<String>?, filters: List<OptionFilter>?, isStored: Boolean): Boolean {
    return if (!options.isNullOrEmpty() && filters != null && filters.isNotEmpty()) {
        options.map {
            val optionFilter = filters.firstOrNull { option -> option.value == it } ?: return@map false
            val stateBefore = optionFilter.isSelected
            if (isStored) optionFilter.setStoredSelected(!optionFilter.serverSelectionDefaultState)
            else optionFilter.setPreFilteringSelected(!optionFilter.serverSelectionDefaultState)
            return@map (stateBefore != optionFilter.isSelected)
        }.any { it }
    } else false
}

/**
 * As with the flight options, all four fees are applied before the results are combined, and a
 * null set applies none.
 */
fun setCarsFeeFilters(fees: Set<String?>?, filters: CarFilterData, isStored: Boolean): Boolean {
    val f: Set<String?> = fees ?: emptySet()
    val afterHoursSet = setCategoryFilter(f, "afterHoursFee", filters.afterHoursFee, isStored)
    val oneWaySet = setCategoryFilter(f, "dropoffFee", filters.oneWayFee, isStored)
    val seniorDriverSet = setCategoryFilter(f, "seniorAgeFee", filters.seniorDriverFee, isStored)
    val youngDriverSet = setCategoryFilter(f, "ageFee", filters.youngDriverFee, isStored)

    return afterHoursSet || oneWaySet || seniorDriverSet || youngDriverSet
}

/**
 * Any non-null selection string applies, whatever its content, and the result is true whenever the
 * filter exists, even if its state did not change. The labelled return exits the whole function
 * with true.
 */
fun setCategoryFilter(filterSelection: String?, filter: CategoryFilter?, isStored: Boolean): Boolean {
    return if (filterSelection != null) {
        filter?.let {
            if (isStored) it.setStoredSelected(!it.isSelectedByDefault)
            else it.setPreFilteringSelected(!it.isSelectedByDefault)
            return@setCategoryFilter true
        } ?: false
    } else false
}
