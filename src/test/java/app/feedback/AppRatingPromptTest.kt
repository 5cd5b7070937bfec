/*
 * Builds a rating manager on real settings and a config proxy, with settings and prompts kept in
 * the Robolectric context's shared preferences. The first test drives the manager with start-up
 * launches, screen time and search counts, and asks shouldShowAppRating after each step. The
 * second test triggers user conditions and checks which one is kept.
 */
package app.feedback

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import apprating.AppRatingCondition
import com.pelratra.android.AppStartupTracker
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.userprompts.SharedPreferencesUserPrompts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/**
 * The app rating prompt: launches counted at start-up, screen time and searches decide when the
 * prompt may show, the first condition met is kept until the prompt has shown.
 */
@RunWith(RobolectricTestRunner::class)
class AppRatingPromptTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** Three launches, two minutes of screen time, two searches of a vertical, 30 days between prompts. */
    private val config = Proxy.newProxyInstance(AppFeatureConfig::class.java.classLoader, arrayOf(AppFeatureConfig::class.java)) { _, method, _ ->
        mapOf(
            "Feature_App_Launch_Count" to 3,
            "Feature_App_Tracker_Time_Spend" to 2,
            "Feature_Vertical_Search_Count" to 2,
            "Feature_Rating_Dialog_Reshow_Days" to 30,
        )[method.name] ?: if (method.returnType == Boolean::class.javaPrimitiveType) false else null
    } as AppFeatureConfig

    private val manager = AppRatingManager(AppRatingSettings(context), config)
    private val userPrompts = SharedPreferencesUserPrompts(context.getSharedPreferences("prompts", Context.MODE_PRIVATE))

    /**
     * blockingGet waits for the single result, so each check sees the state left by the calls
     * before it.
     */
    private fun shouldShow() = manager.shouldShowAppRating().blockingGet()

    @Test
    fun promptShowsOnceLaunchesScreenTimeAndSearchesReachTheConfig() {
        val startup = AppStartupTracker(manager, userPrompts)
        repeat(3) { startup.trackOnStartup() }
        assertEquals(3, userPrompts.currentLaunchCount())

        // Launches and searches already meet the config, yet at 119 units of screen time the
        // prompt stays hidden. The one unit added below brings the total to 120 and the prompt
        // shows, so screen time alone held it back.
        manager.addScreenTimeUsage(119)
        manager.incrementFlightSearchCount()
        manager.incrementFlightSearchCount()
        assertFalse(shouldShow())

        manager.addScreenTimeUsage(1)
        assertTrue(shouldShow())

        // Marking the dialog shown hides the prompt again on the very next check.
        manager.dialogShown()
        assertFalse(shouldShow())
    }

    @Test
    fun theFirstConditionIsKeptUntilThePromptShows() {
        manager.triggerUserCondition(AppRatingCondition.TRACKED_FLIGHT, Vertical.TRIPS)
        // A second condition, with another vertical, does not replace the first one kept.
        manager.triggerUserCondition(AppRatingCondition.CREATED_PRICE_ALERT, Vertical.FLIGHTS)
        assertEquals(AppRatingCondition.TRACKED_FLIGHT, manager.getUserTriggerCondition())

        manager.dialogShown()
        assertNull(manager.getUserTriggerCondition())
    }
}
