/*
 * Loads this year's and past month-average prices for a route and pairs them by calendar month
 * into bar parameters. It hands the result to the inherited `update(list)`, or to `hide` when
 * there is nothing to show. `update` is the entry point and hides the chart when the flag is off.
 * Each load disposes the previous request, fetches on the io scheduler and delivers on the main
 * thread. `onCleared` disposes the last request.
 */
package com.pelratra.android.explore.details

import android.app.Application
import com.pelratra.android.R
import com.pelratra.android.core.util.CanonicalDateFormats
import com.pelratra.android.core.util.RxErrorHandlers.rx3LogExceptions
import com.pelratra.android.explore.model.ExploreResult
import com.pelratra.android.elvavo.results.list.flight.dayofweeksearch.DayOfWeekService
import com.pelratra.android.elvavo.results.list.flight.dayofweeksearch.MonthAverage
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.core.component.get
import schedulers.SchedulersProvider
import java.time.LocalDate
import kotlin.math.roundToInt

class ExplorePriceGraphViewModel(
    app: Application,
    private val schedulersProvider: SchedulersProvider
) : PriceChartView(app) {

    override val value1Color = R.color.exploreBarChartPriceCurrent
    override val value3Color = R.color.transparent

    /**
     * Both labels are fixed at construction from the current year, for example 2024 and 2023.
     */
    val currentYearPriceLabel: String = getString(R.string.EXPLORE_YEAR_PRICE_EXPLANATION, LocalDate.now().year)
    val previousYearPriceLabel: String = getString(R.string.EXPLORE_YEAR_PRICE_EXPLANATION, LocalDate.now().year - 1)

    /**
     * Resolved from Koin on each access rather than being held.
     */
    private val flightBriteRexRetrofitService: DayOfWeekService get() = get()

    private var loadDisposable: Disposable? = null

    private fun loadData(originAirportCode: String, destinationAirportCode: String, departDate: LocalDate?, returnDate: LocalDate?) {
        // Disposing the earlier request keeps a slower, stale response from overwriting a newer
        // one.
        loadDisposable?.dispose()
        loadDisposable = flightBriteRexRetrofitService
            .getFlightBriteRex(
                originAirportCode,
                destinationAirportCode,
                departDate?.let { CanonicalDateFormats.toString(it) },
                returnDate?.let { CanonicalDateFormats.toString(it) },
                true
            )
            .map {
                // If either price set is missing, the list is empty and the chart is hidden.
                if (it.insights != null && it.historicalInsights != null) {
                    val priceMap = mapPriceToMonth(it.insights.monthAverage)
                    val historicPriceMap = mapPriceToMonth(it.historicalInsights.monthAverage)
                    priceMap.map { (month, price) ->
                        val historicPrice = historicPriceMap.entries.find { entry -> entry.key.month == month.month }?.value
                        // The third argument is the historic price only when it is above the
                        // current price, otherwise null. The fourth is the historic price as
                        // found.
                        ExploreBarChartBarParams(month, price, historicPrice.takeIf { it != null && it > price }, historicPrice)
                    }
                } else emptyList()
            }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({ list ->
                if (list.isEmpty()) hide() else update(list)
            }, rx3LogExceptions { hide() })
    }

    // Assigns consecutive months, starting from the first entry's month, to the averages in order
    private fun mapPriceToMonth(monthAverages: List<MonthAverage>): Map<LocalDate, Int> {
        // An empty list makes `first()` throw, which reaches the subscription's error handler.
        // `withMonth` keeps today's day and clamps it, so the 31st moves to the 30th in a 30-day
        // month.
        val startingMonth = LocalDate.now().withMonth(monthAverages.first().month)
        // Starting at month 11 with three entries gives November, December and January of the next
        // year, because `plusMonths` rolls the year.
        return monthAverages.mapIndexed { index, monthAverage ->
            startingMonth.plusMonths(index.toLong()) to monthAverage.average
        }.toMap()
    }

    fun update(showCovidInfo: Boolean, originAirportCode: String, result: ExploreResult) {
        if (showCovidInfo) {
            // A result without an airport sends an empty destination code.
            loadData(originAirportCode, result.airport?.shortName.orEmpty(), result.departDate, result.returnDate)
        } else {
            hide()
        }
    }

    override fun onCleared() {
        // Disposes the request before the base class clears, so no callback runs on a cleared
        // model.
        loadDisposable?.dispose()
        super.onCleared()
    }

    override fun getSecondaryText(param: ExploreBarChartBarParams): String? {
        val current = param.value1
        val past = param.value3
        // No tooltip text when there is no past price or the price is unchanged.
        return if (past == null || current == past) {
            null
        } else if (current > past) {
            // Current 120 against past 100 gives (120-100)/100*100 = 20, shown as a 20% increase.
            val diff = (current - past).toFloat() / past * 100
            getString(R.string.EXPLORE_PRICE_GRAPH_TOOLTIP_PRICE_INCREASE, diff.roundToInt())
        } else {
            // Current 80 against past 100 gives 100-80 = 20, shown as a 20% drop.
            val diff = 100 - current.toFloat() / past * 100
            getString(R.string.EXPLORE_PRICE_GRAPH_TOOLTIP_PRICE_DROP, diff.roundToInt())
        }
    }
}
