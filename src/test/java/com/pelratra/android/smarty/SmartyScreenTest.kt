package com.pelratra.android.smarty

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams.FlightSearchAirportParamsBuilder
import com.pelratra.android.elvavo.params.FlightSearchIntentBuilder
import com.pelratra.android.search.flight.data.model.TripType
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The place autocomplete screen as the flight form opens it for a destination (FlightSearchIntentBuilder, with the
 * app's Koin modules and the travel service stand-in): before anything is typed it lists the popular destinations
 * from the form's origin; typed text lists the matching airports, and the tapped one goes back to the form.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class SmartyScreenTest {

    private val screens = AppScreens()

    @After
    fun stop() = screens.close()

    private fun openDestinationPicker(): SmartyActivity {
        val boston = FlightSearchAirportParamsBuilder().setAirportCode("BOS").setDisplayName("Boston")
            .setSearchFormPrimary("Boston").build()
        val intent = getKoin().get<FlightSearchIntentBuilder>()
            .buildIntentForDestination(true, TripType.ROUNDTRIP, boston, null, null, null, false)
        return screens.open(SmartyActivity::class.java, intent)
    }

    private fun SmartyActivity.list() = requireViewById<RecyclerView>(R.id.smartyLocationRecyclerView)

    /** The list's row that shows [text]. */
    private fun RecyclerView.rowShowing(text: String): View? =
        (0 until childCount).map { getChildAt(it) }.firstOrNull { row -> texts(row).any { text in it } }

    @Test
    fun theDestinationPickerListsPopularDestinationsFromTheOrigin() {
        val activity = openDestinationPicker()

        // The stand-in's cheapest fare from Boston is to New York.
        assertTrue(screens.idleUntil { activity.list().rowShowing("New York") != null })
    }

    @Test
    fun aTypedNameListsItsAirportAndTheTappedOneGoesBackToTheForm() {
        val activity = openDestinationPicker()
        activity.requireViewById<EditText>(R.id.smartySearchText).setText("heath")

        assertTrue(screens.idleUntil { activity.list().rowShowing("LHR") != null })
        activity.list().rowShowing("LHR")!!.performClick()
        screens.idleUntil { activity.isFinishing }

        val picked = SmartyFlightIntentReader().read(shadowOf(activity).resultIntent) as SmartyFlightAction.UpdateAirportAction
        assertEquals("LHR", picked.airport.airportCode)
    }
}
