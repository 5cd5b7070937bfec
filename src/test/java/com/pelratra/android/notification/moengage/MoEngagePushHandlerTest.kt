package com.pelratra.android.notification.moengage

import android.app.Application
import app.di2.createNotificationModule
import app.settings.ApplicationSettings
import com.google.firebase.messaging.RemoteMessage
import com.pelratra.android.preferences.MutablePreferences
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import push.MoEngagePushManager

/** Push messages, as the notification module's MoEngage handler routes them once initialised. */
@RunWith(RobolectricTestRunner::class)
class MoEngagePushHandlerTest {

    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            when (method.returnType) {
                Int::class.javaPrimitiveType -> 0
                Boolean::class.javaPrimitiveType -> false
                else -> null
            }
        } as T

    @Test
    fun theServicesPushesGoToItAndOtherPushesAreLeftToTheApp() {
        val koin = koinApplication {
            modules(createNotificationModule(), module {
                single<Application> { RuntimeEnvironment.getApplication() }
                single { fake<ApplicationSettings>() }
                single { fake<MutablePreferences>() }
                single<CoroutineScope> { CoroutineScope(Dispatchers.Unconfined) }
            })
        }.koin
        val handler = koin.get<MoEngagePushHandler>()
        handler.initialize(MoEngageConfig("workspace"))
        assertTrue(MoEngagePushManager.getInstance().messageListener is ImpressionTrackingPushListener)

        val campaign = mapOf("moengage" to "campaign", "title" to "Fares dropped")
        assertTrue(handler.handleMessage(RemoteMessage.Builder("to").setData(campaign).build()))
        assertEquals(campaign, PushNotificationHandler.getInstance().lastPayload)
        assertFalse(handler.handleMessage(RemoteMessage.Builder("to").setData(mapOf("title" to "Trip")).build()))
    }
}
