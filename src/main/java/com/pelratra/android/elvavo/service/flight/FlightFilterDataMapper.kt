/*
 * Converts flight filter data between the Iris poll response model (FlightFilterData2) and the v8
 * FlightFilterData model, in both directions. mapIrisToV8 builds the v8 model from a poll response
 * and derives its settings from which filter groups are present. mergeV8ToIris goes the other way:
 * it copies the user's v8 selections back onto fresh Iris filters. Merges match items by label, by
 * id against value, or by position, depending on the filter. The class holds no state, but several
 * merges change the Iris items in place rather than copying them.
 */
package com.pelratra.android.elvavo.service.flight

import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.search.filters.iris.BaseFilter
import com.pelratra.android.search.filters.iris.CompositeFilter
import com.pelratra.android.search.filters.iris.FilterGroup
import com.pelratra.android.search.filters.iris.IrisOptionItem
import com.pelratra.android.search.filters.iris.IrisRangeItem
import com.pelratra.android.search.filters.iris.ValueSetFilter
import com.pelratra.android.search.filters.iris.getItemBy
import com.pelratra.android.search.filters.iris.mergeRangeFilter
import com.pelratra.android.search.filters.iris.mergeValueSetFilter
import com.pelratra.android.search.filters.iris.toOptionFilter
import com.pelratra.android.search.filters.iris.toOptionFilters
import com.pelratra.android.search.filters.iris.toPriceFilter
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.DateRangeFilter
import com.pelratra.android.search.filters.model.FilterSetting
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.search.flight.data.model.Airline
import com.pelratra.android.search.flight.data.model.GenericFlightPollResponse
import com.pelratra.android.elvavo.model.flight.AirlineFilterSetting
import com.pelratra.android.elvavo.model.flight.AirlineOptionFilter
import com.pelratra.android.elvavo.model.flight.RalviLorOptionFilter
import com.pelratra.android.elvavo.model.flight.FlexDatesPrice
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.model.flight.FlightFilterDataSettings
import com.pelratra.android.elvavo.model.flight.FlightFilterNetworkData
import com.pelratra.android.elvavo.model.flight.FlightFilterSettingsNetworkData
import com.pelratra.android.elvavo.model.flight.MutableIrisAirportFilter
import flight.filters.AirportFilterType
import flight.filters.FlexOptionType
import flight.filters.FlightFilterData2
import flight.filters.FlightFilterFlag
import flight.filters.IrisAirlineItem
import flight.filters.IrisDateRangeItem
import flight.filters.IrisRalviLorItem
import java.time.LocalDate

class FlightFilterDataMapper {

    /**
     * Each setting exists only when the matching filterData group is non-null; otherwise it is
     * null. The airline setting also carries the alliances mapped from searchExtras, which is a
     * null list when those extras are missing. Both flex settings depend on flexDates alone.
     */
    private fun createSettings(response: GenericFlightPollResponse?): FlightFilterDataSettings {
        val filterData = response?.filterData

        return FlightFilterSettingsNetworkData(
            airports = if (filterData?.airports != null) FilterSetting("CHECKED_AND") else null,
            airlines = if (filterData?.airlines != null) AirlineFilterSetting("CHECKED_AND", response?.searchExtras?.alliances?.map { it.toAllianceSetting() }) else null,

            equipment = if (filterData?.equipment != null) FilterSetting("CHECKED_AND") else null,
            flexDepart = if (filterData?.flexDates != null) FilterSetting("UNCHECKED_OR") else null,
            flexReturn = if (filterData?.flexDates != null) FilterSetting("UNCHECKED_OR") else null,
            sites = if (filterData?.bookingSites != null) FilterSetting("UNCHECKED_OR") else null,
            cabins = if (filterData?.cabinClass != null) FilterSetting("CHECKED_OR") else null,
            rangedStops = if (filterData?.stops != null) FilterSetting("RADIO") else null,
            rangedStopsByLeg = if (filterData?.stopsPerLeg != null) FilterSetting("RADIO") else null,
            transportTypes = if (filterData?.transportations != null) FilterSetting("CHECKED_AND") else null,
            whiskyContent = if (filterData?.whiskyContent != null) FilterSetting("CHECKED_AND") else null
        ).let {
            FlightFilterDataSettings(it)
        }
    }

