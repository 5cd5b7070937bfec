/*
 * Uploads a blank PNG through PriceCheckRepositoryImpl and the real PriceCheckApi, built by the
 * TravelServiceStandIn's service factory, and checks the error result it returns. A proxy tracker
 * records the names of the tracker methods called, and a UserResources object gives only a home
 * airport. The assertions cover the service's error texts, a front-door form starting from that
 * home airport, no departure date, and the tracking events in their order.
 */
package com.pelratra.android.pricecheck.repository

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.pricecheck.PriceCheckTracker
import com.pelratra.android.core.user.model.business.HomeAirport
import com.pelratra.android.core.user.model.business.UserProfile
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormContext
import com.pelratra.android.pricecheck.PriceCheckApi
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.core.coroutines.CoroutineDispatchers
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pricecheckmodel.PriceCheckResult
import user.UserResources
import user.resources.UserResourcesProvider

/**
 * A screenshot uploaded for a price check, through the app's repository and API against the travel
 * service stand-in (stubs/backend), which reads no flight from a blank picture: the user gets the
 * service's error, and the flight form it offers starts from the home airport.
 */
@RunWith(RobolectricTestRunner::class)
class PriceCheckUploadTest {

    @Test
    fun aPictureWithNoFlightGivesTheServiceErrorAndAFormFromHome() = runBlocking {
        // Tracker method names, in call order.
        val tracked = mutableListOf<String>()
        // Every tracker method records its name and returns Unit.
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PriceCheckTracker::class.java)) { _, method, _ ->
            tracked.add(method.name)
            Unit
        } as PriceCheckTracker
        // A 300 by 200 bitmap with nothing drawn, compressed to PNG bytes.
        val picture = ByteArrayOutputStream().also {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()

        // use closes the server even when an assertion throws.
        TravelServiceStandIn().use { standIn ->
            val repository = PriceCheckRepositoryImpl(
                standIn.services().newService(PriceCheckApi::class),
                CoroutineDispatchers(Dispatchers.Main, Dispatchers.Unconfined, Dispatchers.Unconfined),
                UserResourcesProvider(homeAt(HomeAirport("BOS", "Boston", null))),
                tracker,
            )

            // The cast fails the test unless the upload gave an Error.
            val result = repository.uploadImageForPriceCheck(ByteArrayInputStream(picture)) as PriceCheckResult.Error

            assertEquals("We couldn't find a flight in this picture", result.title)
            assertEquals("Try a screenshot that shows the airports, dates and price of one flight.", result.subtitle)
            // The form starts from the home airport given by homeAt, since the picture gave no
            // airport.
            val form = result.flightSearchContext as FlightSearchFormContext.FrontDoor
            assertEquals("BOS", form.flightOrigin?.airportCode)
            assertEquals("Boston", form.flightOrigin?.displayName)
            assertEquals(null, result.initialDepartureDate)
            // Exact list equality: these two events, in this order, and no others.
            assertEquals(listOf("trackPriceCheckImageUploadStarted", "trackPriceCheckErrorScreenShown"), tracked)
        }
    }

    /**
     * Only the home airport carries a value; reading userProfileLiveData throws, so any use of it
     * fails the test.
     */
    private fun homeAt(airport: HomeAirport?) = object : UserResources {
        override val currentHomeAirport = airport
        override val homeAirportLiveData: LiveData<HomeAirport?> = MutableLiveData(airport)
        override val businessModeLiveData: LiveData<Boolean?>? = null
        override val userProfileLiveData: LiveData<UserProfile?> get() = throw UnsupportedOperationException()
        override val currentUserProfile: UserProfile? = null
    }
}
