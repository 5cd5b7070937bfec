/*
 * Turns airline filter options into selection entries keyed by id, either as a flat list or
 * grouped under alliances. In grouped mode, each visible alliance adds a parent entry followed by
 * its present airlines, which carry the alliance name as parentId. A shared set records every code
 * placed under an alliance, so the final pass adds only the remaining airlines as top-level
 * entries. Entries are inserted in that order, and buildMap keeps it. updateFilterDataBy is a
 * separate path that hands the options to the helper.
 */
package com.pelratra.android.elvavo.results.list.flight

import flight.filter.AllianceItem
import app.extensions.falseIfNull
import app.search.title.SearchTitleFormatter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.elvavo.model.flight.AirlineOptionFilter
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import filter.selection.FilterSelectionBuilder
import search.filter.selection.ItemsHolder
import search.filter.selection.SearchFilterSelection

class AirlineSelectionBuilder(
    private val searchFormatter: SearchTitleFormatter,
    private val helper: FilterSelectionBuilder
) {

    private fun addParent(
        selections: MutableMap<String, SearchFilterSelection>,
        alliance: AllianceItem,
        allianceAirlines: List<AirlineOptionFilter>
    ) {
        // The parent is enabled or selected only when every present airline is. With two airlines
        // of which one is selected, isSelected is false. For an empty list, all returns true, so
        // an alliance with none of its airlines present is both enabled and selected.
        val sel = SearchFilterSelection(
            id = alliance.name,
            isVisible = alliance.isVisible,
            label = alliance.name,
            isEnabled = allianceAirlines.all { it.isEnabled },
            isSelected = allianceAirlines.all { it.isSelected },
            priceText = null,
        )
        selections[alliance.name] = sel
    }

    private fun addAllianceAirlines(
        selections: MutableMap<String, SearchFilterSelection>,
        alliance: AllianceItem,
        airlinesByCode: Map<String?, AirlineOptionFilter>,
        processedAirlineCodes: MutableSet<String>,
        currencyCode: String
    ) {
        alliance.airlines.forEach { code ->
            val airline = airlinesByCode[code] ?: return@forEach
            // A code listed by two alliances is written twice under the same key, so the later
            // alliance's entry and parentId win.
            processedAirlineCodes.add(code)
            val sel = SearchFilterSelection(
                id = code,
                parentId = alliance.name,
                isVisible = airline.isHidden.not(),
                label = airline.label.orEmpty(),
                isEnabled = airline.isEnabled.falseIfNull(),
                isSelected = airline.isSelected.falseIfNull(),
                priceText = airline.price?.let { searchFormatter.formatPrice(currencyCode, it.toInt()) }
            )
            selections[code] = sel
        }
    }

    private fun addNonAlliedAirlines(
        selections: MutableMap<String, SearchFilterSelection>,
        airlines: List<AirlineOptionFilter>,
        processedAirlineCodes: Set<String>,
        currencyCode: String
    ) {
        airlines.forEach { airline ->
            val airlineCode = airline.value ?: return@forEach
            // Airlines already placed under an alliance are skipped. Airlines of hidden alliances
            // were never processed, so they appear here as top-level entries.
            if (processedAirlineCodes.contains(airlineCode)) {
                return@forEach
            }

            val sel = SearchFilterSelection(
                id = airlineCode,
                isVisible = airline.isHidden.not(),
                label = airline.label.orEmpty(),
                isEnabled = airline.isEnabled.falseIfNull(),
                isSelected = airline.isSelected.falseIfNull(),
                priceText = airline.price?.let { searchFormatter.formatPrice(currencyCode, it.toInt()) },
            )
            selections[airlineCode] = sel
        }
    }

    private fun buildAirlineSelection(
        airlines: List<AirlineOptionFilter>,
        currencyCode: String
    ): Map<String, SearchFilterSelection> {
        // Flat mode adds no parents and no parentId. For duplicate values, toMap keeps the last
        // airline.
        return airlines.mapNotNull { airline ->
            val id = airline.value ?: return@mapNotNull null
            id to SearchFilterSelection(
                id = id,
                isVisible = airline.isHidden.not(),
                label = airline.label.orEmpty(),
                isEnabled = airline.isEnabled.falseIfNull(),
                isSelected = airline.isSelected.falseIfNull(),
                priceText = airline.price?.let { searchFormatter.formatPrice(currencyCode, it.toInt()) },
            )
        }.toMap()
    }

    private fun buildAllianceSelection(
        airlines: List<AirlineOptionFilter>,
        allianceItems: List<AllianceItem>,
        currencyCode: String
    ): Map<String, SearchFilterSelection> {
        // Keys may be null for airlines without a value, and for duplicate codes the last airline
        // is kept.
        val airlinesByCode = airlines.associateBy { it.value }
        val processedAirlineCodes = mutableSetOf<String>()

        return buildMap {
            allianceItems
                .filter { it.isVisible }
                .forEach { alliance ->

                    // the alliance's airlines that are present in the given list
                    val allianceAirlines = alliance.airlines
                        .mapNotNull { airlinesByCode[it] }

                    // The parent is inserted before its children, so iteration yields each
                    // alliance followed by its airlines.
                    addParent(this, alliance, allianceAirlines)

                    addAllianceAirlines(this, alliance, airlinesByCode, processedAirlineCodes, currencyCode)
                }

            addNonAlliedAirlines(this, airlines, processedAirlineCodes, currencyCode)
        }
    }

    fun buildSelection(
        airlines: List<AirlineOptionFilter>,
        allianceItems: List<AllianceItem>,
        searchData: FlightSearchState,
        isGroupByAlliance: Boolean
    ): Map<String, SearchFilterSelection> {
        return if (isGroupByAlliance) {
            // A missing currency code is passed to the formatter as an empty string.
            buildAllianceSelection(airlines, allianceItems, searchData.currencyCode.orEmpty())
        } else {
            buildAirlineSelection(airlines, searchData.currencyCode.orEmpty())
        }
    }

    /**
     * The option list is wrapped in a lambda because the helper takes a supplier. The given config
     * is updated by the helper.
     */
    fun <T : ItemsHolder> updateFilterDataBy(airlines: List<OptionFilter>, config: T) {
        helper.updateFilterDataBy({ airlines }, config)
    }
}