    /**
     * The v8 multiple airline filter takes precedence over the individual v8 airline filters.
     */
    private fun mergeAirlineFilter(
        v8AirlineFilter: List<AirlineOptionFilter>?,
        v8MultipleAirlineFilter: CategoryFilter?,
        irisFilter: ValueSetFilter<IrisAirlineItem>?
    ): ValueSetFilter<IrisAirlineItem>? {
        // With no Iris filter there is nothing to write into, so the v8 airline selections are
        // dropped.
        return if (irisFilter == null) {
            null
        } else {
            // The result keeps the Iris item order and count; only the selected state can change.
            // For example, an Iris item named "X" takes its state from the multiple-airline
            // category when that label is "X", else from the first v8 airline labelled "X", and
            // keeps its own Iris state when nothing matches.
            irisFilter.items.map { airline ->
                val copy = if (v8MultipleAirlineFilter?.label == airline.displayName) {
                    airline.copyWithSelected(v8MultipleAirlineFilter?.isSelected ?: false)
                } else if (!v8AirlineFilter.isNullOrEmpty()) {
                    v8AirlineFilter.firstOrNull { filter -> filter.label == airline.displayName }?.let { filter ->
                        airline.copyWithSelected(filter.isSelected)
                    } ?: airline
                } else {
                    airline
                }

                copy
            }.let {
                // Rebuilt with the original combination method and buckets so only the item
                // selections differ from the Iris input.
                ValueSetFilter(irisFilter.combinationMethod, irisFilter.buckets, it)
            }
        }
    }

    /**
     * Selection is copied by position within each airport type: the n-th Iris item takes the state
     * of the n-th v8 option of the same type. So 3 Iris departure items with v8 departures
     * [selected, unselected] become [selected, unselected, unselected]. Unlike the airline merge,
     * unmatched items become unselected instead of keeping their Iris state.
     */
    private fun mergeAirportFilter(
        mutableIrisAirports: MutableIrisAirportFilter?,
        irisFilter: CompositeFilter<BaseFilter>?
    ): CompositeFilter<BaseFilter>? {
        // A null Iris filter or a null item list gives a null result.
        return irisFilter?.items?.map { filter ->
            val filterItems = when (AirportFilterType.of(filter.id)) {
                AirportFilterType.DEPARTURE -> mutableIrisAirports?.departures
                AirportFilterType.ARRIVAL -> mutableIrisAirports?.arrivals
                AirportFilterType.LAYOVER -> mutableIrisAirports?.layovers
                else -> null
            }

            filter.items.mapIndexed { index: Int, item: IrisOptionItem ->
                val selected = filterItems?.getOrNull(index)?.isSelected ?: false
                item.copyWithSelected(selected)
            }.let { filter.copyWithItems(it) }
        }?.let { CompositeFilter(irisFilter.combinationMethod, it) }
    }

    /**
     * Pairs Iris group i with v8 list i by position, then matches items inside a group by
     * comparing the v8 option value with the Iris item id. Any item without a match ends
     * unselected.
     */
    private fun mergeCompositeFilter(
        filterV8: List<List<OptionFilter>>?,
        irisFilter: CompositeFilter<BaseFilter>?
    ): CompositeFilter<BaseFilter>? {
        return irisFilter?.items?.mapIndexed { index, filter ->
            val iterable = filterV8?.getOrNull(index)

            // This fires only when v8 data exists but has fewer groups than Iris. Those extra
            // groups are then logged with both payloads and left fully unselected. A null v8 list
            // logs nothing.
            if (filterV8 != null && iterable == null) {
                Logger.errorWithExtras(message = "FlightFilterData and Iris Flights have different ranged stops per leg.") {
                    addExtra("V8", filterV8.joinToString())
                    addExtra("Iris", irisFilter)
                }
            }

            // Each group is rebuilt as a FilterGroup, whatever its original subtype, keeping its
            // combination method and buckets.
            FilterGroup(
                filter.combinationMethod,
                filter.buckets,
                filter.items.map { irisOptionItem ->
                    val selected = iterable?.firstOrNull { it.value == irisOptionItem.id }?.isSelected ?: false
                    irisOptionItem.copyWithSelected(selected)
                }
            )
        }?.let { CompositeFilter(irisFilter.combinationMethod, it) }
    }

