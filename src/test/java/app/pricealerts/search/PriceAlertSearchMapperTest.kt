package app.pricealerts.search

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.flights.filter.DefaultFlightsFilterStateFormatter
import app.settings.ApplicationSettings
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.net.client.BasicServiceStrategyImpl
import com.pelratra.android.core.net.client.ConverterFactoryStrategy
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.pricealerts.model.NotificationType
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest
import com.pelratra.android.pricealerts.model.PriceAlertFrequency
import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.pricealerts.repo.PriceAlertsRetrofitService
import com.pelratra.android.testing.TravelServiceStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import java.time.LocalDate

/**
 * Opening a price alert: the search an alert from the travel service stand-in (stubs/backend) turns
 * into, and finding the alert again from that search, through the app's request factory. A car alert for a city watches
 * that city's search and not another city's, and so does one picked up at an airport for the city it drops off in.
 */
@RunWith(RobolectricTestRunner::class)
class PriceAlertSearchMapperTest {

    private lateinit var standIn: TravelServiceStandIn
    private lateinit var service: PriceAlertsRetrofitService

    @Before
    fun startStandIn() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        service = BasicServiceStrategyImpl().newService(PriceAlertsRetrofitService::class, ConverterFactoryStrategy.Default.factory,
            standIn.url, standIn.deviceSessionClient("mapper-test"))
        startKoin {
            modules(module {
                single { proxy(AppFeatureConfig::class.java) }
                single { proxy(ApplicationSettings::class.java) }
            })
        }
    }

    @After
    fun stopStandIn() {
        stopKoin()
        standIn.close()
    }

    @Test
    fun anAlertOpensTheSearchItWatchesAndIsFoundAgainByIt() {
        service.createPriceAlert(PriceAlertCreationRequest(
            deliveryTypeKeys = listOf(NotificationType.EMAIL),
            deliveryFrequencyKey = PriceAlertFrequency.DAILY,
            currencyCode = "USD",
            alertType = PriceAlertType.FLIGHTS_EXACT_DATES,
            departureOrCheckInOrPickupDate = LocalDate.of(2027, 3, 4),
            returnOrCheckoutOrDropOffDate = LocalDate.of(2027, 3, 9),
            originOrPickupAirportCode = "BOS",
            destinationOrDropOffAirportCode = "JFK",
            isFlightsOneWay = false,
            flightsAdultCount = 2,
        )).blockingGet()
        val alert = service.fetchPriceAlertsList("USD", "mapper-test", null).blockingGet().single()
        val mapper = mapper()

        val request = mapper.createFlightSearchRequestIfPossible(alert)!!

        assertEquals(listOf("BOS" to "JFK", "JFK" to "BOS"), request.legs.map { it.origin.airportCode to it.destination.airportCode })
        assertEquals(listOf(LocalDate.of(2027, 3, 4), LocalDate.of(2027, 3, 9)), request.legs.map { it.departureDate })
        assertEquals(2, request.ptcParams.adultsCount)
        assertEquals(alert, mapper.getMatchingAlert(listOf(alert), request))
        // Another date is another search: the alert does not watch it.
        val otherDay = mapper.createFlightSearchRequestIfPossible(alert.copy(details = (alert.details as
            com.pelratra.android.pricealerts.model.FlightsExactDatesPriceAlertDetails).copy(departureDate = LocalDate.of(2027, 3, 5))))!!
        assertNull(mapper.getMatchingAlert(listOf(alert), otherDay))
        // Nor does an alert for one more traveller, a youth, watch this search.
        val withYouth = alert.copy(details = (alert.details as
            com.pelratra.android.pricealerts.model.FlightsExactDatesPriceAlertDetails).copy(youthCount = 1))
        assertNull(mapper.getMatchingAlert(listOf(withYouth), request))
    }

    @Test
    fun aCarAlertForACityIsFoundByItsCitysSearchOnly() {
        service.createPriceAlert(PriceAlertCreationRequest(false, "USD", LocalDate.of(2027, 3, 4), LocalDate.of(2027, 3, 9),
            "15830", "15830", null, null, 10, 10, null, PriceAlertFrequency.DAILY)).blockingGet()
        val alert = service.fetchPriceAlertsList("USD", "mapper-test", null).blockingGet().single()
        val mapper = mapper()
        val details = alert.details as com.pelratra.android.pricealerts.model.CarsExactDatesPriceAlertDetails
        // The search in a city, as the alert's own or another city's.
        val searchIn = { id: String, name: String -> mapper.createCarSearchRequestIfPossible(alert.copy(details = details.copy(
            pickupCityId = id, dropOffCityId = id, pickupCityName = name, dropOffCityName = name))) }

        assertEquals(alert, mapper.getMatchingAlert(listOf(alert), searchIn("15830", "Paris")))
        assertNull(mapper.getMatchingAlert(listOf(alert), searchIn("35990", "Lyon")))
    }

    @Test
    fun aCarAlertFromAnAirportToACityIsFoundByItsDropOffCitysSearchOnly() {
        service.createPriceAlert(PriceAlertCreationRequest(false, "USD", LocalDate.of(2027, 3, 4), LocalDate.of(2027, 3, 9),
            null, "35990", "CDG", null, 10, 10, null, PriceAlertFrequency.DAILY)).blockingGet()
        val listed = service.fetchPriceAlertsList("USD", "mapper-test", null).blockingGet().single()
        val mapper = mapper()
        // Picked up at CDG, dropped off in Lyon: the airport end has no city id, the city end no airport code.
        val details = (listed.details as com.pelratra.android.pricealerts.model.CarsExactDatesPriceAlertDetails).copy(
            pickupAirportCode = "CDG", pickupCityName = "Paris", dropOffCityName = "Lyon")
        val alert = listed.copy(details = details)
        val dropOffIn = { id: String, name: String -> mapper.createCarSearchRequestIfPossible(alert.copy(details = details.copy(
            dropOffCityId = id, dropOffCityName = name))) }

        assertEquals(alert, mapper.getMatchingAlert(listOf(alert), dropOffIn("35990", "Lyon")))
        assertNull(mapper.getMatchingAlert(listOf(alert), dropOffIn("15830", "Paris")))
    }

    /** The mapper as the app's request factory builds it. */
    private fun mapper() = PriceAlertSearchMapper(ApplicationProvider.getApplicationContext<Context>(), proxy(PriceFormatter::class.java),
            proxy(I18NUtils::class.java), proxy(AppFeatureConfig::class.java), DefaultFlightsFilterStateFormatter(), proxy(CurrencyRepository::class.java))

    /** An interface answering false to yes-or-no questions and null to the rest. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ ->
            if (method.returnType == java.lang.Boolean.TYPE) false else null
        } as T
}
