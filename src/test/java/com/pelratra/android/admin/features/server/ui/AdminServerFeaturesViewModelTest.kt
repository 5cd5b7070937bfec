package com.pelratra.android.admin.features.server.ui

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.network2.NetworkInfoProvider
import com.pelratra.android.admin.features.client.ui.ClientPropertiesState
import com.pelratra.android.admin.features.common.ui.FeatureValue
import com.pelratra.android.appbase.AppSessionHandlerImpl
import com.pelratra.android.core.features.server.ServerFeaturesApi
import com.pelratra.android.core.features.server.ServerFeaturesRepositoryImpl
import com.pelratra.android.core.session.SessionManager2
import com.pelratra.android.core.util.LogSink
import com.pelratra.android.core.util.Logger
import com.pelratra.core.coroutines.CoroutineDispatchers
import featurefilter.AdminFeatureFilter
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdminServerFeaturesViewModelTest {

    /** The session's server features: every known feature, and the ones switched on. */
    private class Features(private val all: Map<String, String>, vararg active: String) : ServerFeaturesApi {
        val active = active.toMutableSet()
        override suspend fun getAllServerFeatures() = all
        override suspend fun getActiveServerFeature() = all.filterKeys { it in active }
        override suspend fun activateFeature(featureName: String) { active += featureName }
        override suspend fun deactivateFeature(featureName: String) { active -= featureName }
    }

    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    private var state = AccountTripsActivityModel()
    private var sessionRefreshes = 0

    @Before
    fun logger() = Logger.setInstance(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LogSink::class.java)) { _, _, _ -> null } as LogSink
    )

    @After
    fun stop() = scope.cancel()

    private fun viewModel(api: ServerFeaturesApi) = AdminServerFeaturesViewModel(
        ApplicationProvider.getApplicationContext(),
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NetworkInfoProvider::class.java)) { _, method, _ ->
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as NetworkInfoProvider,
        ServerFeaturesRepositoryImpl(api),
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SessionManager2::class.java)) { _, method, _ ->
            if (method.name == "forceRefreshSession") Completable.fromAction { sessionRefreshes++ } else null
        } as SessionManager2,
        AppSessionHandlerImpl(),
        CoroutineDispatchers(Dispatchers.Main, Dispatchers.Unconfined, Dispatchers.Unconfined),
        AdminFeatureFilter(),
    ).also { model -> scope.launch { model.uiState.collect { state = it } } }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun shown(): Map<String, Boolean> = (state.state as ClientPropertiesState.Loaded).items
        .associate { it.name to (it.featureValue as FeatureValue.BoolValue).value }

    @Test
    fun switchingAFeatureChangesItOnTheServerRefreshesTheSessionAndListsItAgain() {
        val api = Features(mapOf("new-map" to "Map view", "fast-pay" to "One-tap pay"), "fast-pay")
        val viewModel = viewModel(api)
        idle()
        assertEquals(mapOf("fast-pay" to true, "new-map" to false), shown())

        val items = (state.state as ClientPropertiesState.Loaded).items
        viewModel.submitEvent(AdminServerFeaturesEvent.ToggleFeature(items.single { it.name == "new-map" }))
        idle()
        viewModel.submitEvent(AdminServerFeaturesEvent.ToggleFeature(items.single { it.name == "fast-pay" }))
        idle()

        assertEquals(setOf("new-map"), api.active)
        assertEquals(2, sessionRefreshes)
        assertEquals(mapOf("fast-pay" to false, "new-map" to true), shown())
    }
}
