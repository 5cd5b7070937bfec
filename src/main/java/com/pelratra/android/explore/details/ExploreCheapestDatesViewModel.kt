/*
 * Turns a city's cheapest-dates info into a list of price predictions for round trips, a per-month
 * price bar chart and the labels around them. update() feeds cityInfo, which becomes an
 * AirportsAndDates value; any change to that value or to nonStop fetches predictions from
 * DayOfWeekService. Those predictions are filtered by the selected month, sorted by price or date,
 * and cut to visibleResults rows for cheapestDates. The chart's month taps write selectedMonth,
 * and clearing selectedMonth unselects the chart's month. Tapping a row builds a two-leg flight
 * search request and posts it through predictionClicked.
 */
package com.pelratra.android.explore.details

import app.datetime.TimeFormatter
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.DistinctMediatorLiveData
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.SortType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.results.list.flight.dayofweeksearch.DayOfWeekService
import com.pelratra.android.elvavo.results.list.flight.dayofweeksearch.DayOfWeekSort
import com.pelratra.android.elvavo.results.list.flight.dayofweeksearch.BriteRex
import explore.search.ExploreSearchDayOfWeek
import explore.search.ExploreSearchDayOfWeekDates
import explore.search.ExploreSearchWeekDays
import explore.search.LannenexExploreTracker
import search.results2.PageSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.core.component.get
import org.koin.core.component.inject
import schedulers.SchedulersProvider
import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.math.min

class ExploreCheapestDatesViewModel(val app: Application) : BaseViewModel(app) {

    /**
     * Created in init. It is true only while predictions is non-empty, and update() forces it
     * false when the COVID info is shown.
     */
    val cheapestDatesVisible: MediatorLiveData<Boolean>

    /**
     * Every request built in predictionClicked uses a single adult passenger.
     */
    private val ptcParams: AbstractPTCParams = PTCParams.singleAdult()
    /**
     * Date pattern read from a string resource, used for the departure and return labels.
     */
    private val formatter = DateTimeFormatter.ofPattern(context.getString(AppResources.StringResources.FULL_DAY_OF_WEEK))
    private val monthYearFormatter = DateTimeFormatter.ofPattern(context.getString(AppResources.StringResources.SHORT_MONTH_YEAR))