    /**
     * Example: depart options [A selected, B unselected] and return options [C selected, D
     * selected] give keys A/C true, A/D true, B/C false and B/D false. With no return list the
     * keys are just A true and B false.
     */
    private fun mergeFlexDatesFilter(
        v8FlexDepart: List<RalviLorOptionFilter>?,
        v8FlexReturn: List<RalviLorOptionFilter>?,
        irisFilter: ValueSetFilter<IrisRalviLorItem>?
    ): ValueSetFilter<IrisRalviLorItem>? {
        return irisFilter?.let {
            //An Iris flex date is selected when both its v8 departure option and its v8 return option are selected.
            val v8ReturnOptions = v8FlexReturn ?: listOf()
            // Return options are matched by their index, not their value, so only position in the
            // v8 return list counts.
            val v8SelectedReturnIndexes = v8ReturnOptions.mapIndexed { index, option -> index to option }.filter { (_, item) -> item.isSelected }.map { (index, _) -> index }.toSet()
            val addReturnFilterOptions = v8FlexReturn != null //Without a return filter, selections come only from the departure.

            (v8FlexDepart ?: listOf()).flatMap { departOption ->
                if (addReturnFilterOptions) {
                    v8ReturnOptions.mapIndexed { index, returnOption ->
                        val combinedKey = departOption.value + "/" + returnOption.value
                        val combinedKeySelected = departOption.isSelected && v8SelectedReturnIndexes.contains(index)
                        Pair(combinedKey, combinedKeySelected)
                    }
                } else {
                    // If two departure options share a value, toMap keeps the last one's state.
                    listOf(Pair(departOption.value, departOption.isSelected))
                }
            }.toMap().let { selectionLookup ->
                //Apply the v8 selected state of each combined key to the Iris filter; keys that are missing stay unselected.
                irisFilter.items.map { irisFlexFilter ->
                    val selected = selectionLookup[irisFlexFilter.id] ?: false
                    irisFlexFilter.copyWithSelected(selected)
                }
            }.let {
                // The fourth argument "flexDates" is passed only here; the other ValueSetFilter
                // rebuilds use three arguments.
                ValueSetFilter(irisFilter.combinationMethod, irisFilter.buckets, it, "flexDates")
            }
        }
    }

    /**
     * Changes the Iris items in place with setSelectedState and returns the same filter instance.
     * An item whose v8 category is null keeps its current state.
     */
    private fun mergeFlexOptionFilters(
        v8Filter: FlightFilterData,
        irisFilter: ValueSetFilter<IrisOptionItem>?
    ): ValueSetFilter<IrisOptionItem>? {
        return irisFilter?.apply {
            items.forEach { option ->
                when (FlexOptionType.of(option.id)) {
                    FlexOptionType.FLEX_OPTION -> v8Filter.flexOption?.also { filter -> option.setSelectedState(filter.isSelected) }
                    FlexOptionType.FLEX_REFUND -> v8Filter.flexRefund?.also { filter -> option.setSelectedState(filter.isSelected) }
                    FlexOptionType.FLEX_CHANGES -> v8Filter.flexChanges?.also { filter -> option.setSelectedState(filter.isSelected) }
                    // An id that is not a known flex option type is logged and the item is left
                    // untouched.
                    null -> Logger.errorWithExtras(message = "Failed to parse FlexOptionType of FilterItem") {
                        addExtra("FilterItem", option)
                    }
                }
            }
        }
    }

