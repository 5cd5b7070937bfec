package com.pelratra.android.appstartup

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.pelratra.android.database.MainDatabase
import com.pelratra.android.engagefeed.repository.EngageFeedGenerator
import com.pelratra.android.login.LoginSignupActivity
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.splash.SplashActivity
import com.pelratra.android.splash.SplashPopupsActivity
import com.pelratra.android.testing.OnlineConnectivityManager
import com.pelratra.android.testing.TravelServiceStandIn
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import prompts.UserPromptTracking

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [OnlineConnectivityManager::class])
class AppStartTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var standIn: TravelServiceStandIn
    private val screens = mutableListOf<ActivityController<out Activity>>()
    private val settings = listOf("serverinfo.environmentsHost", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword")

    /** The app's own server setting points at the stand-in, whose throwaway https key the run trusts (as tools/start.sh does). */
    @Before
    fun setUp() {
        standIn = TravelServiceStandIn(https = true)
        System.setProperty(settings[0], "localhost:${standIn.port}")
        System.setProperty(settings[1], standIn.keyStore!!.path)
        System.setProperty(settings[2], TravelServiceStandIn.KEY_PASSWORD)
        // A phone's Firebase provider starts Firebase from the app's project settings, which this build has none of.
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("local").setApiKey("local").build())
    }

    /** Stops what the start started: its screens, WorkManager (its work, database and threads), Koin, the Rx error handler, the stand-in. */
    @After
    fun tearDown() {
        screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        runCatching { WorkManagerImpl.getInstance(app) }.getOrNull()?.let { workManager ->
            workManager.cancelAllWork().result.get(10, TimeUnit.SECONDS)
            workManager.workDatabase.close()
            (workManager.configuration.executor as? ExecutorService)?.shutdown()
            (workManager.configuration.taskExecutor as? ExecutorService)?.shutdown()
        }
        WorkManagerImpl.setDelegate(null)
        GlobalContext.getOrNull()?.getOrNull<MainDatabase>()?.close()
        stopKoin()
        RxJavaPlugins.reset()
        FirebaseApp.clearInstancesForTest()
        standIn.close()
        settings.forEach { System.clearProperty(it) }
    }

    @Test
    fun launcherStartsThroughTheInitializersToTheFrontDoor() {
        // A phone creates the manifest's startup provider before anything else (Robolectric does not):
        // its initializers start Koin with every module of AppModules and run the app's initializers.
        val provider = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers!!
            .single { it.name == InitializationProvider::class.java.name }
        Robolectric.buildContentProvider(InitializationProvider::class.java).create(provider)
        // The last module of the list (the engage feed's) is loaded too.
        assertNotNull(GlobalContext.get().getOrNull<EngageFeedGenerator>())

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component?.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).also { screens += it }.setup().get()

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
        // The sign-in offer is remembered, so the next start goes past onboarding.
        assertTrue(GlobalContext.get().get<UserPromptTracking>().isSignInPromptShown)
        assertTrue(splash.isFinishing)
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        val frontDoor = Robolectric.buildActivity(MainActivity::class.java, next).also { screens += it }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(frontDoor.isFinishing)
        // The start picked its server from the brand's server list, which the stand-in served through the app's server setting.
        assertTrue(standIn.log.readText().contains("GET /i/api/environment/v1/brands?parentBrand=travelapp -> 200"))
    }
}
