/*
 * Koin supplies a settings proxy that builds server URLs, the splash intent builder, schedulers
 * and a recording tracker. Each test then parses a simple-notification JSON with Gson and calls
 * generateNotification. The text-only tests check right after receive, with every scheduler
 * trampoline. The picture test registers a content URI that serves a generated PNG, creates
 * Picasso's provider and swaps io to Schedulers.io(), then polls until a notification appears.
 * io() reads the field on each call, so assigning it before receive changes where the picture
 * loads.
 */
package com.pelratra.android.push.payload

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import app.push.tracking.PushNotificationTracker.PushTrackingAction
import app.settings.ApplicationSettings
import com.google.gson.Gson
import com.pelratra.android.push.PushConstants
import com.pelratra.android.splash.SplashActivity
import com.pelratra.android.splash.SplashIntentBuilder
import com.squareup.picasso.PicassoProvider
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import schedulers.SchedulersProvider
import splash.StartupStateStore
import tracking.TrackingManager
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import javax.imageio.ImageIO

/**
 * A simple-notification push, as the server sends it, shown through the app's payload and notification builder;
 * one with a picture (its attachment) is shown expanded with the picture, loaded by the app's image loader.
 */
@RunWith(RobolectricTestRunner::class)
class SimpleNotificationPayloadTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Category, action and label per call; the tests compare the whole list.
     */
    private val events = mutableListOf<List<String?>>()
    /** Where the payload loads a push's picture; the image loader refuses to load on the main thread. */
    private var io: Scheduler = Schedulers.trampoline()
    /**
     * A getter, so each use fetches the system service afresh.
     */
    private val notificationManager get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Before
    fun setUp() {
        System.setProperty("isUnitTest", "true")
        val settings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ApplicationSettings::class.java)) { _, method, args ->
            if (method.name == "getServerUrl" && args?.size == 1) "https://www.example.test" + args[0] else null
        } as ApplicationSettings
        val schedulers = object : SchedulersProvider {
            override fun main(): Scheduler = Schedulers.trampoline()
            // Reads the field at call time, not when the provider is created.
            override fun io(): Scheduler = io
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
                // SplashIntentBuilder is registered under StartupStateStore, the type the payload
                // asks Koin for.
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

    /**
     * Every test goes through Gson and the payload's own generateNotification, as a received push
     * would.
     */
    private fun receive(json: String) = Gson().fromJson(json, SimpleNotificationPayload::class.java).generateNotification(context)

    @Test
    fun receivedPushShowsItsNotificationThatOpensTheLink() {
        receive("""{"type":"simple","pushId":"p-1","url":"/flights","title":"Fares dropped","body":"Paris from 49"}""")

        val manager = shadowOf(notificationManager)
        val notification = manager.getNotification("Fares dropped", PushConstants.SIMPLE_NOTIFICATION_NOTIFICATION_ID)
        // The notification must sit on the "offers" channel, and the check below requires that
        // channel to exist on the manager.
        assertEquals("offers", notification.channelId)
        assertEquals("Fares dropped", notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertEquals("Paris from 49", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        assertTrue(notificationManager.getNotificationChannel("offers") != null)

        // The last saved intent is the one that opens.
        val open = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(SplashActivity::class.java.name, open.component?.className)
        // The relative url from the push, joined to the settings proxy's host.
        assertEquals("https://www.example.test/flights", open.dataString)
        assertEquals("Paris from 49", open.getStringExtra(PushConstants.KEY_NOTIFICATION_MESSAGE))
        assertEquals("p-1", open.getStringExtra(PushConstants.KEY_PUSH_ID))
        // The false default makes a missing flag fail.
        assertTrue(open.getBooleanExtra(PushConstants.KEY_LAUNCHED_FROM_NOTIFICATION, false))
        // One created event under the "push" category.
        assertEquals(listOf(listOf("push", PushTrackingAction.SIMPLE_NOTIFICATION.actionName, "created")), events)
    }

    @Test
    fun pushWithoutBodyShowsNothing() {
        // There is no body, so nothing is posted and no event is tracked.
        receive("""{"type":"simple","url":"/flights","title":"Fares dropped"}""")

        assertTrue(shadowOf(notificationManager).allNotifications.isEmpty())
        assertTrue(events.isEmpty())
    }

    @Test
    fun pushWithAPictureShowsItExpandedWithTheMessage() {
        // An 80 by 40 RGB PNG encoded in memory with ImageIO, so the loader gets real bytes it can
        // decode.
        val picture = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(80, 40, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val uri = "content://com.pelratra.android.test.pictures/offer.png"
        // Each open of this URI gets a fresh stream over the same bytes.
        shadowOf(context.contentResolver).registerInputStreamSupplier(Uri.parse(uri)) { ByteArrayInputStream(picture) }
        // Creates Picasso's content provider, as the app's start would, before the payload asks
        // the image loader for the picture.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // From here the picture loads off the test thread, so the notification appears later and
        // the loop below waits for it.
        io = Schedulers.io()

        receive("""{"type":"simple","url":"/flights","title":"Fares dropped","body":"Paris from 49","attachment":"$uri"}""")

        val manager = shadowOf(notificationManager)
        val deadline = System.currentTimeMillis() + 10_000
        // The loop polls every 50 ms for up to 10 seconds; the lookup after it fails if nothing
        // was posted.
        while (manager.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val notification = manager.getNotification("Fares dropped", PushConstants.SIMPLE_NOTIFICATION_NOTIFICATION_ID)
        // The template extra holds the style class name, so this confirms the expanded big-picture
        // layout.
        assertEquals("android.app.Notification\$BigPictureStyle", notification.extras.getString(Notification.EXTRA_TEMPLATE))
        // Either extra is accepted, because newer Android versions can store the big picture as an
        // Icon rather than a Bitmap.
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE) ?: notification.extras.get(Notification.EXTRA_PICTURE_ICON))
        // The picture is also set as the large icon.
        assertNotNull(notification.getLargeIcon())
        // The message survives in the expanded style.
        assertEquals("Paris from 49", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
    }
}