    /**
     * Pairs the v8 entry and the Iris item by index. A null v8 minimum or maximum falls back to
     * the item's current selection, so setUserSelection reapplies the value it already had.
     */
    private fun mergeListDateRangeFilter(
        v8Filter: List<DateRangeFilter>?,
        irisFilter: CompositeFilter<IrisDateRangeItem>?
    ): CompositeFilter<IrisDateRangeItem>? {
        return irisFilter?.run {
            items.mapIndexed { index, dateRangeFilter ->
                val selectedMinimum = v8Filter?.get(index)?.selectedMinimum ?: dateRangeFilter.minSelected
                val selectedMaximum = v8Filter?.get(index)?.selectedMaximum ?: dateRangeFilter.maxSelected
                // apply changes the existing Iris item, so the new CompositeFilter wraps the same
                // item objects.
                dateRangeFilter.apply { setUserSelection(selectedMinimum, selectedMaximum) }
            }.let {
                CompositeFilter(combinationMethod, it)
            }
        }
    }

    /**
     * Works like the date-range merge: index pairing, fallback to the current Iris selection, and
     * the items changed in place.
     */
    private fun mergeListRangeFilter(
        v8Filter: List<RangeFilter>?,
        irisFilter: CompositeFilter<IrisRangeItem>?): CompositeFilter<IrisRangeItem>? {
        return irisFilter?.run {
            items.mapIndexed { index, currentIrisRangeFilter ->
                val selectedMinimum = v8Filter?.get(index)?.selectedMinimum ?: currentIrisRangeFilter.minSelected
                val selectedMaximum = v8Filter?.get(index)?.selectedMaximum ?: currentIrisRangeFilter.maxSelected

                return@mapIndexed  currentIrisRangeFilter.apply { setUserSelection(selectedMinimum, selectedMaximum) }
            }.let {
                CompositeFilter(combinationMethod, it)
            }
        }
    }

    /**
     * Each quality flag id picks one v8 category (red eye, wifi, codeshare, bad itinerary, hacker
     * fares) whose state is written onto the Iris item in place. A flag with no v8 category keeps
     * its Iris state.
     */
    private fun mergeQualityFilters(
        v8Filter: FlightFilterData,
        irisFilter: ValueSetFilter<IrisOptionItem>?
    ): ValueSetFilter<IrisOptionItem>? {
        return irisFilter?.apply {
            items.forEach { option ->
                when (FlightFilterFlag.of(option.id)) {
                    FlightFilterFlag.RED_EYE -> v8Filter.redEye?.also { filter -> option.setSelectedState(filter.isSelected) }
                    FlightFilterFlag.WIFI -> v8Filter.wifi?.also { filter -> option.setSelectedState(filter.isSelected) }
                    FlightFilterFlag.DUPLICATE_CODESHARES -> v8Filter.codeShare?.also { filter -> option.setSelectedState(filter.isSelected) }
                    FlightFilterFlag.LONGER_FLIGHTS -> v8Filter.badItin?.also { filter -> option.setSelectedState(filter.isSelected) }
                    FlightFilterFlag.HACKER_FARES -> v8Filter.hackFares?.also { filter -> option.setSelectedState(filter.isSelected) }
                    // An unparseable flag id is logged and the item keeps its state, so the other
                    // items still merge.
                    null -> Logger.errorWithExtras(message = "Failed to parse QualityFilterType of FilterItem") {
                        addExtra("FilterItem", option)
                    }
                }
            }
        }
    }

    /**
     * The "MULT" item is left out here because mapIrisToV8 maps it separately into
     * multipleAirlines.
     */
    private fun ValueSetFilter<IrisAirlineItem>.toAirlineFilter(airlines: List<Airline>): List<AirlineOptionFilter> {
        return items.filterNot { it.id == "MULT" }.map { item ->
            val logoUrl = airlines.firstOrNull { it.code == item.id }?.logoUrl ?: ""
            item.run {
                AirlineOptionFilter(isMultipleAirline, isDisabled, id, displayName, price, isSelected, defaultValue, resultsCount, logoUrl)
            }
        }
    }

