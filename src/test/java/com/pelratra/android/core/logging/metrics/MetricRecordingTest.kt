/*
 * Wires the metric recording and dispatch path with Koin from the logging module and
 * AppCoreModule. Hand-made bindings add a Room database, TravelServiceStandIn services and two
 * proxies with every flag off. The test counts one metric through MetricRecorder and polls the
 * stored non-fatal events until the single row and its dimensions are written. It checks the
 * metric name and dimension map, then runs MessageDispatcher.dispatchMessages and expects the
 * store to be empty.
 */
package com.pelratra.android.core.logging.metrics

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.di2.loggingModule
import appcore.AppCoreModule
import com.google.gson.Gson
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.error.IrisErrorParser
import com.pelratra.android.core.velranor.database.VelraNorRoomDatabase
import com.pelratra.android.core.velranor.nonfatal.database.NonFatalEventsDao
import com.pelratra.android.core.velranor.service.MessageDispatcher
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.preferences.ReadablePreferences
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import java.time.LocalDateTime

/**
 * The app's metrics, as LoggingModules joins them: a count goes through the MetricRecorder into
 * the stored non-fatal events, and the dispatcher sends the stored events to the travel service
 * stand-in and clears them.
 */
@RunWith(RobolectricTestRunner::class)
class MetricRecordingTest {

    private lateinit var standIn: TravelServiceStandIn

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        val context = ApplicationProvider.getApplicationContext<Context>()
        startKoin {
            modules(
                IrisMetricRecordingApi().loggingModule(),
                AppCoreModule.module,
                module {
                    single { context }
                    single { VelraNorRoomDatabase.createDatabase(context) }
                    single<NonFatalEventsDao> { get<VelraNorRoomDatabase>().nonFatalEventsDao() }
                    single<ApiServicesFactory> { standIn.services() }
                    single { IrisErrorParser(Gson()) }
                    single { CoroutineDispatchers() }
                    // Besides answering false for boolean methods, both proxies return null for
                    // every other method.
                    single<AppConfiguration> { settingsOff(AppConfiguration::class.java) }
                    single<ReadablePreferences> { settingsOff(ReadablePreferences::class.java) }
                },
            )
        }
    }

    @After
    fun stop() {
        // The database is fetched and closed while Koin still runs, since the GlobalContext lookup
        // fails once stopKoin has been called.
        GlobalContext.get().get<VelraNorRoomDatabase>().close()
        stopKoin()
        standIn.close()
    }

    /** Every flag of [type] off. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> settingsOff(type: Class<T>): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ ->
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    /**
     * Passes the time one day ago to getEventsToProcess, which suspends, hence runBlocking.
     */
    private fun storedEvents() = runBlocking {
        GlobalContext.get().get<NonFatalEventsDao>().getEventsToProcess(LocalDateTime.now().minusDays(1))
    }

    @Test
    fun aCountIsStoredThenSentAndCleared() {
        // The count is stored asynchronously, so the loop below polls for the row.
        GlobalContext.get().get<MetricRecorder>()
            .count(MetricName.SEARCH_ERROR_DIALOG_SHOWN, listOf(Metric.ErrorCodeMetric("E1"), Metric.FrameDimension("flights")))

        val deadline = System.currentTimeMillis() + 15_000
        // The event row and its dimensions are written one after the other: wait for both.
        while (storedEvents().singleOrNull()?.dimensions.isNullOrEmpty()) {
            // Gives up after 15 seconds; check throws IllegalStateException with this message.
            check(System.currentTimeMillis() < deadline) { "the count was not stored" }
            Thread.sleep(20)
        }
        val stored = storedEvents().single()
        // MetricName.SEARCH_ERROR_DIALOG_SHOWN is stored under its dotted name.
        assertEquals("search.error.dialog.shown", stored.event.metric)
        // Each dimension is stored by name: ErrorCodeMetric as errorCode, FrameDimension as frame.
        assertEquals(mapOf("errorCode" to "E1", "frame" to "flights"), stored.dimensions.associate { it.name to it.value })

        // Once dispatchMessages returns, the sent events must already be deleted.
        runBlocking { GlobalContext.get().get<MessageDispatcher>().dispatchMessages() }
        assertTrue(storedEvents().isEmpty())
    }
}
