package com.pelratra.android.explore.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelratra.android.R
import com.pelratra.android.appstartup.initialisers.FrontDoorInitializer
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.texts
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The Explore tab of the main screen, tapped as a user taps it, with the app's Koin modules and its travel services
 * pointed at the stand-in: the map (which needs the device's map service) turns to its list by its toggle, the list
 * shows the destinations from Boston, and the flight filter of the filter bar, set to non-stop and applied, narrows them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class ExploreTabScreenTest {

    private val screens = AppScreens()

    @After
    fun stop() = screens.close()

    /** Taps the shown text [text] in [root], as a user does: the nearest clickable view holding it takes the tap. */
    private fun tap(root: View, text: String): Boolean = find(root, text).also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

    private fun find(root: View, text: String): Boolean {
        if (root is TextView && root.isShown && root.text.toString() == text) {
            var v: View? = root
            while (v != null && !v.isClickable) v = v.parent as? View
            return v?.performClick() == true
        }
        return root is ViewGroup && (0 until root.childCount).any { find(root.getChildAt(it), text) }
    }

    @Test
    fun theExploreTabListsDestinationsAndTheNonStopFilterNarrowsThem() {
        // The front door's first state, as the app's start gives it.
        runBlocking { getKoin().get<FrontDoorInitializer>().execute(null) }
        val activity = screens.open(MainActivity::class.java)
        val root = activity.window.decorView
        activity.findViewById<View>(R.id.exploreFragment)!!.performClick()

        assertTrue(texts(root).toString(), screens.idleUntil { tap(root, "List") })
        assertTrue(texts(root).toString(), screens.idleUntil { "London" in texts(root) && "Toronto" in texts(root) })

        assertTrue(tap(root, activity.getString(R.string.EXPLORE_HORIZONTAL_FILTERS_ANY_DURATION)))
        assertTrue(screens.idleUntil { tap(root, activity.getString(R.string.EXPLORE_HORIZONTAL_FILTERS_NONSTOP)) })
        assertTrue(tap(root, activity.getString(R.string.FILTERS_APPLY_BUTTON_LABEL)))
        // Boston's non-stop destinations stay; London, flown with a stop, goes.
        assertTrue(texts(root).toString(), screens.idleUntil { "London" !in texts(root) && "Toronto" in texts(root) })
    }
}