    /**
     * A missing group gives an empty list, so all three v8 airport lists are non-null.
     * mergeAirportFilter later reads them back by position, so item order must be kept.
     */
    private fun CompositeFilter<BaseFilter>.toAirportFilter(): MutableIrisAirportFilter {
        val departureOptions = getItemBy(AirportFilterType.DEPARTURE.value)?.items?.map { it.toOptionFilter() } ?: listOf()
        val arrivalOptions = getItemBy(AirportFilterType.ARRIVAL.value)?.items?.map { it.toOptionFilter() } ?: listOf()
        val layoverOptions = getItemBy(AirportFilterType.LAYOVER.value)?.items?.map { it.toOptionFilter() } ?: listOf()

        return MutableIrisAirportFilter(
            departures = departureOptions,
            arrivals = arrivalOptions,
            layovers = layoverOptions
        )
    }

    private fun IrisRalviLorItem.toRalviLorOptionFilter(v8RalviLorValue: String): RalviLorOptionFilter {
        // The date string from the caller fills both the second and third arguments; the other
        // fields are copied from the Iris item, and the last argument is null.
        return RalviLorOptionFilter(isDisabled, v8RalviLorValue, v8RalviLorValue, price, isSelected, defaultValue, resultsCount, null)
    }

    private fun IrisRalviLorItem.toFlexDatesPrice(): FlexDatesPrice {
        // The price type is looked up from the item's color code. The two null arguments are left
        // unset.
        return FlexDatesPrice(
            price,
            null,
            departDate,
            returnDate,
            null,
            FlexDatesPrice.FlexDatesPriceType.fromCode(color)
        )
    }

    private fun ValueSetFilter<IrisRalviLorItem>.toFlexDepart(): List<RalviLorOptionFilter> {
        // Sorting by id before distinctBy means the smallest-id item wins for each departure date,
        // and the output follows id order. Items whose departDate values are d1, d1, d2 give two
        // options, and items with no departure date are skipped.
        return items.sortedBy { it.id }.distinctBy { it.departDate }.mapNotNull { item ->
            item.departDate?.let { item.toRalviLorOptionFilter(it) }
        }
    }

    private fun ValueSetFilter<IrisRalviLorItem>.toFlexPrices(): List<List<FlexDatesPrice>> {
        // Gives one row per departure date, with rows ordered by date and cells within a row
        // ordered by return date. The rows are then passed to PriceMatrixBuilder.
        return items.groupBy { it.departDate }.toSortedMap(compareBy { it })
            .map { flexItems -> flexItems.value.sortedBy { it.returnDate }.map { item -> item.toFlexDatesPrice() } }
            .let { PriceMatrixBuilder.buildPriceMatrix(it) }
    }

    private fun ValueSetFilter<IrisRalviLorItem>.toFlexReturn(): List<RalviLorOptionFilter> {
        // Mirrors toFlexDepart, keeping one option per distinct return date.
        return items.sortedBy { it.id }.distinctBy { it.returnDate }.mapNotNull { item ->
            item.returnDate?.let { item.toRalviLorOptionFilter(it) }
        }
    }

