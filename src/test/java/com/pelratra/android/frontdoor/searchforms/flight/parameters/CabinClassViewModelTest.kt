/*
 * Tests CabinClassViewModel, the cabin picker sheet's state, against a tracking manager that
 * records events as category/action strings. setUp starts Koin with only that manager and also
 * writes it into FlightSearchParamsTracking's static field; tearDown stops Koin. One test sets a
 * cabin, changes the checked radio id and taps Done. It expects the new cabin on
 * closeDialogWithSelectedCabinClassCommand and an apply-tapped event. The other test taps Cancel
 * and expects only closeDialogCommand to fire.
 */
package com.pelratra.android.frontdoor.searchforms.flight.parameters

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.settings.RightToLeftSettings
import com.pelratra.android.R
import com.pelratra.android.search.flight.data.model.CabinType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import tracking.TrackingManager
import com.pelratra.android.tracking.elvavo.FlightSearchParamsTracking

/** The flight form's cabin class sheet: a cabin picked in the sheet comes back to the form on Done. */
@RunWith(RobolectricTestRunner::class)
class CabinClassViewModelTest {

    /**
     * Each event is recorded as a category/action string; the label and value are dropped.
     */
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        val tracking = object : TrackingManager {
            override fun trackGAEvent(category: String, action: String, label: String?, value: Number?) {
                events += "$category/$action"
            }
        }
        startKoin { modules(module { single<TrackingManager> { tracking } }) }
        // FlightSearchParamsTracking keeps in a static the tracking manager that it found first, which outlives a test in
        // Robolectric's shared sandbox: it gets this test's.
        FlightSearchParamsTracking::class.java.getDeclaredField("trackingManager").apply { isAccessible = true }.set(null, tracking)
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * The sheet takes the application and a direction setting; rtl controls only what isRTL
     * answers.
     */
    private fun sheet(rtl: Boolean) = CabinClassViewModel(
        ApplicationProvider.getApplicationContext<Application>(),
        object : RightToLeftSettings { override fun isRTL() = rtl },
    )

    @Test
    fun pickedCabinIsHandedBackOnDone() {
        val sheet = sheet(rtl = false)
        var picked: CabinType? = null
        sheet.closeDialogWithSelectedCabinClassCommand.observeForever { picked = it }

        // setCabinClass maps the cabin to its radio button id, premiumEconomy here.
        sheet.setCabinClass(CabinType.PREMIUM_ECONOMY)
        assertEquals(R.id.premiumEconomy, sheet.checkedCabinClass.value)
        // Writing checkedCabinClass stands in for the radio group; onCheckedChanged then takes up
        // the new id, as it would after a real tap.
        sheet.checkedCabinClass.value = R.id.business
        sheet.onCheckedChanged()
        // The listener is called with a null view, so Done must not depend on the clicked view.
        sheet.onDoneButtonClicked.onClick(null)

        assertEquals(CabinType.BUSINESS, picked)
        assertTrue(events.contains("flight-search-params/cabin-class-apply-tapped"))
    }

    @Test
    fun cancelClosesWithoutAPickAndLayoutFollowsDirection() {
        val sheet = sheet(rtl = true)
        var picked: CabinType? = null
        var closed = false
        sheet.closeDialogWithSelectedCabinClassCommand.observeForever { picked = it }
        sheet.closeDialogCommand.observeForever { _: Unit? -> closed = true }

        // Cancel must close through closeDialogCommand and leave the selection command unset, so
        // picked stays null.
        sheet.onCancelButtonClicked.onClick(null)

        assertTrue(closed)
        assertEquals(null, picked)
        assertEquals(0, sheet.radioButtonsDirection.value)
    }
}
