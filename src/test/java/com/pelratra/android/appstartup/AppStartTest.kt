package com.pelratra.android.appstartup

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.pelratra.android.engagefeed.repository.EngageFeedGenerator
import com.pelratra.android.login.LoginSignupActivity
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.splash.SplashActivity
import com.pelratra.android.splash.SplashPopupsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun launcherStartsThroughTheInitializersToTheFrontDoor() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // A phone creates the manifest's startup provider before anything else (Robolectric does not):
        // its initializers start Koin with every module of AppModules and run the app's initializers.
        val provider = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers!!
            .single { it.name == InitializationProvider::class.java.name }
        Robolectric.buildContentProvider(InitializationProvider::class.java).create(provider)
        // The last module of the list (the engage feed's) is loaded too.
        assertNotNull(GlobalContext.get().getOrNull<EngageFeedGenerator>())

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component?.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()

        // A first start opens onboarding, then the sign-in offer, each for a result; the user leaves
        // both with back, and the splash opens the launch mode's screen. The wait is bounded.
        val closed = mutableListOf<String?>()
        var next: Intent? = null
        val deadline = System.currentTimeMillis() + 60_000
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(splash).nextStartedActivityForResult
            shadowOf(app).nextStartedActivity
            when {
                started == null -> Thread.sleep(50)
                started.requestCode >= 0 -> {
                    closed += started.intent.component?.className
                    shadowOf(splash).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
                }
                else -> next = started.intent
            }
        }
        assertEquals(listOf(SplashPopupsActivity::class.java.name, LoginSignupActivity::class.java.name), closed)
        assertTrue(splash.isFinishing)
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        val frontDoor = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertFalse(frontDoor.isFinishing)
    }
}
