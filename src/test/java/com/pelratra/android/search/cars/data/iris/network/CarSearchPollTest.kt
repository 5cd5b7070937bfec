/*
 * Drives two polls of a car search through IrisCarSearchDataSource. The data source is built from
 * the car search module's API on services from TravelServiceStandIn, a response mapper, and
 * proxy-backed settings and currency. The first poll gives a first phase with one result and a
 * search id. IrisPollRequestUpdater turns that response into the next request, and the second poll
 * completes the same search with both agencies. The last checks pass a filter group with no items
 * through CarFilterDataMapper.
 */
package com.pelratra.android.search.cars.data.iris.network

import app.carsearch.di.CarSearchModule
import app.iris.car.FilterParameters
import app.iris.car.IrisCarSearchRequest
import app.iris.car.PriceBasis
import app.iris.car.SortOrder
import app.search.location.SearchLocation2
import app.settings.ApplicationSettings
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.elvavo.service.car.iris.CarFilterDataMapper
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.search.cars.data.iris.CarFilterMapper
import com.pelratra.android.search.cars.data.iris.CarPollResponseMapper
import com.pelratra.android.search.cars.data.iris.FilterData
import com.pelratra.android.search.filters.iris.IrisFilter
import com.pelratra.android.search.filters.iris.IrisOptionItem
import com.pelratra.android.search.filters.iris.ValueSetFilter
import com.pelratra.core.coroutines.CoroutineDispatchers
import dralevik.car.StreamingTeldaVoMapper
import iris.CarSearchStartParameters
import iris.IrisCarSearchParams
import iris.ResultsRequestOptions
import iris.SmartyContext
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import search.poll.SearchStatus
import com.pelratra.android.testing.TravelServiceStandIn

/** A car search polled through the app's car poll API, response mapper and request updater against the travel service stand-in. */
@RunWith(RobolectricTestRunner::class)
class CarSearchPollTest {

    /**
     * Created in startStandIn before each test and closed in stopStandIn after it.
     */
    private lateinit var standIn: TravelServiceStandIn
    private lateinit var services: ApiServicesFactory

    @Before
    fun startStandIn() {
        standIn = TravelServiceStandIn()
        services = standIn.services()
    }

    @After
    fun stopStandIn() {
        standIn.close()
    }

    @Test
    fun searchInACityGivesItsAgenciesFirstPhaseThenComplete() = runBlocking {
        // Every settings call gives null, or false for a primitive boolean.
        val settings = stub<ApplicationSettings>()
        // The currency repository answers only getSelectedCurrencyCode with "USD".
        val dataSource = IrisCarSearchDataSource(
            CarSearchModule().carSearchApi(services),
            CoroutineDispatchers(),
            CarPollResponseMapper(stub<CurrencyRepository>("getSelectedCurrencyCode" to "USD"), CarFilterMapper(), StreamingTeldaVoMapper(settings), settings),
        )
        // The same location serves as both pick-up and drop-off.
        val newYork = SearchLocation2(CarSearchLocationParams.Builder().setDisplayName("New York").setSearchFormPrimary("New York").setCityId("NYC").build())
        // The pick-up and drop-off dates are three days apart, which gives the daysCount of 3
        // checked below.
        val request = IrisCarSearchRequest(
            searchStartParameters = CarSearchStartParameters(newYork, newYork, 10, 10, LocalDate.of(2027, 3, 1), LocalDate.of(2027, 3, 4), null,
                SmartyContext.FRONT_DOOR, false, null),
            irisCarSearchParams = IrisCarSearchParams(PriceBasis.TOTAL, FilterParameters(),
                options = ResultsRequestOptions(loadAllResults = true, filterItemMetadata = true, isServerDriven = false), sortType = SortOrder.PRICE_ASCENDING),
        )
        val updater = IrisPollRequestUpdater()

        val first = dataSource.poll(request)
        assertEquals(SearchStatus.FirstPhase, first.searchStatus)
        assertNotNull(first.searchId)
        // The first phase carries one result.
        assertEquals(1, first.results.size)

        // The updater builds the second request from the first response; the same search id is
        // expected back.
        val last = dataSource.poll(updater.updateRequestForNewPolling(request, first))
        assertEquals(SearchStatus.Complete, last.searchStatus)
        assertEquals(first.searchId, last.searchId)
        assertEquals(3, last.daysCount)
        // Both New York agencies, cheapest first, each priced for the three days.
        assertEquals(listOf("Empire Cars", "Metro Rent"), last.sortMap.getValue(SortOrder.PRICE_ASCENDING).map { last.results[it].agencyName })
        // single fails if there is no Empire Cars result or more than one.
        val empire = last.results.single { it.agencyName == "Empire Cars" }
        // compareTo ignores scale, so "174" matches a price such as 174.00, where equals would
        // not.
        assertEquals(0, BigDecimal("174").compareTo(empire.totalPrice))
        assertEquals("EWR", empire.carPickupLocation?.airportCode)
        // The names are sorted so the map's iteration order does not matter.
        assertEquals(listOf("Empire Cars", "Metro Rent"), last.agencyMap.values.mapNotNull { it.name }.sorted())
        assertEquals(0, BigDecimal("58").compareTo(last.cheapestPrice))
        // A car-sharing group that lists no items gives no car-sharing filter; the rest still maps.
        val noSharingItems = ValueSetFilter(IrisFilter.CombinationMethod.UNION, emptyArray(), emptyList<IrisOptionItem>())
        // Uses an empty FilterData when the response has none, and replaces only carSharing.
        val filters = CarFilterDataMapper().mapIrisToV8(last.copy(filterData = (last.filterData ?: FilterData()).copy(carSharing = noSharingItems)))
        // The !! fails if the mapper returns null for the whole filter set, rather than only for
        // car sharing.
        assertNull(filters!!.carSharing)
    }

    /**
     * Answers are looked up by method name. A missing answer gives false for a primitive boolean
     * and null otherwise, so a method with another primitive return type needs an entry.
     */
    private inline fun <reified T : Any> stub(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name] ?: if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T
}
