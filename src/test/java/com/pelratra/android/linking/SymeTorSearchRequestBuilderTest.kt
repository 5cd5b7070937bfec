/*
 * Runs SymeTorSearchRequestBuilder against services from TravelServiceStandIn in three required
 * steps: parseUri reads the link, complementParsingWithDataFromTheServer looks up its places, and
 * buildRequest assembles the request. Logger is pointed at a proxy that records thrown errors,
 * showing that a failed stay lookup is logged while the lookup step still completes.
 */
package com.pelratra.android.linking

import android.net.Uri
import com.pelratra.android.core.util.LogSink
import com.pelratra.android.core.util.Logger
import com.pelratra.android.searchlocation.AirportDetailsService
import com.pelratra.android.searchlocation.StaticDetailsStayOverviewService
import com.pelratra.android.testing.TravelServiceStandIn
import io.reactivex.rxjava3.schedulers.Schedulers
import iris.IrisService
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.time.LocalTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.adapter.rxjava3.HttpException
import schedulers.SchedulersProvider

/** A ground transfer deep link's places filled from the travel service: the airport's city, and a stay id it doesn't know. */
@RunWith(RobolectricTestRunner::class)
class SymeTorSearchRequestBuilderTest {

    private val standIn = TravelServiceStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun `link places are filled from the service and an unknown stay keeps the link's name`() {
        // Keeps what the lookups log: the unknown stay's failure is logged, not thrown.
        val logged = mutableListOf<Throwable?>()
        // The proxy keeps the fourth argument of each log call, the Throwable, and returns null
        // for every call.
        Logger.setInstance(Proxy.newProxyInstance(LogSink::class.java.classLoader, arrayOf(LogSink::class.java)) { _, method, args ->
            if (method.name == "log") logged += args[3] as Throwable?
            null
        } as LogSink)
        // Trampoline schedulers run all work on the calling thread, so blockingAwait returns only
        // after both lookups have finished.
        val schedulers = object : SchedulersProvider {
            override fun main() = Schedulers.trampoline()
            override fun io() = Schedulers.trampoline()
            override fun computation() = Schedulers.trampoline()
            override fun newThread() = Schedulers.trampoline()
        }
        val services = standIn.services()
        val builder = SymeTorSearchRequestBuilder(
            schedulers,
            StaticDetailsStayOverviewService(services.newService(IrisService::class)),
            services.newService(AirportDetailsService::class),
        )

        // The link supplies departure airport JFK, a stay named Grand-Stay with id 123, a date and
        // time, 2 travelers and trid r1 as the result id.
        builder.parseUri(Uri.parse("https://www.example.com/transfers/Kennedy-AJFK/Grand-Stay-H123/2027-03-05-09:30/2?trid=r1"))
        builder.complementParsingWithDataFromTheServer().blockingAwait()
        val request = builder.buildRequest()!!

        assertEquals("New York, US", request.departure.displayName)
        assertEquals("JFK", request.departure.searchFormPrimary)
        assertEquals("New York", request.departure.searchFormSecondary)
        assertEquals("Grand-Stay", request.destination.displayName)
        assertEquals("123", request.destination.hotelId)
        // The stay lookup failed, so no secondary line is filled and the name stays as the link
        // gave it.
        assertNull(request.destination.searchFormSecondary)
        assertEquals(LocalDate.of(2027, 3, 5), request.departureDate)
        assertEquals(LocalTime.of(9, 30), request.departureTime)
        assertEquals(2, request.travelers)
        assertEquals("r1", request.resultId)
        // Exactly one error is logged, the stay lookup's HTTP 404.
        assertEquals(404, (logged.single() as HttpException).code())
    }
}
