/*
 * Builds HotelSearchData the way a poll does, through IrisSearchDataMappingImpl.generateSearchData
 * on hand-made responses. It then runs SearchSetFiltersJob and SearchSetSortJob on that data and
 * checks which stays remain visible, and in what order. The jobs take a JobContext that mixes the
 * real mapping, filter applier, tracker and price alert factory with proxies. Its trampoline
 * schedulers and Unconfined dispatchers make each job finish on the test thread. Three tests build
 * the next poll from already-filtered data to see how a chosen price bound treats moved prices;
 * the last two cover ordering without sort maps and the detection of points.
 */
package com.pelratra.android.search.hotels.job.iris.v1

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.iris.dralevik.HotelResult
import app.iris.dralevik.HotelResultDetail
import app.iris.dralevik.PriceTreatment
import app.iris.filter.HotelValueSetFilterItem
import app.iris.filter.IrisHotelSearchFilterData
import app.iris.filter.IrisHotelSearchRangeFilter
import app.iris.filter.IrisHotelSearchValueSetFilter
import app.iris.filter.VisibilityStrategy
import app.search.tracking.SearchResultsLannenexTracker
import app.settings.ApplicationSettings
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.executor.JobOutcome
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.android.pricealerts.PriceAlertRequestFactory
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.SearchTarget
import com.pelratra.android.search.hotels.model.SortType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState.HotelSearchStateBuilder
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchResponse
import com.pelratra.android.search.iris.v1.hotels.model.request.IrisHotelRequestAdapter
import com.pelratra.android.search.iris.v1.hotels.service.impl.AdCollator
import com.pelratra.android.search.iris.v1.hotels.service.impl.IrisHotelFilterApplier
import com.pelratra.android.search.iris.v1.hotels.service.impl.IrisSearchDataMappingImpl
import com.pelratra.android.search.iris.v1.hotels.service.impl.SwitchingCollator
import com.pelratra.core.coroutines.CoroutineDispatchers
import core.error.SearchErrorMapper
import core.status.FlowPhase
import io.reactivex.rxjava3.schedulers.Schedulers
import irismodel.PriceTreatmentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schedulers.SchedulersProvider
import search.results2.PageSource
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.time.LocalDate

/**
 * The stays results' filter and sort jobs, as the search controller enqueues them, on a search
 * mapped from a poll response: a star filter hides the results outside it (and counts the cheaper
 * ones it hides), a sort reorders what stays visible.
 */
@RunWith(RobolectricTestRunner::class)
class StaysFilterSortTest {