    /**
     * Returns null when the response or its filterData is null. Every v8 field is null when its
     * Iris group is absent. The quality group feeds five category filters, flexOption feeds three,
     * and airlines feeds both the airline list and multipleAirlines.
     */
    fun mapIrisToV8(
        irisPollResponse: GenericFlightPollResponse?,
        departureDate: LocalDate?,
        returnDate: LocalDate?
    ): FlightFilterData? {
        val filterData = irisPollResponse?.filterData
            ?: return null

        return FlightFilterNetworkData(
            departures = filterData.departure?.toListDateRangeFilter(),
            arrivals = filterData.arrival?.toListDateRangeFilter(),
            airlines = filterData.airlines?.toAirlineFilter(irisPollResponse.searchExtras.airlines),
            prices = filterData.price?.toPriceFilter(),
            layover = filterData.layover?.toListRangeFilter(),
            legLength = filterData.legLength?.toListRangeFilter(),
            redEye = filterData.quality?.toCategoryFilterBy(FlightFilterFlag.RED_EYE),
            wifi = filterData.quality?.toCategoryFilterBy(FlightFilterFlag.WIFI),
            codeShare = filterData.quality?.toCategoryFilterBy(FlightFilterFlag.DUPLICATE_CODESHARES),
            badItin = filterData.quality?.toCategoryFilterBy(FlightFilterFlag.LONGER_FLIGHTS),
            hackFares = filterData.quality?.toCategoryFilterBy(FlightFilterFlag.HACKER_FARES),
            flexOption = filterData.flexOption?.toCategoryFilterBy(FlexOptionType.FLEX_OPTION),
            flexRefund = filterData.flexOption?.toCategoryFilterBy(FlexOptionType.FLEX_REFUND),
            flexChanges = filterData.flexOption?.toCategoryFilterBy(FlexOptionType.FLEX_CHANGES),
            equipment = filterData.equipment?.toOptionFilters(),
            multipleAirlines = filterData.airlines?.toCategoryFilterBy("MULT"),
            flexPrices = filterData.flexDates?.toFlexPrices(),
            flexDepart = filterData.flexDates?.toFlexDepart()?.takeIf { it.isNotEmpty() },
            flexReturn = filterData.flexDates?.toFlexReturn()?.takeIf { it.isNotEmpty() },
            sites = filterData.bookingSites?.toOptionFilters(),
            cabins = filterData.cabinClass?.toOptionFilters(),
            rangedStops = filterData.stops?.toOptionFilters(),
            rangedStopsByLeg = filterData.stopsPerLeg?.toOptionFilters(),
            settings = createSettings(irisPollResponse),
            transportTypes = filterData.transportations?.toOptionFilters(),
            whiskyContent = filterData.whiskyContent?.toOptionFilters(),
            airports = filterData.airports?.toAirportFilter()
        ).let {
            FlightFilterData(it)
        }.apply {
            // The search dates are not part of the network data, so they are set on the wrapper
            // after it is built.
            searchDepartureDate = departureDate
            searchReturnDate = returnDate
        }
    }

    /**
     * A null v8 model gives null even when Iris data is present. Each field merges one v8
     * selection into the matching Iris filter, and the local helpers return null when that Iris
     * filter is null. The quality, flex option and range merges change the items of dataIris
     * itself, so the caller's Iris object is modified too.
     */
    fun mergeV8ToIris(dataV8: FlightFilterData?, dataIris: FlightFilterData2?): FlightFilterData2? {
        return dataV8?.run {
            FlightFilterData2(
                airlines = mergeAirlineFilter(airlines, multipleAirlines, dataIris?.airlines),
                cabinClass = cabins.mergeValueSetFilter(dataIris?.cabinClass, "cabinClass"),
                flexDates = mergeFlexDatesFilter(flexDepart, flexReturn, dataIris?.flexDates),
                quality = mergeQualityFilters(dataV8, dataIris?.quality),
                flexOption = mergeFlexOptionFilters(dataV8, dataIris?.flexOption),
                bookingSites = sites.mergeValueSetFilter(dataIris?.bookingSites),
                stops = rangedStops.mergeValueSetFilter(dataIris?.stops),
                equipment = equipment.mergeValueSetFilter(dataIris?.equipment),
                transportations = transportTypes.mergeValueSetFilter(dataIris?.transportations),
                whiskyContent = whiskyContent.mergeValueSetFilter(dataIris?.whiskyContent),
                airports = mergeAirportFilter(irisAirports, dataIris?.airports),
                legLength = mergeListRangeFilter(legLength, dataIris?.legLength),
                layover = mergeListRangeFilter(layover, dataIris?.layover),
                stopsPerLeg = mergeCompositeFilter(rangedStopsByLeg, dataIris?.stopsPerLeg),
                arrival = mergeListDateRangeFilter(arrivals, dataIris?.arrival),
                departure = mergeListDateRangeFilter(departures, dataIris?.departure),
                price = prices.mergeRangeFilter(dataIris?.price)
            )
        }
    }
}
