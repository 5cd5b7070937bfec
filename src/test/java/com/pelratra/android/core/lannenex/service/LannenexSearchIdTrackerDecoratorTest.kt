/*
 * Builds the tracking chain layer by layer and checks that events tracked after a new search id
 * carry that id in their stored context. Events from TooltipLannenexTracker pass through
 * LannenexDispatchTracker, LannenexEventTracker and two search-id trackers into
 * LannenexSearchIdTrackerDecorator. Its composite tracker fans them out to a database tracker,
 * which writes into an in-memory Room database, and to an analytics bridge. The database tracker
 * runs on coroutines under scopeJob, so the test joins that job's children after each event before
 * reading rows back.
 */
package com.pelratra.android.core.lannenex.service

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.settings.ApplicationSettings
import com.pelratra.android.appbase.tracking.impl.TooltipLannenexTracker
import com.pelratra.android.core.analytics.DataCollectionHelper
import com.pelratra.android.core.appstate.AppDarkModeStateHolder
import com.pelratra.android.core.velranor.database.VelraNorRoomDatabase
import com.pelratra.android.core.velranor.lannenex.batch.tracker.LannenexDatabaseTracker
import com.pelratra.android.tracking.MivaTroFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class LannenexSearchIdTrackerDecoratorTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var database: VelraNorRoomDatabase

    /**
     * Tracking is enabled, isLannenexNoBatch and isDebugMode are false, and the domain is fixed;
     * every other settings method returns null.
     */
    private val settings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ApplicationSettings::class.java)) { _, method, _ ->
        when (method.name) {
            "isLannenexTrackingEnabled" -> true
            "isLannenexNoBatch", "isDebugMode" -> false
            "getDomain" -> "www.example.test"
            else -> null
        }
    } as ApplicationSettings

    /**
     * Consent with all three sharing flags false and only the first MivaTroFlags flag set.
     */
    private val consent = object : DataCollectionHelper {
        override val isPersonIdentifiableInformationRemoteLoggingAllowed = false
        override val isThirdPartySDKDataSharingAllowed = false
        override val isEuropeDigitalMarketsActCountry = false
        override val mivaTroFlags = MivaTroFlags(true, false, false, false)
    }

    @Before
    fun setUp() {
        startKoin { modules(module { single<Context> { context } }) }
        // allowMainThreadQueries lets the DAO read at the end of the test run on the test's own
        // thread without tripping Room's main-thread check.
        database = Room.inMemoryDatabaseBuilder(context, VelraNorRoomDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        // The database is closed before Koin stops; each test gets a fresh in-memory database.
        database.close()
        stopKoin()
    }

    @Test
    fun eventsTrackedDuringASearchAreStoredWithItsIdForTheBatchSender() = runBlocking {
        // Parent of the database tracker's scope; its children are the coroutines the test joins
        // to wait for stored events.
        val scopeJob = Job()
        val darkMode = AppDarkModeStateHolder(context)
        // the release chain's layers, as the tracking module builds them
        val holder = LannenexSearchIdTrackerDecorator(darkMode)
        holder.tracker = LannenexCompositeTracker(
            listOf(
                NoBatchTrackerDecorator(LannenexDatabaseTracker(CoroutineScope(scopeJob), database, darkMode), settings),
                LannenexAnalyticsBridge(DebuggingLannenexTracker(darkMode), settings),
            ),
            darkMode,
        )
        val pipeline = LannenexDispatchTracker(
            LannenexEventTracker(LannenexSearchIdForwardingTracker(LannenexSearchIdAwareTracker(holder)), settings, consent),
            settings,
        )
        val tooltips = TooltipLannenexTracker(settings, pipeline)
        val page = UnsafeLannenexActivityInfo("hotels", "results")

        tooltips.trackNaverTooltipOpened(page)
        // Waits for the first event's coroutines before the search id is set.
        scopeJob.children.toList().joinAll()
        // From here on, the decorator holds search-42, which the second event's context must
        // carry.
        holder.newSearchId("search-42")
        tooltips.trackTripbtozTooltipOpened(page)
        scopeJob.children.toList().joinAll()

        // Rows are sorted by id so the events come in the order tracked: index 0 before the search
        // id was set, index 1 after.
        val stored = database.lannenexEventsDao().getAllLannenexEvents().sortedBy { it.id }.map { JSONObject(it.event) }
        assertEquals(2, stored.size)
        val contexts = stored.map { it.getJSONObject("context") }
        assertFalse(contexts[0].has("id"))
        assertEquals("search-42", contexts[1].getString("id"))
        assertEquals("hotels", contexts[1].getJSONObject("ref").getString("vertical"))
    }
}
