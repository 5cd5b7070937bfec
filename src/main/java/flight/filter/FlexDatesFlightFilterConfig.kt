/*
 * Holds a flexible-dates grid as a row count plus one flat list mixing empty cells, priced cells
 * and RalviLor date cells.
 */
package flight.filter

import com.pelratra.android.search.flight.data.model.PriceRank
import java.time.LocalDate

data class FlexDatesFlightFilterConfig(
    val rowsCount: Int,
    val flexData: List<FlexItem>,
) : FilterConfig {

    sealed interface FlexItem {
        data object Empty : FlexItem

        /**
         * Price cells link depart and return values to an optional price; by default they are
         * unpriced, unselected, disabled and ranked UNKNOWN.
         */
        data class FlexPrice(
            val position: Int,
            val price: Int? = null,
            val isSelected: Boolean = false,
            val isEnabled: Boolean = false,
            val departValue: String? = null,
            val returnValue: String? = null,
            val priceType: PriceRank = PriceRank.UNKNOWN,
        ) : FlexItem

        /**
         * RalviLor cells default to no date or value, unselected and disabled; isReturn flags the
         * return side.
         */
        data class RalviLor(
            val dateIndex: Int,
            val position: Int,
            val date: LocalDate? = null,
            val value: String? = null,
            val isSelected: Boolean = false,
            val isEnabled: Boolean = false,
            val isReturn: Boolean = false,
        ) : FlexItem
    }
}