    private val schedulersProvider by inject<SchedulersProvider>()
    private val priceFormatter by inject<PriceFormatter>()
    private val lannenexExploreTracker by inject<LannenexExploreTracker>()
    private val cityInfo = MutableLiveData<CityCheapestDatesInfo>()
    /**
     * Set from cityInfo, and also written directly by the four departure and return buttons. Each
     * new value refetches predictions through the source added on predictions.
     */
    private val airportsAndDates = DistinctMediatorLiveData<AirportsAndDates?>().apply {
        addSource(cityInfo) { onAirportsAndDatesUpdated(it) }
    }
    /**
     * Starts as PRICE; only changeSorting switches it.
     */
    private val searchSort = MutableLiveData(DayOfWeekSort.PRICE)
    val nonStop = MutableLiveData(false)
    private val selectedMonth = MutableLiveData<LocalDate?>()
    /**
     * Kept so that a newer dates or nonStop change disposes the fetch still running before it
     * starts another.
     */
    private var predictionsDisposable: Disposable? = null
    /**
     * Stays null until the first fetch result. It becomes an empty list when there is no origin or
     * the response is rejected.
     */
    private val predictions = MediatorLiveData<List<BriteRex>?>().apply {
        addSource(airportsAndDates) { updatePredictions(it, nonStop.value) }
        addSource(nonStop) { updatePredictions(airportsAndDates.value, it) }
    }
    /**
     * Recomputed whenever predictions, selectedMonth or searchSort changes. Only a new predictions
     * list also redraws the chart, so the chart always shows all months, whatever filter is set.
     */
    private val filteredSortedPredictions = MediatorLiveData<List<BriteRex>?>().apply {
        addSource(predictions) {
            filterSortPredictions(it, selectedMonth.value, searchSort.value)
            updateChart(it)
        }
        addSource(selectedMonth) {
            filterSortPredictions(predictions.value, it, searchSort.value)
            // selectedMonth becomes null when the user taps the month label or a new predictions
            // list arrives, so the chart's highlighted month is cleared to match the unfiltered
            // list.
            if (it == null) {
                chartViewModel.unSelectMonth()
            }
        }
        addSource(searchSort) { filterSortPredictions(predictions.value, selectedMonth.value, it) }
    }
    /**
     * Number of rows shown. It is reset to DEFAULT_VISIBLE_RESULTS when cityInfo changes and after
     * each predictions load, and showMoreResults raises it.
     */
    private val visibleResults: MutableLiveData<Int> = DistinctMediatorLiveData<Int>().apply {
        addSource(cityInfo) { resetVisibleResults() }
    }
    /**
     * Written by determineShowMoreVisibility through a cast to MutableLiveData.
     */
    val showMoreVisibility: LiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(filteredSortedPredictions) { determineShowMoreVisibility(it, visibleResults.value) }
        addSource(visibleResults) { determineShowMoreVisibility(filteredSortedPredictions.value, it) }
    }
    /**
     * Written by mapPredictions through a cast to MutableLiveData, from either the filtered list
     * or the row count.
     */
    val cheapestDates: LiveData<List<AnyItem>> = MediatorLiveData<List<AnyItem>>().apply {
        addSource(filteredSortedPredictions) { mapPredictions(it, visibleResults.value) }
        addSource(visibleResults) { mapPredictions(filteredSortedPredictions.value, it) }
    }
    val findMoreClickListener = View.OnClickListener { findFlightsEvent.postValue(it) }
    val decrementDepartureClickListener = View.OnClickListener { decrementDeparture() }
    val incrementDepartureClickListener = View.OnClickListener { incrementDeparture() }
    val decrementReturnClickListener = View.OnClickListener { decrementReturn() }
    val incrementReturnClickListener = View.OnClickListener { incrementReturn() }
    val changeSortingClickListener = View.OnClickListener { changeSorting() }
    val departureDateText = airportsAndDates.map { it?.departureDate?.format(formatter).orEmpty() }
    val returnDateText = airportsAndDates.map { it?.returnDate?.format(formatter).orEmpty() }
    /**
     * The plural counts the departure and return days inclusively: durationInDays 2 gives a
     * quantity of 3. Null dates give an empty string.
     */
    val tripDurationText = airportsAndDates.map {
        it?.run {
            context.resources.getQuantityString(
                AppResources.PluralResources.DAY_OF_WEEK_SEARCH_TRIP_DAYS_DURATION,
                durationInDays + 1,
                durationInDays + 1
            )
        }.orEmpty()
    }
    /**
     * Any sort other than PRICE shows the date label.
     */
    val sortingText = searchSort.map {  sort ->
        context.resources.getString(
            when (sort) {
                DayOfWeekSort.PRICE -> AppResources.StringResources.DAY_OF_WEEK_SEARCH_SORTING_PRICE
                else -> AppResources.StringResources.DAY_OF_WEEK_SEARCH_SORTING_DATE
            }
        )
    }
    val selectedMonthText = selectedMonth.map { month ->
        month?.let {
            app.resources.getString(
                AppResources.StringResources.EXPLORE_CHEAPEST_DATES_ONLY_TRIPS_IN_MONTH,
                it.format(monthYearFormatter)
            )
        }.orEmpty()
    }
    /**
     * Predictions with a null price compare as Int.MAX_VALUE, so they lose to any real price. If
     * every price is null, or the list is empty, this emits null rather than an empty string.
     */
    val cheapestPriceText = filteredSortedPredictions.map { prediction ->
        prediction?.minByOrNull { it.minPrice ?: Int.MAX_VALUE }?.minPrice?.let { minPrice ->
            context.getString(
                AppResources.StringResources.EXPLORE_CHEAPEST_DATES_CHEAPEST_ROUNDTRIP,
                priceFormatter.formatPriceRounded(minPrice)
            )
        }
    }
    val selectedMonthVisibility = selectedMonth.map { if (it == null) View.GONE else View.VISIBLE }
    val selectedMonthTextClickListener = View.OnClickListener { selectedMonth.value = null }
    val findFlightsEvent = SingleLiveEvent<View>()
    val predictionClicked = SingleLiveEvent<FlightSearchRequestHolder>()
    val listDivider = AppResources.DrawableResources.explore_map_cheapest_dates_list_divider
    val showMoreClickListener = View.OnClickListener { showMoreResults() }
    /**
     * A month tapped in the chart sets selectedMonth, which filters the list through
     * filteredSortedPredictions.
     */
    val chartViewModel = PriceChartView(app).apply {
        onMonthSelected = { selectedMonth.value = it }
    }

    init {
        cheapestDatesVisible = MediatorLiveData()
        cheapestDatesVisible.addSource(predictions) { cheapestDatesVisible.value = !it.isNullOrEmpty() }
    }

    /**
     * With the COVID info shown, cityInfo is left unchanged and only the visibility is forced off.
     * A later predictions emission sets cheapestDatesVisible again.
     */
    fun update(showCovidInfo: Boolean, cityInfo: CityCheapestDatesInfo) {
        if (!showCovidInfo) {
            this.cityInfo.value = cityInfo
        } else {
            cheapestDatesVisible.value = false
        }
    }

    /**
     * A null sort counts as PRICE. The tracked action names the sort being switched to.
     */
    private fun changeSorting() {
        when (searchSort.value ?: DayOfWeekSort.PRICE) {
            DayOfWeekSort.PRICE -> {
                lannenexExploreTracker.trackExploreBottomSheetDayOfWeekSortByDateAction()
                searchSort.value = DayOfWeekSort.DATE
            }
            else -> {
                lannenexExploreTracker.trackExploreBottomSheetDayOfWeekSortByCheapestAction()
                searchSort.value = DayOfWeekSort.PRICE
            }
        }
    }

    /**
     * Moves the departure one day earlier and lengthens the trip by one day, so the return date
     * stays the same. Past 14 days the duration wraps to 0: a 14-day trip becomes 0, so the return
     * moves to the new departure day.
     */
    private fun decrementDeparture() {
        airportsAndDates.value?.let {
            val departureDate = it.departureDate.minusDays(1)
            val durationInDays = it.durationInDays.inc().takeIf { days -> days <= MAX_TRIP_DURATION_DAYS } ?: 0
            airportsAndDates.value = it.copy(departureDate = departureDate, durationInDays = durationInDays)
        }
    }

    /**
     * Shortens the trip by one day. Below 0 it wraps to MAX_TRIP_DURATION_DAYS, so a 0-day trip
     * becomes 14 days.
     */
    private fun decrementReturn() {
        airportsAndDates.value?.let {
            val durationInDays = it.durationInDays.dec().takeIf { days -> days >= 0 } ?: MAX_TRIP_DURATION_DAYS
            airportsAndDates.value = it.copy(durationInDays = durationInDays)
        }
    }

    /**
     * Moves the departure one day later and shortens the trip by one day, so the return stays
     * fixed. A 0-day trip wraps to 14, which puts the return 15 days after the old departure.
     */
    private fun incrementDeparture() {
        airportsAndDates.value?.let {
            val departureDate = it.departureDate.plusDays(1)
            val durationInDays = it.durationInDays.dec().takeIf { days -> days >= 0 } ?: MAX_TRIP_DURATION_DAYS
            airportsAndDates.value = it.copy(departureDate = departureDate, durationInDays = durationInDays)
        }
    }

    /**
     * Lengthens the trip by one day, wrapping from 14 back to 0.
     */
    private fun incrementReturn() {
        airportsAndDates.value?.let {
            val durationInDays = it.durationInDays.inc().takeIf { days -> days <= MAX_TRIP_DURATION_DAYS } ?: 0
            airportsAndDates.value = it.copy(durationInDays = durationInDays)
        }
    }

    private fun resetVisibleResults() {
        visibleResults.value = DEFAULT_VISIBLE_RESULTS
    }

    /**
     * Compares against the unfiltered predictions count, while the button's visibility uses the
     * filtered size. With 12 predictions the count goes 5, 10, 15 and then stops growing.
     */
    private fun showMoreResults() {
        lannenexExploreTracker.trackExploreBottomSheetSeeMoreDatesClickAction()
        val predictionsCount = predictions.value?.size ?: 0
        val visibleResultsCount = visibleResults.value ?: DEFAULT_VISIBLE_RESULTS
        if (predictionsCount > visibleResultsCount) {
            visibleResults.value = visibleResultsCount + VISIBLE_RESULTS_INCREMENT
        }
    }

    /**
     * The button is visible only when 0 < visible < filtered size: 5 of 8 rows shows it, and 10 of
     * 8 hides it.
     */
    private fun determineShowMoreVisibility(
        filteredSortedPredictions: List<BriteRex>?,
        visibleResults: Int?,
    ) {
        val result = visibleResults ?: 0
        val resultSize = filteredSortedPredictions?.size ?: 0
        (showMoreVisibility as MutableLiveData<Int>).value =
            if (result > 0 && result < resultSize) View.VISIBLE else View.GONE
    }

    /**
     * A prediction matches when its start date, moved to the first of its month, equals
     * selectedMonth. A null month keeps every prediction.
     */
    private fun filterSortPredictions(
        predictions: List<BriteRex>?,
        selectedMonth: LocalDate?,
        searchSort: DayOfWeekSort?,
    ) {
        val filteredPredictions = predictions.orEmpty()
            .filter { selectedMonth == null || it.startLocalDate.withDayOfMonth(1) == selectedMonth }
            .sortedWith(
                compareBy<BriteRex> {
                    // Kotlin's compareBy orders null before non-null, so under PRICE any
                    // prediction without a price sorts first. Any sort other than PRICE orders by
                    // start date.
                    if (searchSort == DayOfWeekSort.PRICE) it.minPrice else it.startLocalDate
                }
            )

        filteredSortedPredictions.value = filteredPredictions
    }

    /**
     * Resolved from Koin on each call, not cached.
     */
    private fun getFlightBriteRexRetrofitService(): DayOfWeekService = get()

    /**
     * Shows the first visibleResults predictions; a null count gives no rows. Each row's click
     * passes its own start and end dates to predictionClicked.
     */
    private fun mapPredictions(
        filteredSortedPredictions: List<BriteRex>?,
        visibleResults: Int?,
    ) {
        (this.cheapestDates as MutableLiveData<List<AnyItem>>).value = filteredSortedPredictions.orEmpty()
            .take(visibleResults ?: 0)
            .map { prediction ->
                CheapestDatesItem(
                    context,
                    prediction,
                    priceFormatter,
                ) { view -> predictionClicked(view, prediction.startLocalDate to prediction.endLocalDate) }
            }
    }

    /**
     * The trip length is capped at MAX_TRIP_DURATION_DAYS: dates 20 days apart give durationInDays
     * 14. A null cityInfo gives a null AirportsAndDates.
     */
    private fun onAirportsAndDatesUpdated(cityInfo: CityCheapestDatesInfo?) {
        airportsAndDates.value = cityInfo?.run {
            AirportsAndDates(
                originAirportCode = originAirportCode,
                destinationName = destinationName,
                destinationAirportCode = destinationAirportCode,
                destinationCity = destinationCity,
                destinationCityId = destinationCityId,
                departureDate = departureDate,
                durationInDays = min(
                    MAX_TRIP_DURATION_DAYS,
                    TimeFormatter.daysBetween(departureDate, returnDate),
                )
            )
        }
    }

    /**
     * Builds an exact-date round trip: outbound on the first date and back on the second. Nothing
     * is posted unless origin, destination, nonStop and sort are all present. The origin uses its
     * airport code as both its display name and its primary label.
     */
    private fun predictionClicked(view: View, dates: Pair<LocalDate, LocalDate>) {
        val airportsAndDates = this.airportsAndDates.value
        val origin = airportsAndDates?.originAirportCode?.let { originCode ->
            FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
                .setAirportCode(originCode)
                .setDisplayName(originCode)
                .setSearchFormPrimary(originCode)
                .build()
        }
        val destination = airportsAndDates?.let {
            FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
                .setAirportCode(it.destinationAirportCode)
                .setDisplayName(it.destinationName)
                .setSearchFormPrimary(it.destinationAirportCode)
                .setSearchFormSecondary(it.destinationName)
                .setCityId(it.destinationCityId)
                .setCityName(it.destinationCity)
                .build()
        }
        val nonStop = this.nonStop.value
        val searchSort = this.searchSort.value
        if (origin != null && destination != null && nonStop != null && searchSort != null) {
            val request = StreamingFlightSearchRequest(
                ptcParams,
                CabinType.ECONOMY,
                listOf(
                    StreamingFlightSearchRequestLeg(
                        origin,
                        destination,
                        dates.first,
                        DatePickerFlexibleDateOption.EXACT,
                    ),
                    StreamingFlightSearchRequestLeg(
                        destination,
                        origin,
                        dates.second,
                        DatePickerFlexibleDateOption.EXACT,
                    ),
                ),
                PageSource.FRONT_DOOR,
            )
            // Non-stop mode adds a deep-link filter that limits results to zero stops.
            if (nonStop) {
                request.encodedDeeplinkFilterState = NONSTOP_DEEP_LINK_FILTER
            }
            // Only PRICE maps to CHEAPEST. A date sort leaves the request's own default sort.
            if (searchSort == DayOfWeekSort.PRICE) {
                request.sort = SortType.CHEAPEST
            }
            val weekDays = ExploreSearchWeekDays(
                dates.first.dayOfWeek,
                dates.second.dayOfWeek
            )
            // Period.days is only the day part of the period. It equals the total day count only
            // while the dates are less than a month apart, for example 3 from the 1st to the 4th.
            val daysVariance = dates.first.until(dates.second).days
            val dayOfWeekDates = ExploreSearchDayOfWeekDates(
                dates.first,
                dates.second
            )
            val selectedMonth = this.selectedMonth.value
            val dayOfWeekSearch = ExploreSearchDayOfWeek(
                weekDays,
                daysVariance,
                selectedMonth,
                nonStop,
                dayOfWeekDates,
            )
            predictionClicked.postValue(
                FlightSearchRequestHolder(
                    view,
                    request,
                    dayOfWeekSearch
                )
            )
        }
    }

    /**
     * A null list hides the chart. Otherwise the lowest price for each month is worked out on the
     * computation scheduler and passed to the chart on the main thread. An error hides the chart.
     */
    private fun updateChart(predictions: List<BriteRex>?) {
        if (predictions == null) {
            chartViewModel.hide()
            return
        }
        // The !! calls hold because null prices are filtered out first and groupBy never makes an
        // empty group. For example, Mar 5 at 120 and Mar 20 at 90 give one bar for March 1 at 90.
        Single.fromCallable {
            predictions.filter { it.minPrice != null }
                .groupBy { it.startLocalDate.withDayOfMonth(1) }
                .map { (date, monthPredictions) ->
                    ExploreBarChartBarParams(date, monthPredictions.minByOrNull { it.minPrice!! }!!.minPrice!!)
                }
        }
            .subscribeOn(schedulersProvider.computation())
            .observeOn(schedulersProvider.main())
            .subscribe(
                {
                    chartViewModel.update(it)
                },
                RxErrorHandlers.rx3LogExceptions {
                    chartViewModel.hide()
                }
            )
    }

    /**
     * The fetch needs a non-null origin and a non-null nonStop. Otherwise predictions are cleared
     * at once, which also hides the section.
     */
    private fun updatePredictions(airportsAndDates: AirportsAndDates?, nonStop: Boolean?) {
        predictionsDisposable?.dispose()
        if (airportsAndDates?.originAirportCode != null && nonStop != null) {
            predictionsDisposable = getFlightBriteRexRetrofitService()
                .getFlightBriteRex(
                    airportsAndDates.originAirportCode,
                    airportsAndDates.destinationAirportCode,
                    airportsAndDates.canonicalDepartureDate,
                    airportsAndDates.canonicalReturnDate,
                    nonStop
                )
                .map { response ->
                    val insights = response.insights
                    val predictions = insights?.pricePredictions
                    // non-stop results containing a zero price are discarded
                    if (!response.success || insights == null || (nonStop && predictions?.any { it.minPrice == 0 } == true)) {
                        emptyList()
                    } else {
                        predictions.orEmpty()
                    }
                }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                    { prices ->
                        this.predictions.value = prices
                        // A new predictions list clears the month filter and the row count.
                        // Clearing the month also unselects it in the chart through the source on
                        // selectedMonth.
                        selectedMonth.value = null
                        visibleResults.value = DEFAULT_VISIBLE_RESULTS
                    },
                    RxErrorHandlers.rx3LogExceptions()
                )
        } else {
            this.predictions.value = emptyList()
            selectedMonth.value = null
            visibleResults.value = DEFAULT_VISIBLE_RESULTS
        }
    }

    /**
     * MAX_TRIP_DURATION_DAYS bounds both the trip length on load and the wrap-around of the four
     * date buttons. The visible-row constants set the first page size and each step of the
     * show-more button.
     */
    companion object {
        private const val DEFAULT_VISIBLE_RESULTS = 5
        private const val VISIBLE_RESULTS_INCREMENT = 5
        private const val NONSTOP_DEEP_LINK_FILTER = "stops=0"
        private const val MAX_TRIP_DURATION_DAYS = 14
    }
}
