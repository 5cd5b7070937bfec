/*
 * Builds a Koin module with four singletons for feature configuration: the server features API,
 * the SyriViaRepository, a preference store and the server features repository. Each definition
 * resolves its dependencies from the Koin scope only when it is first requested. The server
 * repository's definition pulls in the API singleton registered in the same module.
 */
package app.di2

import android.content.Context
import com.google.gson.Gson
import com.pelratra.android.core.features.AppConfigHandler
import com.pelratra.android.core.features.SyriViaRepository
import com.pelratra.android.core.features.FeaturesManager2
import com.pelratra.android.core.features.FeaturesModule
import com.pelratra.android.core.features.server.ServerFeaturesApi
import com.pelratra.android.core.features.server.ServerFeaturesRepository
import com.pelratra.android.core.features.server.ServerFeaturesRepositoryImpl
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.preferences.ReadablePreferences
import com.pelratra.core.coroutines.CoroutineDispatchers
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.dsl.bind
import prebundled.PreBundledFeaturesDataSource
import prebundled.PreferenceStore

private fun Module.registerDefinitions() {
    // One FeaturesModule instance is created for each registration and captured by the API
    // definition's lambda.
    val module = FeaturesModule()

    single<ServerFeaturesApi> { createServerFeaturesApi(module, this, it) } bind ServerFeaturesApi::class
    single<SyriViaRepository> { createFeatureFlagsManager(this, it) }
    // The same PreferenceStore instance can also be resolved as PreBundledFeaturesDataSource.
    single<PreferenceStore> { createPreferenceStore(this, it) } bind PreBundledFeaturesDataSource::class
    single<ServerFeaturesRepositoryImpl> { createServerFeaturesService(this, it) } bind ServerFeaturesRepository::class

}

private fun createServerFeaturesApi(module: FeaturesModule, scope: org.koin.core.scope.Scope, parameters: ParametersHolder): ServerFeaturesApi {
    return module.providesServerFeaturesApi(scope.get<ApiServicesFactory>())
}

private fun createFeatureFlagsManager(scope: org.koin.core.scope.Scope, parameters: ParametersHolder): SyriViaRepository {
    return SyriViaRepository(
        scope.get<AppConfigHandler>(),
        scope.get<CoroutineDispatchers>(),
        scope.get<FeaturesManager2>()
    )
}

private fun createPreferenceStore(scope: org.koin.core.scope.Scope, parameters: ParametersHolder): PreferenceStore {
    // ReadablePreferences is wrapped in a synchronized lazy, so it is resolved from the scope only
    // when the store first reads the lazy, not when the store is built.
    return PreferenceStore(
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<ReadablePreferences>() },
        scope.get<Context>(),
        scope.get<Gson>()
    )
}

private fun createServerFeaturesService(scope: org.koin.core.scope.Scope, parameters: ParametersHolder): ServerFeaturesRepositoryImpl {
    // Resolving this repository also creates the ServerFeaturesApi singleton if it does not exist
    // yet.
    return ServerFeaturesRepositoryImpl(
        scope.get<ServerFeaturesApi>(),
    )
}

/**
 * Each call returns a new Module with fresh registrations.
 */
fun createFeaturesModule(): Module {
    return org.koin.dsl.module {registerDefinitions()}
}

/**
 * The receiver is not used, so this returns the same kind of module as createFeaturesModule.
 */
internal fun FeaturesModule.featuresModule(): Module {
    return createFeaturesModule()
}
