package com.pelratra.android.frontdoor.searchforms.hotel.parameters

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.pelratra.android.R
import com.pelratra.android.core.util.LogSink
import com.pelratra.android.core.util.Logger
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.tracking.elvavo.HotelSearchParamsTracking
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tracking.TrackingManager

/** The stays form's guests sheet: rooms, adults and children change within the rules, a child's age is picked, and the guests come back on Done. */
@RunWith(RobolectricTestRunner::class)
class HotelGuestsViewModelTest {

    @Before
    fun setUp() {
        val tracking = object : TrackingManager {
            override fun trackGAEvent(category: String, action: String, label: String?, value: Number?) {}
        }
        startKoin { modules(module { single<TrackingManager> { tracking } }) }
        // The sheet's tracking keeps the TrackingManager it finds first, once a process (a static
        // field); a test run earlier in this JVM may have left the app's own one there, which
        // needs the whole app's Koin. Point it at this test's.
        HotelSearchParamsTracking::class.java.getDeclaredField("trackingManager").apply { isAccessible = true }.set(null, tracking)
        // A refused step is logged.
        Logger.setInstance(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LogSink::class.java)) { _, _, _ -> null } as LogSink)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun addedChildGetsAnAgeAndTheGuestsComeBackOnDone() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val sheet = HotelGuestsViewModel(app)
        sheet.setHotelPTCData(HotelsPTCData(1, 1, 0, HotelsPTCData.DEFAULT_CHILD_AGES))
        var picked: HotelsPTCData? = null
        sheet.closeDialogWithResult.observeForever { picked = it }
        sheet.childrenAgesAdapterItems.observeForever {}
        sheet.childrenViewModel.count.observeForever {}
        sheet.childrenViewModel.incrementButtonEnabled.observeForever {}

        // One adult may bring three children, no more.
        repeat(4) { sheet.childrenViewModel.incrementButtonClick.onClick(null) }
        assertEquals("3", sheet.childrenViewModel.count.value)
        assertFalse(sheet.childrenViewModel.incrementButtonEnabled.value!!)
        sheet.childrenViewModel.decrementButtonClick.onClick(null)

        val rows = sheet.childrenAgesAdapterItems.value!!
        assertEquals(2, rows.size)
        assertEquals(app.getString(R.string.HOTEL_SEARCH_OPTIONS_CHILD_AGE_MISSING), rows[1].age)

        // The age dialog that the sheet's action shows answers the second child's row with the tapped age.
        sheet.onSelectAgeClicked(2)
        val dialog = sheet.action.value as ShowHotelSearchOptionsChildAgeDialogAction
        assertEquals(2, dialog.childNumber)
        dialog.execute(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), null)
        shadowOf(Looper.getMainLooper()).idle()
        val ages = recyclerIn(ShadowDialog.getLatestDialog().window!!.decorView)!!
        ages.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        assertEquals(
            app.resources.getQuantityString(R.plurals.HOTEL_SEARCH_OPTIONS_CHILD_YEARS, 5, 5),
            sheet.childrenAgesAdapterItems.value!![1].age,
        )

        sheet.roomsViewModel.incrementButtonClick.onClick(null)
        sheet.onDoneButtonClicked.onClick(null)
        assertEquals(HotelsPTCData(2, 2, 2, listOf(null, "5")), picked)
    }

    private fun recyclerIn(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { recyclerIn(group.getChildAt(it)) } }
}
