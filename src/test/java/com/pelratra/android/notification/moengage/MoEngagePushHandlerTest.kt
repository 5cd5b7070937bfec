package com.pelratra.android.notification.moengage

import android.app.Activity
import android.app.Application
import androidx.core.os.bundleOf
import app.di2.createPushImpressionModule
import app.di2.createNotificationModule
import app.settings.ApplicationSettings
import com.google.firebase.messaging.RemoteMessage
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.android.testing.TravelServiceStandIn
import fcm.PushNotificationHandler
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import push.MoEngagePushManager

/**
 * Push messages, as the notification module's MoEngage handler routes them once initialised; a click on
 * the service's notification is reported to the travel service (stubs/backend) as the push's impression.
 */
@RunWith(RobolectricTestRunner::class)
class MoEngagePushHandlerTest {

    /**
     * A reflective fake returns 0 and false for int and boolean returns, because a proxy whose
     * handler returns null for a primitive return type throws. Every other return type gets null.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            when (method.returnType) {
                Int::class.javaPrimitiveType -> 0
                Boolean::class.javaPrimitiveType -> false
                else -> null
            }
        } as T

    @Test
    fun theServicesPushesGoToItAndOtherPushesAreLeftToTheApp() = TravelServiceStandIn().use { standIn ->
        System.setProperty("isUnitTest", "true")
        val client = standIn.deviceSessionClient("device-push")
        // koinApplication keeps this graph out of the global context, so the test needs no
        // stopKoin and leaves no global state behind for other tests.
        val koin = koinApplication {
            modules(createNotificationModule(), createPushImpressionModule(), module {
                single<ApiServicesFactory> { standIn.services(client) }
                single<Application> { RuntimeEnvironment.getApplication() }
                single { fake<ApplicationSettings>() }
                single { fake<MutablePreferences>() }
                // Unconfined runs launched work at once on the caller's thread until its first
                // suspension, so the impression request starts within the click call.
                single<CoroutineScope> { CoroutineScope(Dispatchers.Unconfined) }
            })
        }.koin
        val handler = koin.get<MoEngagePushHandler>()
        handler.initialize(MoEngageConfig("workspace"))
        assertTrue(MoEngagePushManager.getInstance().messageListener is ImpressionTrackingPushListener)

        val campaign = mapOf("moengage" to "campaign", "title" to "Fares dropped")
        // A payload with the moengage key must be taken (true) and handed unchanged to the push
        // notification handler singleton.
        assertTrue(handler.handleMessage(RemoteMessage.Builder("to").setData(campaign).build()))
        assertEquals(campaign, PushNotificationHandler.getInstance().lastPayload)
        // Without that key, handleMessage returns false and the message is left to the app.
        assertFalse(handler.handleMessage(RemoteMessage.Builder("to").setData(mapOf("title" to "Trip")).build()))

        // The activity is created without being moved through its lifecycle. It only serves as the
        // context of the click.
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        MoEngagePushManager.getInstance().messageListener!!
            .onNotificationClick(activity, bundleOf("moengage" to "campaign", "campaign" to "fares-dropped", "pushId" to "p-1"))
        val deadline = System.currentTimeMillis() + 10_000
        while ("POST /a/api/impression/push -> 204" !in standIn.log.readText() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        assertTrue(standIn.log.readText(), "POST /a/api/impression/push -> 204" in standIn.log.readText())
    }
}
