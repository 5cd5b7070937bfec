package com.pelratra.android.mivatro.business

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.pelratra.android.AttributionManager
import com.pelratra.android.common.data.legal.ConsentCategory
import com.pelratra.android.common.data.legal.MivaTroSettings
import com.pelratra.android.common.data.legal.MivaTroStorage
import com.pelratra.android.common.data.legal.PreferencesMivaTroStorage
import com.pelratra.android.common.settings.AppSettingsImpl
import com.pelratra.android.common.settings.KayakApplicationSettingsRepository
import com.pelratra.android.core.analytics.FirebaseAnalyticsTracker
import com.pelratra.android.core.util.KayakLogFacade
import com.pelratra.android.core.util.LogSink
import com.pelratra.android.core.util.Logger
import com.pelratra.android.preferences.AppPreferences
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.proxy
import com.pelratra.android.tracking.MivaTroFlags
import cookiebanner.api.CookieConsentApi
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/**
 * The privacy choice made on the profile's tracking preferences page, as the recording scheduler
 * hands it to the worker: the worker records it with the travel service stand-in, and the answer,
 * not what the device held before, becomes the stored categories and storage flags.
 */
@RunWith(RobolectricTestRunner::class)
class MivaTroRecordingWorkerTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var standIn: TravelServiceStandIn
    /**
     * This is real preference-backed storage, so the test can seed categories before the run and
     * read back what the worker stored.
     */
    private val storage = PreferencesMivaTroStorage(context)
    /**
     * The logger proxy and both tracker proxies append here, so the order of entries is the order
     * of the calls.
     */
    private val updated = mutableListOf<String>()

    @Before
    fun start() {
        standIn = TravelServiceStandIn()
        // A logger call named log adds one "logged" marker, and every call returns null. stop puts
        // the default logger back.
        Logger.setInstance(proxy<LogSink> { name, _ -> if (name == "log") updated.add("logged"); null })
        // All calls made by the consent service go through this single device session client.
        val services = standIn.services(standIn.deviceSessionClient("consent-test"))
        startKoin {
            modules(module {
                single { context }
                single { AppPreferences(context) }
                single<CookieConsentApi> { services.newService(CookieConsentApi::class) }
                // Every call on these mutable preferences returns null. The test reads the flags
                // through AppPreferences instead.
                single<MutablePreferences> { KayakApplicationSettingsRepository(proxy { _, _ -> null }) }
                single<MivaTroSettings> { AppSettingsImpl() }
                single<MivaTroStorage> { storage }
                single<AttributionManager> { proxy { name, _ -> updated.add("attribution $name"); null } }
                single<FirebaseAnalyticsTracker> { proxy { name, _ -> updated.add("analytics $name"); null } }
            })
        }
    }

    @After
    fun stop() {
        // Stopping Koin lets the next test call startKoin again, because starting Koin while a
        // context is already running throws.
        stopKoin()
        standIn.close()
        Logger.setInstance(KayakLogFacade)
    }

    @Test
    fun theRecordedChoiceReplacesAnEarlierOneOnTheDevice() {
        // Every category is seeded, so the check below passes only if the worker replaces the
        // stored set rather than adding to it.
        storage.consentedCategories = ConsentCategory.entries.toSet()
        // Only essential and analytics are put in the input data. Every other category is absent
        // from the choice.
        val choice = Data.Builder()
            .putBoolean(MivaTroRecordingWorker.DATA_ESSENTIAL, true)
            .putBoolean(MivaTroRecordingWorker.DATA_ANALYTICS, true)
            .build()
        // The parameters are built by hand: the input data carries the choice, both counts are 0,
        // and the trailing framework services are null through unused.
        val worker = MivaTroRecordingWorker(
            context,
            WorkerParameters(
                UUID.randomUUID(), choice, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
                Executors.newSingleThreadExecutor(), Dispatchers.Default, unused(), unused(), unused(), unused(),
            ),
        )

        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })

        assertEquals(setOf(ConsentCategory.Essential, ConsentCategory.Analytics), storage.consentedCategories)
        // As the test expects, this choice leaves only the first flag true and the other three
        // false.
        assertEquals(MivaTroFlags(true, false, false, false), AppPreferences(context).mivaTroFlags)
        // The drift is told to attribution and analytics, and logged.
        assertEquals(listOf("attribution updateMivaTro", "analytics updateMivaTro", "logged"), updated)
    }

    /** The parts of the parameters only WorkManager's own run uses; doWork reads none. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> unused(): T = null as T
}
