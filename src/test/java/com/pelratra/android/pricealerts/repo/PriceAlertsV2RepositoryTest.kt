package com.pelratra.android.pricealerts.repo

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.pelratra.android.database.DatabaseModule
import com.pelratra.android.database.MainDatabase
import com.pelratra.android.pricealerts.PriceAlertModule
import com.pelratra.android.pricealerts.db.DeliveryTypeListConverter
import com.pelratra.android.pricealerts.model.IrisFlightExactAlert
import com.pelratra.android.pricealerts.model.NotificationType
import com.pelratra.android.pricealerts.model.PriceAlertAction
import com.pelratra.android.pricealerts.model.PriceAlertErrorType
import com.pelratra.android.pricealerts.model.PriceAlertRequest
import com.pelratra.android.pricealerts.model.PriceAlertResult
import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.pricealerts.ui.mapper.PriceAlertDetailsConverter
import com.pelratra.android.pricealerts.ui.mapper.PriceAlertMapper
import com.pelratra.android.pricealerts.ui.model.FlightsExactDatesPriceAlertDetailsUiModel
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import com.pelratra.android.testing.TravelServiceStandIn

/** Listing and deleting price alerts through the Iris (v2) repository, against the travel service stand-in (stubs/backend). */
@RunWith(RobolectricTestRunner::class)
class PriceAlertsV2RepositoryTest {

    private lateinit var standIn: TravelServiceStandIn
    private lateinit var repository: PriceAlertsV2RepositoryImpl

    @Before
    fun setUp() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        val client = standIn.deviceSessionClient("device-1")

        val services = standIn.services(client)
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Context>())
            modules(DatabaseModule.module)
        }
        val module = PriceAlertModule()
        repository = PriceAlertsV2RepositoryImpl(
            module.providePriceAlertRetrofitService(services),
            CoroutineDispatchers(),
            GlobalContext.get().get<MainDatabase>().priceAlertDao(),
            PriceAlertMapper(PriceAlertDetailsConverter(module.provideJson()), DeliveryTypeListConverter()),
        )
    }

    @After
    fun tearDown() {
        GlobalContext.get().get<MainDatabase>().close()
        stopKoin()
        standIn.close()
    }

    private fun flightAlert() = IrisFlightExactAlert(
        alertType = PriceAlertType.FLIGHTS_EXACT_DATES,
        notificationTypes = listOf(NotificationType.EMAIL),
        currencyCode = "USD",
        countryCode = "US",
        paused = false,
        originAirportCode = "BOS",
        destinationAirportCode = "JFK",
        departDate = LocalDate.of(2027, 3, 4),
        returnDate = LocalDate.of(2027, 3, 9),
        travelersAdult = 1,
    )

    @Test
    fun createdAlertIsListedAndGoneOnceDeleted() = runBlocking {
        val created = repository.createPriceAlert(PriceAlertRequest(flightAlert()))
        val alert = (created as PriceAlertResult.Success).data

        val listed = repository.getPriceAlerts().first().single()
        assertEquals(alert.id, listed.id)
        assertEquals(PriceAlertType.FLIGHTS_EXACT_DATES, listed.type)
        val details = listed.details as FlightsExactDatesPriceAlertDetailsUiModel
        assertEquals("BOS" to "JFK", details.originAirportCode to details.destinationAirportCode)
        assertEquals(LocalDate.of(2027, 3, 4), details.departureDate)

        val removed = repository.removePriceAlert(alert.id) as PriceAlertResult.Success
        assertTrue(removed.data.success)
        assertEquals(emptyList<Any>(), repository.getPriceAlerts().first())
    }

    @Test
    fun deletingAnUnknownAlertFailsAsNotFound() = runBlocking {
        val failure = repository.removePriceAlert("no-such-alert") as PriceAlertResult.Failure
        assertEquals(PriceAlertErrorType.NOT_FOUND, failure.exception.type)
        assertEquals(PriceAlertAction.DELETE, failure.exception.api)
    }
}
