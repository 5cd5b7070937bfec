package com.pelratra.android.elvavo.service.flight

import com.pelratra.android.elvavo.model.flight.FlexDatesPrice

/**
 * Builds a complete flex dates price matrix: every outbound row gets an entry for each return date
 * found anywhere in the matrix, with placeholder entries where no price is available.
 */
internal object PriceMatrixBuilder {

    /**
     * @param prices the outbound flight prices, each one containing its return flight prices
     * @return the outbound flight prices with fixed rows including all return dates, sorted by return date
     */
    fun buildPriceMatrix(prices: List<List<FlexDatesPrice>>): List<List<FlexDatesPrice>> {
        // Collect all the available return dates
        val matrixDates = prices.map { row ->
            row.map { price -> price.returnValue }
        }.flatten().toSortedSet()

        // Check against the actual entries that are present in the matrix, and make up entries for where no price is available
        return prices.map { row ->
            val departValue = row.first().departValue
            // Each row must be non-empty: first() above throws NoSuchElementException on an empty
            // row.
            val existingReturnDates = row.map { price -> price.returnValue }.toSet()
            // Filtering the sorted set keeps the missing dates in ascending order. Example: rows
            // (d1: r1, r2) and (d2: r2, r3) give matrix dates {r1, r2, r3}, so d1 is missing r3
            // and d2 is missing r1.
            val missingReturnDates = matrixDates.filterNot { returnDate -> existingReturnDates.contains(returnDate) }
            // Placeholders keep the row's depart value and the missing return date, with every
            // other field null.
            val invalidEntries = missingReturnDates.map { returnDate ->
                FlexDatesPrice(null, null, departValue, returnDate, null, null)
            }
            // Re-sorting puts each placeholder in its date slot, so every row ends up the same
            // length and in the same column order.
            row.plus(invalidEntries).sortedWith(compareBy { it.returnValue })
        }

    }
}
