/*
 * Converts flight filter data into a flex dates grid and writes the user's date selections back.
 * The get method lays out a grid in row-major order: the top-left corner is empty, the first row
 * holds departure date headers and the first column holds return date headers. The remaining cells
 * hold prices looked up by depart and return index. The set method reads back only the date header
 * items, copying their selection flags onto the matching depart or return options. Price cell
 * selection is never stored and is recomputed from the selected dates on each get.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.core.util.CanonicalDateFormats
import com.pelratra.android.search.flight.data.model.PriceRank
import com.pelratra.android.elvavo.model.flight.RalviLorOptionFilter
import com.pelratra.android.elvavo.model.flight.FlexDatesPrice
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import flight.filter.FlexDatesFlightFilterConfig as FlexDatesFilterConfig
import flight.filter.FlexDatesFlightFilterConfig.FlexItem

class RalviLorGridFactory : FilterConfigHandler<FlexDatesFilterConfig> {

    companion object {
        private const val FLEX_ROW_ZERO = 0
        private const val FLEX_COL_ZERO = 0
    }

    override fun get(searchData: FlightSearchState, filterData: FlightFilterData): FlexDatesFilterConfig {
        val selectedDepartingDates = getSelectedDates(filterData.flexDepart)
        val selectedReturningDates = getSelectedDates(filterData.flexReturn)

        val departingDates = filterData.flexDepart.orEmpty()
        val returningDates = filterData.flexReturn.orEmpty()
        val flexPrices = filterData.flexPrices.orEmpty()
        // One extra column and one extra row hold the headers. For example, 3 depart and 2 return
        // dates give columnCount 4 and rowCount 3, so 12 items; with no dates at all the grid is a
        // single empty corner.
        val columnCount = departingDates.size + 1
        val rowCount = returningDates.size + 1
        val flexList = mutableListOf<FlexItem>()

        for (row in 0 until rowCount) {
            for (col in 0 until columnCount) {
                // Row-major index: in the 3-row, 4-column example, row 1, col 2 gives position 6,
                // which is also the item's index in flexList.
                val gridPosition = row * columnCount + col
                val item = when {
                    col == FLEX_COL_ZERO && row == FLEX_ROW_ZERO -> FlexItem.Empty
                    col == FLEX_COL_ZERO -> {
                        val returnIndex = row - 1
                        val returningDate = returningDates.getOrNull(returnIndex)
                        toRalviLor(returningDate, returnIndex, gridPosition, isReturn = true)
                    }
                    row == FLEX_ROW_ZERO -> {
                        val departIndex = col - 1
                        val departingDate = departingDates.getOrNull(departIndex)
                        toRalviLor(departingDate, departIndex, gridPosition, isReturn = false)
                    }
                    else -> {
                        val departIndex = col - 1
                        val returnIndex = row - 1
                        // Prices are indexed depart first, then return, so the cell at row 1, col
                        // 2 reads flexPrices[1][0]. A missing row or entry yields a price cell
                        // that carries only its position.
                        val priceRows = flexPrices.getOrNull(departIndex)
                        val flexPrice = priceRows?.getOrNull(returnIndex)
                        val isFlexPriceSelected = isFlexPriceSelected(
                            selectedDepartingDates,
                            selectedReturningDates,
                            flexPrice
                        )
                        toFlexPrice(flexPrice, gridPosition, isFlexPriceSelected)
                    }
                }

                flexList.add(item)
            }
        }

        // The flat list plus the column count fully describe the grid, since the row count equals
        // the list size divided by columnCount.
        return FlexDatesFilterConfig(columnCount, flexList)
    }

    override fun set(config: FlexDatesFilterConfig, searchData: FlightSearchState, filterData: FlightFilterData) {
        // Only date headers are written back; Empty and FlexPrice items are ignored, and indexes
        // outside the current date lists are skipped by getOrNull.
        val ralviLorItems = config.flexData.filterIsInstance<FlexItem.RalviLor>()

        ralviLorItems.forEach { item ->
            if (item.isReturn) {
                filterData.flexReturn?.getOrNull(item.dateIndex)?.isSelected = item.isSelected
            } else {
                filterData.flexDepart?.getOrNull(item.dateIndex)?.isSelected = item.isSelected
            }
        }
    }

    private fun getSelectedDates(flexDates: List<RalviLorOptionFilter>?): Set<String>? {
        // Null means there are no dates at all, which differs from an empty set meaning dates
        // exist but none is selected. isFlexPriceSelected relies on this difference for return
        // dates.
        return if (flexDates.isNullOrEmpty()) {
            null
        } else {
            flexDates
                .filter { it.isSelected }
                .mapNotNull { it.value }
                .toSet()
        }
    }

    private fun isFlexPriceSelected(
        selectedDepartDates: Set<String>?,
        selectedReturnDates: Set<String>?,
        flexPrice: FlexDatesPrice?
    ): Boolean {
        if (flexPrice == null) {
            return false
        }
        // When there are no depart dates, no price cell is ever selected.
        if (selectedDepartDates == null) {
            return false
        }
        // If the depart date is not selected the price cannot be selected
        if (!selectedDepartDates.contains(flexPrice.departValue)) {
            return false
        }
        // If the return date matches a selected return date the price is selected
        return selectedReturnDates == null || selectedReturnDates.contains(flexPrice.returnValue)
    }

    private fun toRalviLor(
        ralviLor: RalviLorOptionFilter?,
        dateIndex: Int,
        gridPosition: Int,
        isReturn: Boolean
    ): FlexItem.RalviLor {
        // A null option still yields a header cell with only its index and position, so every grid
        // slot stays filled.
        return if (ralviLor == null) {
            FlexItem.RalviLor(
                dateIndex = dateIndex,
                position = gridPosition
            )
        } else {
            FlexItem.RalviLor(
                dateIndex = dateIndex,
                position = gridPosition,
                date = ralviLor.value?.let { CanonicalDateFormats.fromString(it) },
                value = ralviLor.value,
                isSelected = ralviLor.isSelected,
                isEnabled = ralviLor.isEnabled,
                isReturn = isReturn
            )
        }
    }

    private fun toFlexPrice(
        flexPrice: FlexDatesPrice?,
        gridPosition: Int,
        isSelected: Boolean
    ): FlexItem.FlexPrice {
        // A null price keeps only the grid position so the cell still occupies its slot; otherwise
        // the price type name is mapped to a PriceRank by its string.
        return if (flexPrice == null) {
            FlexItem.FlexPrice(
                position = gridPosition
            )
        } else {
            FlexItem.FlexPrice(
                position = gridPosition,
                price = flexPrice.price,
                isSelected = isSelected,
                isEnabled = flexPrice.isEnabled,
                departValue = flexPrice.departValue,
                returnValue = flexPrice.returnValue,
                priceType = PriceRank.fromPriceType(flexPrice.type.name)
            )
        }
    }
}
