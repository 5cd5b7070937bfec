/*
 * A results-list item that summarises results hidden by the active car filters: how many hidden
 * results are cheaper, and the cheapest hidden price. Its data is computed once at construction
 * from the search state and filter evaluator, so a changed search state needs a new item. The
 * price text is recomputed by the CarCheapestHiddenPriceFormatter on every read. The diff methods
 * compare only the cheapest price and the count.
 */
package com.pelratra.android.elvavo.results.list.car

import android.content.Context
import app.settings.ApplicationSettings
import carsearch.CarSearchState
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.search.cars.filter.CarSearchCheapestInfo
import com.pelratra.android.search.cars.filter.CarStreamingFilter
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import listitems.CarsListItem
import app.ui.diff.DiffableItem
import java.math.BigDecimal

data class CarFilterHintItem(
    private val context: Context?,
    private val searchState: CarSearchState,
    private val carFilterEvaluator: CarStreamingFilter<CarSearchResult>,
    private val applicationSettings: ApplicationSettings,
    private val priceFormatter: PriceFormatter,
    private val carFilterHintCalculator: CarCheapestHiddenPriceFormatter
) : CarsListItem, DiffableItem {

    private val request: StreamingCarSearchRequest? = searchState.request
    private val daysCount: Int? = request?.daysCount
    /**
     * getFilterHintData runs during construction, so building the item carries the cost of
     * evaluating the filters against the search state.
     */
    private val carFilterHintData: CarSearchCheapestInfo =
        searchState.getFilterHintData(searchState, carFilterEvaluator)
    private val cheapestSearchResult: CarSearchResult? = carFilterHintData.cheapestHiddenResult
    private val cheapestPrice: BigDecimal? = carFilterHintData.cheapestPrice
    private val currencyCode: String? = searchState.currencyCode
    /**
     * A missing count becomes 0.
     */
    val cheaperCount: Int = carFilterHintData.cheaperItemsCount ?: 0
    val cheapestHiddenPrice: String?
        get() {
            return carFilterHintCalculator.getCheapestHiddenPrice(
                cheaperCount, cheapestSearchResult, daysCount, currencyCode, cheapestPrice
            )
        }

    /**
     * The unchecked cast throws if other is not a CarFilterHintItem, so callers must pair it only
     * with items that passed isItemTheSame. BigDecimal equality also compares scale, so 10.0 and
     * 10.00 count as changed content.
     */
    override fun isContentTheSame(other: Any): Boolean {
        with(other as CarFilterHintItem) {
            return this@CarFilterHintItem.cheapestPrice == cheapestPrice &&
                    this@CarFilterHintItem.cheaperCount == cheaperCount
        }
    }

    override fun isItemTheSame(other: Any): Boolean {
        // Any two filter hint items count as the same row, so a list is expected to hold at most
        // one, and updates go through isContentTheSame.
        return other is CarFilterHintItem
    }

    /**
     * Lists only the constructor properties under the name CarFilterHint and leaves out the
     * computed count and price.
     */
    override fun toString(): String {
        return "CarFilterHint(context=" + context + ", searchState=" + searchState + ", carFilterEvaluator=" +
                carFilterEvaluator + ", applicationSettings=" + applicationSettings + ", priceFormatter=" +
                priceFormatter + ", carFilterHintCalculator=" + carFilterHintCalculator + ")"
    }

}
