package com.pelratra.android.setting.about

import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.pelratra.android.R
import com.pelratra.android.testing.proxy
import com.pelratra.android.testing.screenTestModule
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The about screen, as the profile screen opens it: it shows the app's version from the settings
 * and this year's copyright line.
 */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        startKoin {
            // The settings lambda answers getVersionName with "7.4.2" and returns null for every
            // other call.
            modules(screenTestModule(settings = proxy { name, _ -> if (name == "getVersionName") "7.4.2" else null }))
        }
    }

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun theScreenShowsTheVersionAndThisYearsCopyright() {
        // setup() drives the activity through create, start, post-create, resume and visible
        // before the views are read.
        val screen = Robolectric.buildActivity(AboutActivity::class.java).setup().get()

        assertEquals(app.getString(R.string.ABOUT_SCREEN_VERSION, "7.4.2"),
            screen.findViewById<TextView>(R.id.version)!!.text.toString())
        assertEquals(app.getString(R.string.ABOUT_SCREEN_COPYRIGHT, LocalDate.now().year, app.getString(R.string.BRAND_NAME)),
            screen.findViewById<TextView>(R.id.copyright)!!.text.toString())
    }
}
