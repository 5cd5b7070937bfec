package com.pelratra.android.push.payload

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import app.push.tracking.PushNotificationTracker.PushTrackingAction
import app.settings.ApplicationSettings
import com.google.gson.Gson
import com.pelratra.android.push.PushConstants
import com.pelratra.android.splash.SplashActivity
import com.pelratra.android.splash.SplashIntentBuilder
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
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
import org.robolectric.Shadows.shadowOf
import schedulers.SchedulersProvider
import splash.StartupStateStore
import tracking.TrackingManager
import java.lang.reflect.Proxy

/** A simple-notification push, as the server sends it, shown through the app's payload and notification builder. */
@RunWith(RobolectricTestRunner::class)
class SimpleNotificationPayloadTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val events = mutableListOf<List<String?>>()
    private val notificationManager get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Before
    fun setUp() {
        System.setProperty("isUnitTest", "true")
        val settings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ApplicationSettings::class.java)) { _, method, args ->
            if (method.name == "getServerUrl" && args?.size == 1) "https://www.example.test" + args[0] else null
        } as ApplicationSettings
        val schedulers = object : SchedulersProvider {
            override fun main(): Scheduler = Schedulers.trampoline()
            override fun io(): Scheduler = Schedulers.trampoline()
            override fun computation(): Scheduler = Schedulers.trampoline()
            override fun newThread(): Scheduler = Schedulers.trampoline()
        }
        val tracking = object : TrackingManager {
            override fun trackGAEvent(category: String, action: String, label: String?, value: Number?) {
                events.add(listOf(category, action, label))
            }
        }
        startKoin {
            modules(module {
                single { settings }
                single<StartupStateStore> { SplashIntentBuilder() }
                single<SchedulersProvider> { schedulers }
                single<TrackingManager> { tracking }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun receive(json: String) = Gson().fromJson(json, SimpleNotificationPayload::class.java).generateNotification(context)

    @Test
    fun receivedPushShowsItsNotificationThatOpensTheLink() {
        receive("""{"type":"simple","pushId":"p-1","url":"/flights","title":"Fares dropped","body":"Paris from 49"}""")

        val manager = shadowOf(notificationManager)
        val notification = manager.getNotification("Fares dropped", PushConstants.SIMPLE_NOTIFICATION_NOTIFICATION_ID)
        assertEquals("offers", notification.channelId)
        assertEquals("Fares dropped", notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertEquals("Paris from 49", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        assertTrue(notificationManager.getNotificationChannel("offers") != null)

        val open = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(SplashActivity::class.java.name, open.component?.className)
        assertEquals("https://www.example.test/flights", open.dataString)
        assertEquals("Paris from 49", open.getStringExtra(PushConstants.KEY_NOTIFICATION_MESSAGE))
        assertEquals("p-1", open.getStringExtra(PushConstants.KEY_PUSH_ID))
        assertTrue(open.getBooleanExtra(PushConstants.KEY_LAUNCHED_FROM_NOTIFICATION, false))
        assertEquals(listOf(listOf("push", PushTrackingAction.SIMPLE_NOTIFICATION.actionName, "created")), events)
    }

    @Test
    fun pushWithoutBodyShowsNothing() {
        receive("""{"type":"simple","url":"/flights","title":"Fares dropped"}""")

        assertTrue(shadowOf(notificationManager).allNotifications.isEmpty())
        assertTrue(events.isEmpty())
    }
}
