package app.explore

import app.di2.exploreKoinModule
import app.explore2.ExploreRepository
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.explore.ExploreServicesModule
import com.pelratra.android.explore.net.ExploreQuery
import com.pelratra.android.testing.TravelServiceStandIn
import java.lang.reflect.Proxy
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

/** The explore map's destinations, fetched by the explore repository as the explore module makes it, from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ExploreDestinationsTest {

    private lateinit var standIn: TravelServiceStandIn

    @Before
    fun start() {
        standIn = TravelServiceStandIn()
    }

    @After
    fun stop() {
        standIn.close()
    }

    @Test
    fun theDestinationsFromAnOriginKeepTheAskedStopsAndDatesAndAnUnknownOriginIsRefused() = runBlocking {
        val koin = koinApplication {
            modules(ExploreServicesModule().exploreKoinModule(), module {
                single<ApiServicesFactory> { standIn.services() }
                // The older per-mode calls (the new API flag is off).
                single<AppFeatureConfig> {
                    Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppFeatureConfig::class.java)) { _, method, _ ->
                        if (method.returnType == Boolean::class.javaPrimitiveType) false else null
                    } as AppFeatureConfig
                }
            })
        }.koin
        val repository = koin.get<ExploreRepository>()

        val depart = LocalDate.now().plusMonths(2)
        val response = repository.getExploreDataExactDates(
            ExploreQuery(airportCode = "BOS", firstDate = depart, lastDate = depart.plusDays(5), stops = "0", currencyCode = "USD")
        )
        val results = response.results!!
        assertTrue(results.isNotEmpty())
        assertTrue(results.none { it.city?.id == "BOS" })
        assertTrue(results.all { it.flightInfo!!.numStops == 0 && it.flightInfo!!.price > 0 })
        assertTrue(results.all { it.departDate == depart && it.returnDate == depart.plusDays(5) && it.tripLengthDays == 5 })

        val refused = runCatching { repository.getExploreDataAnytime(ExploreQuery(airportCode = "QQQ", currencyCode = "USD")) }
        assertEquals(404, (refused.exceptionOrNull() as HttpException).code())
    }
}
