package com.pelratra.android.fullstory.init

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.settings.ApplicationSettings
import com.pelratra.android.AppConfiguration
import com.fullstory.FS
import com.pelratra.android.common.settings.AppSettingsImpl
import com.pelratra.android.common.settings.KayakApplicationSettingsRepository
import com.pelratra.android.core.DefaultAppConfig
import com.pelratra.android.core.net.NetworkConfig
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.KayakLogFacade
import com.pelratra.android.core.util.LogSink
import com.pelratra.android.core.util.Logger
import com.pelratra.android.fullstory.data.FullstoryRepositoryImpl
import com.pelratra.android.fullstory.data.FullstoryWrapper
import com.pelratra.android.preferences.AppPreferences
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.core.coroutines.CoroutineDispatchers
import fullstory.FullstoryLeaseApiModule
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import serverinfoimpl.ServerInfoImpl
import java.lang.reflect.Proxy

/**
 * The session recording lease the app checks at launch (FullstoryInitializer, a startup
 * initializer): a lease from the travel service is stored in the settings and recording goes on
 * under its id; without an answer the stored lease is cleared and recording is shut down.
 */
@RunWith(RobolectricTestRunner::class)
class FullstoryInitializerTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var standIn: TravelServiceStandIn
    private lateinit var settings: ApplicationSettings
    private lateinit var preferences: KayakApplicationSettingsRepository

    /** The app's shared clients are not built here: the stand-in's services carry their own. */
    private val networkConfig = Proxy.newProxyInstance(NetworkConfig::class.java.classLoader, arrayOf(NetworkConfig::class.java)) { _, _, _ ->
        OkHttpClient()
    } as NetworkConfig

    private val signedOut = Proxy.newProxyInstance(LoginController::class.java.classLoader, arrayOf(LoginController::class.java)) { _, method, _ ->
        if (method.name == "isUserSignedIn") false else null
    } as LoginController

    @Before
    fun start() {
        standIn = TravelServiceStandIn()
        // The app's sink is installed by the launch, not here: this one drops what is logged.
        Logger.setInstance(Proxy.newProxyInstance(LogSink::class.java.classLoader, arrayOf(LogSink::class.java)) { _, _, _ -> null } as LogSink)
        startKoin {
            androidContext(context)
            modules(module {
                single { AppPreferences(get()) }
                single<AppConfiguration> { DefaultAppConfig() }
            })
        }
        settings = AppSettingsImpl()
        preferences = KayakApplicationSettingsRepository(settings)
    }

    @After
    fun stop() {
        stopKoin()
        standIn.close()
        Logger.setInstance(KayakLogFacade)
    }

    /** The launch's lease check; [serviceDown] stops the service once the device holds its session. */
    private fun checkLease(serviceDown: Boolean = false) = runBlocking {
        val api = FullstoryLeaseApiModule().provideFullstoryLeaseApi(
            standIn.services(standIn.deviceSessionClient("device-1")), networkConfig
        )
        val repository = FullstoryRepositoryImpl(
            FullstoryWrapper(settings), api, signedOut, CoroutineDispatchers(), settings, preferences, ServerInfoImpl(context)
        )
        if (serviceDown) standIn.close()
        FullstoryInitializer(repository).execute(null)
    }

    @Test
    fun leaseIsStoredAndRecordingGoesOnUnderItsId() {
        checkLease()

        val id = settings.lastFullstoryUniqueId
        assertTrue(id!!.startsWith("device-"))
        assertNull(settings.lastFullstoryObfuscatedUserId)
        assertEquals(id, FS.userId)
        assertFalse(FS.isShutdown)
    }

    @Test
    fun noLeaseClearsTheStoredOneAndShutsRecordingDown() {
        preferences.setLastFullstoryUniqueId("an-earlier-lease")
        checkLease(serviceDown = true)

        assertNull(settings.lastFullstoryUniqueId)
        assertEquals("", FS.userId)
        assertTrue(FS.isShutdown)
    }
}
