package com.pelratra.android.profile.places

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.user3.UserRepository
import com.pelratra.android.R
import com.pelratra.android.appbase.user.model.PlaceType
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import verification.PlaceRequest

/**
 * The profile's saved places screen as the profile opens it (PlacesActivity), signed in, with the app's Koin modules and
 * its travel services pointed at the stand-in: a place the account saved is listed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class PlacesScreenTest {

    private val screens = AppScreens(session = "device-places")

    @After
    fun stop() = screens.close()

    @Test
    fun aSavedPlaceIsListed() {
        assertTrue(screens.signIn("hedy@example.com", "frequency-hopping"))
        getKoin().get<UserRepository>().addPlace(
            PlaceRequest("Home", "1 Main St", "1 Main St, New York", 1, "loc-1", PlaceType.LOCAL_ADDRESS),
        ).blockingAwait()

        val activity = screens.open(PlacesActivity::class.java, Intent(screens.app, PlacesActivity::class.java))
        val list = activity.findViewById<RecyclerView>(R.id.placesList)!!
        assertTrue(screens.idleUntil { list.isShown && list.childCount == 1 })
        // The place's name and the address it points at.
        assertEquals(listOf("Home", "1 Main St, New York"), texts(list.getChildAt(0)))
    }
}
