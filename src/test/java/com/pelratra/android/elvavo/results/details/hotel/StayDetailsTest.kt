package com.pelratra.android.elvavo.results.details.hotel

import app.search.tracking2.HotelService
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.core.coroutines.CoroutineDispatchers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import iris.IrisService
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import schedulers.SchedulersProvider

/** A stay's details fetched from the travel service stand-in, as the details screen's repository does, on either details path. */
@RunWith(RobolectricTestRunner::class)
class StayDetailsTest {

    private val standIn = TravelServiceStandIn()

    /**
     * main() is a trampoline, so work scheduled on it runs on whichever thread reaches it, with no
     * Android looper needed. The other three are real RxJava pools, and blockingGet waits for
     * them.
     */
    private val schedulers = object : SchedulersProvider {
        override fun main(): Scheduler = Schedulers.trampoline()
        override fun io(): Scheduler = Schedulers.io()
        override fun computation(): Scheduler = Schedulers.computation()
        override fun newThread(): Scheduler = Schedulers.newThread()
    }

    private fun repository(staticDetails: Boolean): HotelResultDetailsModularRepository {
        // Only the method with exactly this name reads as true, and only when staticDetails is
        // set. Every other Boolean flag reads false, and every non-Boolean method returns null.
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppFeatureConfig::class.java)) { _, method, _ ->
            if (method.returnType == Boolean::class.javaPrimitiveType) method.name == "Feature_SDP_Static_Details_V1" && staticDetails else null
        } as AppFeatureConfig
        val services = standIn.services()
        // The dispatchers send both io and default work to Dispatchers.IO.
        return HotelResultDetailsModularRepository(services.newService(HotelService::class), services.newService(IrisService::class),
            schedulers, CoroutineDispatchers(io = Dispatchers.IO, default = Dispatchers.IO), HotelModularResponseMapper(), config)
    }

    @After
    fun tearDown() = standIn.close()

    @Test
    fun aStaysDetailsComeWithItsCitysAirportsNearestFirstAndTheStaysLikeIt() {
        // The result wraps either a modularResponse or a failureThrowable; this call passes a
        // search id and the list of stay ids.
        val result = repository(staticDetails = false).fetchHotelModular("h-nyc-1", "search-1", listOf("h-nyc-1")).blockingGet()

        val details = result.modularResponse!!
        assertTrue(details.isSuccessful)
        assertEquals("Midtown Plaza Hotel", details.overview!!.name)
        assertEquals("New York, United States", details.overview!!.displayAddress)
        assertEquals(40.758, details.overview!!.latLng!!.latitude, 1e-6)
        assertEquals(listOf("LGA", "EWR", "JFK"), details.nearbyLandmarks!!.map { it.id })
        assertEquals(listOf("h-nyc-2"), details.similarHotels!!.map { it.hotelId })
    }

    @Test
    fun staticDetailsAreMappedToTheSameDetailsAndSimilarStaysJoinTheirThreeLists() {
        val repository = repository(staticDetails = true)

        // A null search id and a null id list still give full details on the static path.
        val details = repository.fetchHotelModular("h-nyc-2", null, null).blockingGet().modularResponse!!
        assertEquals("Harbor View Inn", details.overview!!.name)
        assertEquals(-74.017, details.overview!!.latLng!!.longitude, 1e-6)
        assertEquals("kilometers", details.nearbyLandmarks!!.first().distanceUnit)
        assertEquals(listOf("EWR", "LGA", "JFK"), details.nearbyLandmarks!!.map { it.id })

        // h-nyc-1 has one star more and a higher rate: it is similar and better, not cheaper.
        val similar = repository.fetchSimilarHotels("h-nyc-2", "search-1", "total").blockingGet()
        // h-nyc-1 appears twice because it lands in two of the three joined lists.
        assertEquals(listOf("h-nyc-1", "h-nyc-1"), similar.map { it.hotelId })
    }

    @Test
    fun anUnknownStayGivesTheErrorInTheResultAndNoDetails() {
        // Even for an unknown stay the Single still succeeds, since blockingGet returns normally;
        // the failure travels inside the result.
        val result = repository(staticDetails = false).fetchHotelModular("h-none", null, null).blockingGet()

        assertNull(result.modularResponse)
        // The cast expects Retrofit's HttpException; any other throwable would fail the test with
        // ClassCastException.
        assertEquals(404, (result.failureThrowable as HttpException).code())
    }
}
