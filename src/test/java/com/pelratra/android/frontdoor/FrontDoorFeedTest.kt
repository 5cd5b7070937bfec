package com.pelratra.android.frontdoor

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.FrontDoorModule
import app.feed.DynamicUnitData
import app.feed.DynamicUnitViewModelFactory
import app.feed.UnitVertical
import app.search.location.AirportsSearchLocation
import app.syrivia.CarSearchParameters
import app.syrivia.FeedRequest
import app.syrivia.FlightSearchParameters
import app.syrivia.HotelSearchParameters
import com.google.gson.Gson
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.lorrazo.network.LorraZoRepository
import com.pelratra.android.lorrazo.viewmodels.LegacyCarouselUnitViewModel
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.proxy
import com.pelratra.android.testing.screenTestModule
import dispatch.ActionDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import pricealert.DynamicUnitActionHandler
import pricealert.PriceAlertCommand
import syrivia.ClientStateRequest
import syrivia.CrossSellRequest
import syrivia.CrossSellSearchForm
import syrivia.SearchFormsRequest

/** The front door's feed as FrontDoorModule fetches it from the travel service stand-in: a carousel of flights from the flight form's origin. */
@RunWith(RobolectricTestRunner::class)
class FrontDoorFeedTest {

    private val standIn = TravelServiceStandIn()

    @After
    fun tearDown() {
        stopKoin()
        standIn.close()
    }

    @Test
    fun theFeedGivesTheFlightsVerticalACarouselOfFlightsFromTheFormsOrigin() {
        startKoin {
            modules(
                screenTestModule(),
                FrontDoorModule.module,
                module {
                    single<ApiServicesFactory> { standIn.services() }
                    single<CoroutineScope> { CoroutineScope(Dispatchers.IO) }
                    single { Gson() }
                },
            )
        }
        val repository = getKoin().get<LorraZoRepository>()
        // The front door's request (FrontdoorFeedRequestBuilder) with the last flight search's origin, Boston.
        val forms = SearchFormsRequest(
            cars = CarSearchParameters(),
            flights = FlightSearchParameters(legs = listOf(FlightSearchParameters.FlightLeg(origin = AirportsSearchLocation(listOf("BOS"))))),
            hotels = HotelSearchParameters(),
            packages = null,
        )
        val request = FeedRequest(repository.buildSyriVia(), ClientStateRequest(null, forms, CrossSellRequest(CrossSellSearchForm("total"), CrossSellSearchForm("total"))))

        val feed = runBlocking { repository.getFrontDoorFeed(request) }!!

        val unitId = feed.indexes!!.flights!!.single()
        val data = DynamicUnitData(unitId, UnitVertical.FLIGHTS, unit = feed.units!![unitId]!!.unit)
        val carousel = DynamicUnitViewModelFactory().createUnitViewModel(
            ApplicationProvider.getApplicationContext<Application>(),
            data,
            proxy<DynamicUnitActionHandler> { _, _ -> null },
            ActionDispatcher<PriceAlertCommand> { },
            newFrontDoor = false,
        ) as LegacyCarouselUnitViewModel
        assertEquals("Cheap flights from Boston", carousel.title)
        // The stand-in's cheapest fares from Boston: New York is nearest, then Toronto.
        assertEquals(listOf("New York", "Toronto"), carousel.unitItems.take(2).map { it.localizedTitle })
        assertEquals(emptyList<String>(), feed.indexes!!.hotels)
    }
}
