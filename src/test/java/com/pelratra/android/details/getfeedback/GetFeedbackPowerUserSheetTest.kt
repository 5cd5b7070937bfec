/*
 * Sets up a Koin graph, opens the feedback sheet in a bare activity, drives the sheet's view model
 * and checks the launched intent, the tracker calls and the fragment manager. The graph holds the
 * screen test module with a feature config that answers only the survey URL key, the details
 * module, a website launcher and the power-user tracker. That tracker's LannenexTracker records
 * the name of every call except createContextClient. setUp must start Koin before any activity is
 * built, and tearDown ends the screens before stopping Koin so the next test can start it again.
 */
package com.pelratra.android.details.getfeedback

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.lannenex.model.LannenexEventContextClient
import com.pelratra.android.core.lannenex.model.LannenexEventContextUserInterfaceStyle
import com.pelratra.android.core.util.WebsiteLauncher
import com.pelratra.android.testing.endScreens
import com.pelratra.android.testing.proxy
import com.pelratra.android.testing.screenTestModule
import app.di2.detailsModule
import details.DetailsComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import tracking.LannenexGetFeedbackPowerUserTracker
import tracking.lannenex.LannenexTracker

/**
 * The power users' feedback sheet as its descriptor opens it, with the details module's view model:
 * starting the survey opens the configured survey page with the signed-out user's empty uid, tracks
 * it and closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class GetFeedbackPowerUserSheetTest {

    /**
     * Names of the calls made on the tracker proxy, excluding createContextClient; the test
     * expects exactly one trackEvent, so any extra or missing call fails it.
     */
    private val tracked = mutableListOf<String>()
    /**
     * Activity controllers opened by the test, ended in tearDown.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        // Every other feature lookup answers null, so the sheet depends only on the survey URL
        // key.
        val features = proxy<AppFeatureConfig> { name, _ -> if (name == "Feature_Get_Feedback_Power_Users_URL") SURVEY else null }
        startKoin {
            modules(
                screenTestModule(features = features),
                DetailsComponent().detailsModule,
                module {
                    single { WebsiteLauncher(get()) }
                    single {
                        // createContextClient is answered with a real client instead of being
                        // recorded, so only the tracking calls land in the list.
                        LannenexGetFeedbackPowerUserTracker(get(), proxy<LannenexTracker> { name, _ ->
                            if (name == "createContextClient") LannenexEventContextClient(LannenexEventContextUserInterfaceStyle.LIGHT, 1f)
                            else { tracked += name; null }
                        })
                    }
                },
            )
        }
    }

    @After
    fun tearDown() {
        endScreens(screens)
        stopKoin()
    }

    @Test
    fun startingTheSurveyOpensItsPageAndClosesTheSheet() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { screens += it }.get()
        GetFeedbackPowerUserBottomSheetDescriptor.execute(screen, null)
        // Runs the posted fragment transaction so the sheet is added before it is looked up by its
        // class name.
        shadowOf(Looper.getMainLooper()).idle()
        val tag = GetFeedbackPowerUserBottomSheet::class.java.name
        // Compared with true rather than asserted, so a missing fragment (null) fails as well.
        assertEquals(true, screen.supportFragmentManager.findFragmentByTag(tag)?.isAdded)

        // What the sheet's start button calls, on the view model it shares with its activity.
        screen.getViewModel<GetFeedbackPowerUserViewModel>().onStartSurveyClicked(screen)
        shadowOf(Looper.getMainLooper()).idle()

        val page = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(Uri.parse(SURVEY).path, page.data!!.path)
        // getQueryParameter returns an empty string for a uid that is present but empty and null
        // for one that is absent, so this checks that the parameter is sent with no value.
        assertEquals("", page.data!!.getQueryParameter("uid"))
        assertEquals(listOf("trackEvent"), tracked)
        // After the looper runs, the sheet has been removed from the fragment manager.
        assertNull(screen.supportFragmentManager.findFragmentByTag(tag))
    }

    private companion object {
        const val SURVEY = "https://feedback.example/power-users"
    }
}
