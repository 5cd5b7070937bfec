package com.pelratra.android.pricecheck

import android.app.job.JobScheduler
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DataObjectAdapter
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult
import com.pelratra.android.elvavo.model.flight.FlightsPriceCheckSearch
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsActivity
import com.pelratra.android.elvavo.results.list.flight.PriceCheckFlightsFragment
import com.pelratra.android.frontdoor.searchforms.flight.StartFlightsSearchResultPageAction
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.texts
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pricecheckmodel.PriceCheckResponse

/**
 * A picture of a flight (test resource pricecheck/flight.png: "BOS - MAD  Jan 12 - Jan 20  $612") uploaded through
 * the app's price check service to the stand-in, which reads it with tesseract and starts its search; opened as the
 * price check screen opens it, the results screen shows that search with the picture's price compared.
 */
@RunWith(RobolectricTestRunner::class)
class PriceCheckFlightScreenTest {

    private val screens = AppScreens()

    @After
    fun stop() = screens.close()

    @Test
    fun aPictureOfAFlightShowsItsSearchWithThePicturesPriceCompared() {
        val answer = uploadThePicture()
        val request = answer.toStreamingFlightSearchRequest()!!
        assertEquals(listOf("BOS" to "MAD", "MAD" to "BOS"), request.legs.map { it.origin.airportCode to it.destination.airportCode })

        // The device refuses the flight search jobs, so they run at once (as in FlightSearchResultsScreenTest).
        (770..775).forEach { shadowOf(screens.app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).failOnJob(it) }
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        StartFlightsSearchResultPageAction(request, false, priceCheck = FlightsPriceCheckSearch(answer.searchId!!, answer.totalPrice)).execute(from, null)
        val results = screens.open(FlightSearchResultsActivity::class.java, shadowOf(from).nextStartedActivity)

        val root = results.findViewById<View>(android.R.id.content)!!
        assertTrue(texts(root).toString(), screens.idleUntil { "We found this trip from \$1,065, \$453 more" in texts(root) })
        assertTrue(texts(root).toString(), "Your picture's price: \$612" in texts(root))
    }

    @Test
    fun withNoFareAtThePicturesPriceTheNearestFlightOnTopIsNotListedAgainBelowIt() {
        val answer = uploadThePicture()
        (770..775).forEach { shadowOf(screens.app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).failOnJob(it) }
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        StartFlightsSearchResultPageAction(answer.toStreamingFlightSearchRequest()!!, false,
            priceCheck = FlightsPriceCheckSearch(answer.searchId!!, answer.totalPrice)).execute(from, null)
        val results = screens.open(FlightSearchResultsActivity::class.java, shadowOf(from).nextStartedActivity)

        // No fare is the picture's $612, so the nearest one ($1,065) tops the list; the flights under it are others.
        val list = results.supportFragmentManager.fragments.filterIsInstance<PriceCheckFlightsFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.list)!!
        val flights = { (list.adapter as DataObjectAdapter<*>).items.filterIsInstance<MergedFlightSearchResult>().map { it.resultId } }
        assertTrue(flights().toString(), screens.idleUntil { flights().size >= 4 })
        assertEquals(flights().distinct(), flights())
    }

    /** Sends the picture of a flight at $612 to the price check, as the camera screen does, and gives its answer. */
    private fun uploadThePicture(): PriceCheckResponse {
        val picture = javaClass.getResourceAsStream("/pricecheck/flight.png")!!.readBytes()
        return getKoin().get<PriceCheckApi>().uploadPicturePriceCheck(
            MultipartBody.Part.createFormData("file", "priceCheckSnapshot.png", picture.toRequestBody("image/png".toMediaType())),
        ).blockingGet()
    }
}