    /**
     * A non-null answer from the lambda wins. Otherwise boolean, int and long members get false, 0
     * and 0L, so a caller unboxing those return types gets a value instead of null. Any other
     * return type gets null.
     */
    private inline fun <reified T> proxy(noinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name) ?: when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                else -> null
            }
        } as T

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private val settings = proxy<ApplicationSettings>()
    private val config = proxy<AppFeatureConfig>()
    /**
     * "USD" matches the currency code set on every response below.
     */
    private val currencies = proxy<CurrencyRepository> { if (it == "getSelectedCurrencyCode") "USD" else null }
    /**
     * Unconfined runs each coroutine at once on the calling thread, so the mapping inside
     * runBlocking and inside the jobs completes before control returns.
     */
    private val dispatchers = CoroutineDispatchers(io = Dispatchers.Unconfined, default = Dispatchers.Unconfined)
    /**
     * The same applier goes to the mapping and to the job context, so filters applied by a job and
     * by the next poll's mapping go through one instance.
     */
    private val applier = IrisHotelFilterApplier(settings, config)
    private val mapping = IrisSearchDataMappingImpl(
        config, applier, SwitchingCollator(config, AdCollator()), settings, application, currencies,
        SearchErrorMapper(application), dispatchers,
    )
    /**
     * Every SchedulersProvider method answers Schedulers.trampoline(), so the jobs' blockingGet
     * runs their work on the test thread. Positional arguments left as proxy() get the defaults
     * described at proxy.
     */
    private val context = JobContext(
        proxy<SchedulersProvider> { Schedulers.trampoline() },
        settings, proxy(), mapping, proxy(), proxy(), application, proxy(), proxy(), applier, proxy(), proxy(), config,
        proxy(), currencies, HotelSearchTracker(SearchResultsLannenexTracker(proxy(), settings)), proxy(),
        PriceAlertRequestFactory(currencies, proxy(), proxy()),
        CoroutineScope(Dispatchers.Unconfined), dispatchers,
    )

    /**
     * A three-night city search for one room and two adults; the same request starts every search
     * built from scratch here.
     */
    private val request = IrisHotelRequestAdapter(
        dates = HotelsDatesData(LocalDate.of(2027, 3, 1), LocalDate.of(2027, 3, 4)),
        location = StaysSearchRequestLocation(displayName = "", searchFormPrimary = "", locationType = LocationType.CITY,
            locationID = StaysSearchRequestLocationIDSimple("1")),
        ptc = HotelsPTCData(rooms = 1, adults = 2, children = 0, childAges = emptyList()),
        deepLinkFilterState = null, crossSellId = null, target = SearchTarget.USER, pinnedResultId = null,
        pageType = PageSource.FRONT_DOOR,
    )

    /** Three stays: a cheap two-star one and two four-star ones, ranked in list order. */
    private fun searched(): HotelSearchData {
        // h1 costs 80 and has two stars; h2 costs 120 and h3 costs 100, both four-star.
        val ids = listOf("h1", "h2", "h3")
        val prices = listOf("80", "120", "100")
        // Each item's bucket holds the indexes of its results in ids: two stars holds h1 (0), four
        // stars holds h2 and h3 (1 and 2). With unchecked set to NOT_VISIBLE, selecting four stars
        // hides h1, as the first test shows.
        val stars = IrisHotelSearchValueSetFilter(
            items = listOf(
                HotelValueSetFilterItem("2 stars", "2", unchecked = VisibilityStrategy.NOT_VISIBLE),
                HotelValueSetFilterItem("4 stars", "4", unchecked = VisibilityStrategy.NOT_VISIBLE),
            ),
            buckets = arrayOf(intArrayOf(0), intArrayOf(1, 2)),
        )
        // A single item whose bucket holds all three results, so this filter covers every stay.
        val cityOnly = IrisHotelSearchValueSetFilter(
            items = listOf(HotelValueSetFilterItem("City only", "")), buckets = arrayOf(intArrayOf(0, 1, 2)),
        )
        // The "price" order 0, 2, 1 lists h1 at 80, then h3 at 100, then h2 at 120.
        val response = IrisHotelSearchResponse().copy(
            searchId = "s1", status = FlowPhase.Complete, currencyCode = "USD",
            filterData = IrisHotelSearchFilterData(stars = stars, cityOnly = cityOnly),
            sortMap = mapOf("rank" to listOf(0, 1, 2), "price" to listOf(0, 2, 1)),
        )
        val builder = HotelSearchStateBuilder().withRequest(request)
        runBlocking {
            // generateSearchData suspends, hence runBlocking. It is given the response, the
            // results and details by id, the id order and null, and fills builder.
            mapping.generateSearchData(
                response,
                ids.zip(prices).associate { (id, price) -> id to HotelResult(hotelId = id, price = BigDecimal(price)) },
                ids.associateWith { HotelResultDetail(hotelId = it, name = "Stay $it") },
                ids, null, builder,
            )
        }
        return builder.build()
    }

    /**
     * A poll of h1, h2 and h3 at these (distinct) prices, into [builder], with a price filter as the service sends
     * it: the prices lowest first and one above the highest, bucket i holding the stays priced from value i up to
     * the next, all of it selected.
     */
    private fun pricedPoll(builder: HotelSearchStateBuilder, vararg prices: Int): HotelSearchData {
        val ids = listOf("h1", "h2", "h3")
        // For 80, 120, 100 the values are [80, 100, 120, 121]. The buckets then hold
        // prices.indexOf of each: [0] (h1), [2] (h3), [1] (h2). maxValueFromServer is 3, count is
        // four zeros, and the average price is 100.
        val values = prices.sorted() + (prices.max() + 1)
        val price = IrisHotelSearchRangeFilter(
            buckets = values.dropLast(1).map { value -> intArrayOf(prices.indexOf(value)) }.toTypedArray(),
            maxValueFromServer = values.lastIndex, values = values.toIntArray(), count = IntArray(values.size),
            averagePrice = BigDecimal(prices.average()),
        )
        val cityOnly = IrisHotelSearchValueSetFilter(
            items = listOf(HotelValueSetFilterItem("City only", "")), buckets = arrayOf(intArrayOf(0, 1, 2)),
        )
        val response = IrisHotelSearchResponse().copy(
            searchId = "s1", status = FlowPhase.Complete, currencyCode = "USD",
            filterData = IrisHotelSearchFilterData(price = price, cityOnly = cityOnly),
        )
        runBlocking {
            mapping.generateSearchData(
                response, ids.zip(prices.toList()).associate { (id, p) -> id to HotelResult(hotelId = id, price = BigDecimal(p)) },
                ids.associateWith { HotelResultDetail(hotelId = it, name = "Stay $it") }, ids, null, builder,
            )
        }
        return builder.build()
    }

    /**
     * The cast throws if the job's outcome carries no Value, which fails the test.
     */
    private fun JobOutcome<HotelSearchData, JobContext>.state() =
        (data as JobOutcome.Outcome.Value<HotelSearchData>).data

    /**
     * No ads are mixed in here, so every visible entry casts to HotelSearchResult2.
     */
    private fun HotelSearchData.visibleIds() =
        visibleResultsWithAds.map { (it as HotelSearchResult2).hotelId }

    @Test
    fun aStarFilterHidesTheOtherStaysAndASortReordersTheRest() {
        val searched = searched()
        assertEquals(listOf("h1", "h2", "h3"), searched.visibleIds())

        // The copy is edited and handed to the job, so searched's own filters stay as the poll
        // left them.
        val filters = searched.activeFilter!!.deepCopy()
        filters.rangedStars.first { it.value == "4" }.setSelected(true)
        val filtered = SearchSetFiltersJob(SearchSetFiltersJob.SearchSetFiltersAction.ApplyFilters(filters), proxy<MutablePreferences>())
            .generate(context, searched).blockingGet().state()
        assertEquals(listOf("h2", "h3"), filtered.visibleIds())
        assertEquals(2, filtered.visibleResultsCount)
        // h1 at 80 is cheaper than the cheapest visible stay, h3 at 100, so one cheaper stay is
        // hidden and its price is 80.
        assertEquals(1, filtered.cheaperResultsHiddenByFilters)
        assertEquals(BigDecimal("80"), filtered.cheapestResultHiddenByFilters)

        // CHEAPEST takes the price order h1, h3, h2 and keeps only the visible stays, giving h3
        // then h2.
        val sorted = SearchSetSortJob(SortType.CHEAPEST).generate(context, filtered).blockingGet().state()
        assertEquals(SortType.CHEAPEST, sorted.sort)
        assertEquals(listOf("h3", "h2"), sorted.visibleIds())
    }

    @Test
    fun aPriceMaximumAboveEveryPriceOfTheNextPollKeepsEveryStay() {
        val searched = pricedPoll(HotelSearchStateBuilder().withRequest(request), 80, 120, 100)
        val filters = searched.activeFilter!!.deepCopy()
        // Up to 120: the stays of 80 and 100.
        filters.prices!!.selectedMaximum = 2
        val filtered = SearchSetFiltersJob(SearchSetFiltersJob.SearchSetFiltersAction.ApplyFilters(filters), proxy<MutablePreferences>())
            .generate(context, searched).blockingGet().state()
        assertEquals(listOf("h1", "h3"), filtered.visibleIds())

        // The next poll prices every stay below 120.
        val polled = pricedPoll(HotelSearchStateBuilder().withSearchData(filtered), 60, 90, 70)
        assertEquals(listOf("h1", "h2", "h3"), polled.visibleIds())
    }

    @Test
    fun aPriceMinimumBelowEveryPriceOfTheNextPollKeepsEveryStay() {
        val searched = pricedPoll(HotelSearchStateBuilder().withRequest(request), 80, 120, 100)
        val filters = searched.activeFilter!!.deepCopy()
        // From 100: the stays of 100 and 120.
        filters.prices!!.selectedMinimum = 1
        val filtered = SearchSetFiltersJob(SearchSetFiltersJob.SearchSetFiltersAction.ApplyFilters(filters), proxy<MutablePreferences>())
            .generate(context, searched).blockingGet().state()
        assertEquals(listOf("h2", "h3"), filtered.visibleIds())

        // The next poll prices every stay above 100.
        val polled = pricedPoll(HotelSearchStateBuilder().withSearchData(filtered), 110, 120, 115)
        assertEquals(listOf("h1", "h2", "h3"), polled.visibleIds())
    }

    @Test
    fun aPriceMaximumLeftAtTheTopKeepsTheDearerStaysOfTheNextPoll() {
        val searched = pricedPoll(HotelSearchStateBuilder().withRequest(request), 80, 120, 100)
        val filters = searched.activeFilter!!.deepCopy()
        // From 100, up to the top: the stays of 100 and 120.
        filters.prices!!.selectedMinimum = 1
        val filtered = SearchSetFiltersJob(SearchSetFiltersJob.SearchSetFiltersAction.ApplyFilters(filters), proxy<MutablePreferences>())
            .generate(context, searched).blockingGet().state()
        assertEquals(listOf("h2", "h3"), filtered.visibleIds())

        // The next poll prices two of the stays above 120, the first poll's top.
        val polled = pricedPoll(HotelSearchStateBuilder().withSearchData(filtered), 110, 200, 150)
        assertEquals(listOf("h1", "h2", "h3"), polled.visibleIds())
    }

    @Test
    fun aSearchWithoutSortOrdersKeepsTheStaysInTheirOrder() {
        // The ids are out of name order, and the response has no sort map, so the visible order
        // must come from this list as given.
        val ids = listOf("h3", "h1", "h2")
        val builder = HotelSearchStateBuilder().withRequest(request)
        runBlocking {
            mapping.generateSearchData(
                IrisHotelSearchResponse().copy(searchId = "s1", status = FlowPhase.Complete, currencyCode = "USD"),
                ids.associateWith { HotelResult(hotelId = it, price = BigDecimal("100")) },
                ids.associateWith { HotelResultDetail(hotelId = it, name = "Stay $it") },
                ids, null, builder,
            )
        }
        assertEquals(ids, builder.build().visibleIds())
    }

    @Test
    fun aSearchWhereOnlySomeStaysGivePointsHasResultsWithPoints() {
        // Only h2 carries a cash-back points treatment, and the response's sort map has a "points"
        // order.
        val points = listOf(PriceTreatment(type = PriceTreatmentType.CASH_BACK_POINTS, points = 500))
        val results = mapOf(
            "h1" to HotelResult(hotelId = "h1", price = BigDecimal("80")),
            "h2" to HotelResult(hotelId = "h2", price = BigDecimal("120"), priceTreatment = points),
        )
        val response = IrisHotelSearchResponse().copy(sortMap = mapOf("points" to listOf(1, 0)))

        assertTrue(mapping.hasResultsWithPoints(results, listOf("h1", "h2"), response))
    }
}
