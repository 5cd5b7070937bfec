package com.pelratra.android.elvavo.results.list.car

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.R
import com.pelratra.android.core.features.FeaturesManager2
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.frontdoor.searchforms.car.CarSearchLauncher
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.testing.AppScreens
import java.time.LocalDate
import java.time.LocalTime
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.results2.PageSource

/**
 * Sharing a car search from its results screen, as the car search form opens it, with the app's
 * Koin modules and its travel services pointed at the stand-in: the menu's share opens the system
 * chooser for a text that holds the search's link, for the searched place and dates. The link has no
 * host here: the app's server URL patterns (server/ServerUrlsKt.kt) are hidden strings, left empty,
 * so no server is ever selected and ShareHelper shares the link's path alone.
 */
@RunWith(RobolectricTestRunner::class)
class CarSearchShareTest {

    private val screens = AppScreens()
    private val app = screens.app

    @Before
    fun start() {
        // The stand-in's server features switch the iris car search on; the test fetches none.
        getKoin().get<FeaturesManager2>().addOverride("feature.mob-iris-cars-search", true)
        getKoin().get<FeaturesManager2>().addOverride("feature.android-cars-server-side-manipulation", true)
    }

    @After
    fun stop() = screens.close()

    @Test
    fun sharingACarSearchFromItsResultsSharesItsLink() {
        val newYork = CarSearchLocationParams.Builder().setDisplayName("New York").setSearchFormPrimary("New York").setCityId("NYC").build()
        val pickupDay = LocalDate.now().plusDays(10)
        val request = StreamingCarSearchRequest(newYork, pickupDay, LocalTime.NOON, newYork, pickupDay.plusDays(3), LocalTime.NOON, null, PageSource.FRONT_DOOR)
        val form = screens.open(FragmentActivity::class.java)
        getKoin().get<CarSearchLauncher>().launch(form, request, null, null, UUID.randomUUID())
        val activity = screens.open(CarSearchResultsActivity::class.java, shadowOf(form).nextStartedActivity)

        // The share waits for the search's answer, which names its link.
        var chooser: Intent? = null
        screens.idleUntil {
            shadowOf(activity).clickMenuItem(R.id.share)
            shadowOf(Looper.getMainLooper()).idle()
            chooser = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
            chooser != null
        }

        assertNotNull("no share was started", chooser)
        val sent = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        val text = sent.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.endsWith("/cars/NYC/$pickupDay/${pickupDay.plusDays(3)}"))
    }
}
