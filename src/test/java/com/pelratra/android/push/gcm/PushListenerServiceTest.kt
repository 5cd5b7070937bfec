/*
 * Runs the app's push listener service under Robolectric and checks what a received push posts and
 * which tracking events it records. Koin supplies the notification module and, from the test,
 * proxies, a recording tracking manager and an unconfined coroutine scope. setUp sets up
 * WorkManager once per JVM, with an executor that drops every task, and then starts Koin. Each
 * test builds a fresh service through receive and reads the shadow NotificationManager. tearDown
 * stops Koin, because Koin refuses a second startKoin while a context is running.
 */
package com.pelratra.android.push.gcm

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.Configuration
import androidx.work.WorkManager
import app.di2.createNotificationModule
import app.settings.ApplicationSettings
import com.google.firebase.messaging.RemoteMessage
import com.pelratra.android.account.trips.AccountTripsSettingsActivity
import com.pelratra.android.common.NotificationsPermissionsDelegate
import com.pelratra.android.notification.swrve.SwrveManager
import com.pelratra.android.preferences.MutablePreferences
import java.lang.reflect.Proxy
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tormedex.TormeDexTracker
import tracking.TrackingManager

/** The app's push service: a server push is parsed by its type and shown, or only reported when the user turned pushes off. */
@RunWith(RobolectricTestRunner::class)
class PushListenerServiceTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Each tracking call appends category, action and label; the value is dropped. Tests compare
     * the whole list, so both the order and the number of calls matter.
     */
    private val events = mutableListOf<List<String?>>()
    /**
     * The hasPermission answer reads this field at call time, so a test must set it before receive
     * for the change to take effect.
     */
    private var userAllowsPushes = true

    /**
     * Builds a JDK dynamic proxy for interface T. Each call answers with answer(method name); when
     * that is null, it falls back to false for a primitive boolean, 0 for a primitive int and null
     * otherwise. The fallback keeps primitive returns from unboxing a null. For example, the
     * permission delegate answers hasPermission with userAllowsPushes, and every other method of
     * it gives false, 0 or null.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name) ?: when (method.returnType) {
                // javaPrimitiveType is boolean.class, so a method whose return type is a boxed
                // Boolean gets null, not false.
                Boolean::class.javaPrimitiveType -> false
                Int::class.javaPrimitiveType -> 0
                else -> null
            }
        } as T

    @Before
    fun setUp() {
        System.setProperty("isUnitTest", "true")
        // The notification refetch is queued, not run: no worker thread.
        if (!WorkManager.isInitialized()) {
            // WorkManager.initialize throws if the process already has an instance, and that
            // instance outlives each test. The configuration from the first test therefore stays,
            // and because its executor ignores each runnable, queued work is recorded but never
            // runs.
            WorkManager.initialize(context, Configuration.Builder().setExecutor { }.setTaskExecutor(Executors.newSingleThreadExecutor()).build())
        }
        val tracking = object : TrackingManager {
            override fun trackGAEvent(category: String, action: String, label: String?, value: Number?) {
                events.add(listOf(category, action, label))
            }
        }
        startKoin {
            modules(createNotificationModule(), module {
                single<Application> { context }
                single { fake<ApplicationSettings>() }
                single { fake<MutablePreferences>() }
                // An unconfined scope runs each launched coroutine on the calling thread up to its
                // first suspension. Work the service starts therefore runs inside
                // onMessageReceived.
                single<CoroutineScope> { CoroutineScope(Dispatchers.Unconfined) }
                single { fake<SwrveManager>() }
                // Only hasPermission follows the test's flag; the delegate's other methods take
                // the proxy's defaults.
                single { fake<NotificationsPermissionsDelegate> { if (it == "hasPermission") userAllowsPushes else null } }
                single<TrackingManager> { tracking }
                single { TormeDexTracker(get()) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun receive(payload: String) {
        // buildService(...).create() runs onCreate through Robolectric's controller, and each push
        // gets its own service instance.
        val service = Robolectric.buildService(PushListenerService::class.java).create().get()
        // The push JSON travels as the data entry "payload", which is where the service reads the
        // push from.
        service.onMessageReceived(RemoteMessage.Builder("to").setData(mapOf("payload" to payload)).build())
    }

    /**
     * A getter, so each access wraps the current NotificationManager in a new shadow.
     */
    private val notifications get() = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Test
    fun emailSyncPushShowsItsNotificationThatOpensTheTripsSettings() {
        receive("""{"type":"email-sync-resub","pushId":"p-7","title":"Inbox sync stopped","message":"Connect your inbox again"}""")

        // The notification is looked up by tag and id. The tag is the push's title, so a changed
        // title breaks this lookup.
        val notification = notifications.getNotification("Inbox sync stopped", 9)
        assertEquals("trips", notification.channelId)
        assertEquals("Connect your inbox again", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        // The PendingIntent may hold a stack of intents; the last one is the screen that opens on
        // top.
        val open = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(AccountTripsSettingsActivity::class.java.name, open.component?.className)
        assertEquals("p-7", open.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_PUSH_ID"))
        // Exactly one event is recorded: the creation of the notification, labelled created.
        assertEquals(listOf(listOf("push", "resubscription-notification", "created")), events)
    }

    @Test
    fun pushesTurnedOffShowNothingAndReportTheRestriction() {
        userAllowsPushes = false
        // This push has no pushId, and it is still reported by its type.
        receive("""{"type":"email-sync-resub","title":"Inbox sync stopped","message":"Connect your inbox again"}""")
        // This push has no type field; the restriction event below labels it "TYPE NULL".
        receive("""{"title":"Untyped","body":"No type"}""")

        assertTrue(notifications.allNotifications.isEmpty())
        // With the permission refused, each push gives one restriction event labelled with its
        // type, and no created event.
        assertEquals(
            listOf(
                listOf("push-authorization", "notification-restricted", "email-sync-resub"),
                listOf("push-authorization", "notification-restricted", "TYPE NULL"),
            ),
            events,
        )
    }
}
