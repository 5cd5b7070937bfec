/*
 * Builds DebugInfoSummaryViewModel by hand, with most collaborators as reflection proxies from
 * fake(), and checks its rows and how it handles fragment results. Every setter called on a fake
 * is recorded in `stored`, so a test can see what the view model wrote. After construction, idle()
 * runs the main looper before the items and commands are read. `stored` belongs to the test
 * instance, so each test starts with it empty.
 */
package com.pelratra.android.admin.debuginfo

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.settings.ApplicationSettings
import com.pelratra.android.AppConfiguration
import com.pelratra.android.appbase.AppSessionHandlerImpl
import com.pelratra.android.core.analytics.FirebaseAnalyticsTracker
import com.pelratra.android.core.server.model.database.DatabaseServerConfig
import com.pelratra.android.core.server.data.database.ServerConfigDao
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.LogSink
import com.pelratra.android.core.util.Logger
import com.pelratra.android.fullstory.data.FullstoryRepository
import com.pelratra.android.notification.swrve.PushTokenJobFacade
import com.pelratra.android.notification.swrve.SwrveManager
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.core.coroutines.CoroutineDispatchers
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class DebugInfoSummaryViewModelTest {

    /**
     * Maps a setter's name to its first argument; a later call with the same name overwrites the
     * earlier value.
     */
    private val stored = mutableMapOf<String, Any?>()

    /** A log that keeps nothing, in place of the one the app's start-up sets. */
    @Before
    fun logger() = Logger.setInstance(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LogSink::class.java)) { _, _, _ -> null } as LogSink
    )

    /** An implementation of [T] whose getters answer from [answers]; others do nothing. */
    private inline fun <reified T> fake(answers: Map<String, Any?> = emptyMap()): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args ->
            when {
                // A listed name wins over the rules below, even when its answer is null, such as a
                // versionCode left at its default.
                method.name in answers -> answers[method.name]
                // Records the first argument, or null when there are none, and returns Unit.
                method.name.startsWith("set") -> { stored[method.name] = args?.firstOrNull(); Unit }
                // Primitive return types need a non-null answer, because a proxy that returns null
                // for a primitive throws NullPointerException.
                method.returnType == Boolean::class.javaPrimitiveType -> false
                method.returnType == Int::class.javaPrimitiveType -> 0
                method.returnType == Long::class.javaPrimitiveType -> 0L
                else -> null
            }
        } as T

    /**
     * versionCode becomes the answer to getMoEngageLastVersionCode; getSessionAuthenticatedFlag
     * answers with the pair true to false.
     */
    private fun viewModel(sessionData: Result<String>, versionCode: Int? = null) = DebugInfoSummaryViewModel(
        ApplicationProvider.getApplicationContext(),
        object : SessionDataProvider {
            override suspend fun getSessionData() = sessionData
        },
        fake<ApplicationSettings>(mapOf("getDeviceId" to "device-1", "getSessionId" to "session-1",
            "getSessionAuthenticatedFlag" to (true to false), "getMoEngageLastVersionCode" to versionCode)),
        fake<MutablePreferences>(),
        object : ServerConfigDao() {
            // A DAO stub that ignores upserts, stores no config and has a live config that
            // completes without emitting.
            override fun upsertServerConfig(serverConfig: DatabaseServerConfig) = Unit
            override fun getServerConfig(): DatabaseServerConfig? = null
            override fun getLiveServerConfig(): Observable<List<DatabaseServerConfig>> = Observable.empty()
        },
        fake<LoginController>(),
        fake<AppConfiguration>(mapOf("getBranchName" to "main-branch", "getGitSHA" to "abc123")),
        CoroutineDispatchers(Dispatchers.Main, Dispatchers.Unconfined, Dispatchers.Unconfined),
        AppSessionHandlerImpl(),
        fake<SwrveManager>(),
        fake<PushTokenJobFacade>(),
        fake<FirebaseAnalyticsTracker>(),
        fake<FullstoryRepository>(),
    )

    /**
     * Runs every task queued on the main looper that is due now, without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Maps each row's title to its details; if two rows share a title, the later one wins.
     */
    private fun DebugInfoSummaryViewModel.details() = items.value.associate { it.title to it.details }

    @Test
    fun failedSessionDataStillGivesItsRowAndShowsTheError() {
        val viewModel = viewModel(Result.failure(IllegalStateException("offline")))
        var errorShown = false
        // observeForever needs no lifecycle owner; the flag turns true on any emission of the
        // command.
        viewModel.showUnexpectedErrorDialogCommand.observeForever { errorShown = true }
        idle()

        // The session data row is still present after the failure and reads "no session data".
        assertEquals("no session data", viewModel.details()["Session data"])
        assertTrue(errorShown)
    }

    @Test
    fun anEditedVersionCodeIsStoredOnlyWhenItChanges() {
        val viewModel = viewModel(Result.success(""), versionCode = 7)
        idle()

        // "7" equals the stored version code 7, so no setter is called.
        viewModel.handleFragmentResult(bundleOf("requestKey" to "moEngageLastVersionCode", "details" to "7"))
        assertTrue(stored.isEmpty())

        // "42" differs from 7 and is stored as the Int 42; a Long would fail this equality check.
        viewModel.handleFragmentResult(bundleOf("requestKey" to "moEngageLastVersionCode", "details" to "42"))
        assertEquals(42, stored["setMoEngageLastVersionCode"])

        // A result under another request key writes nothing, so the whole map still holds the
        // single earlier entry.
        viewModel.handleFragmentResult(bundleOf("requestKey" to "other", "details" to "1"))
        assertEquals(mapOf<String, Any?>("setMoEngageLastVersionCode" to 42), stored)
    }
}
