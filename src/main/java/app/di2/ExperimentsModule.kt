/*
 * Builds the Koin module that wires the client experiment stack. ExperimentsManager is assembled
 * from a matcher, an assigner, an assignment repository and a notifier, all defined here, plus
 * platform services. The composite matcher gathers the country, platform and user-type matchers
 * through their shared TargetingMatcher binding. The assignment manager combines preference
 * storage, the experiments store and a cleanup recorder. Context, Gson, preferences, the
 * experiments service, metrics, schedulers, network info, server config and user-type resolution
 * are looked up from other loaded modules.
 */
package app.di2

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import android.content.Context
import com.google.gson.Gson
import com.pelratra.android.core.experiments.AssignmentNotifier
import com.pelratra.android.core.experiments.ClientExperimentAssignmentManager
import com.pelratra.android.core.experiments.ClientExperimentAssignmentNotifier
import com.pelratra.android.core.experiments.ClientExperimentAssignmentStorage
import com.pelratra.android.core.experiments.ClientExperimentAssigner
import com.pelratra.android.core.experiments.ClientExperimentCleanupRecorder
import com.pelratra.android.core.experiments.ClientExperimentCleanupRecorder2
import com.pelratra.android.core.experiments.ClientExperimentManager
import com.pelratra.android.core.experiments.ClientExperimentPreferences
import com.pelratra.android.core.experiments.ClientExperimentsSource
import com.pelratra.android.core.experiments.ClientExperimentsStore
import com.pelratra.android.core.experiments.ClientExperimentsUtils
import com.pelratra.android.core.experiments.CompositeExperimentMatcher
import com.pelratra.android.core.experiments.CountryTargetingMatcher
import com.pelratra.android.core.experiments.ExperimentAssigner
import com.pelratra.android.core.experiments.ExperimentMatcher
import com.pelratra.android.core.experiments.ExperimentRepository
import com.pelratra.android.core.experiments.ExperimentsManager
import com.pelratra.android.core.experiments.ExperimentsRepository2
import com.pelratra.android.core.experiments.ExperimentsService
import com.pelratra.android.core.experiments.PlatformTargetingMatcher
import com.pelratra.android.core.experiments.TargetingMatcher
import com.pelratra.android.core.experiments.UserTypeTargetingMatcher
import com.pelratra.android.core.logging.metrics.MetricRecorder
import com.pelratra.android.preferences.ReadablePreferences
import app.network2.NetworkInfoProvider
import schedulers.SchedulersProvider
import server.ServerConfigProvider
import app.user2.UserTypeResolver

/**
 * The receiver is never used; each call delegates and returns a new Module holding the same
 * definitions.
 */
fun ClientExperimentsUtils.getExperimentsModule() = createExperimentsModule()

/**
 * The module block applies defineExperimentsModule as soon as the Module is built, but no instance
 * is created until a definition is first requested.
 */
fun createExperimentsModule() = module { defineExperimentsModule() }

// Registers every definition as a singleton in the root scope, optionally bound to an extra type.
private fun Module.defineExperimentsModule() {
    // bind adds a secondary type to the same definition, so a lookup of ExperimentAssigner or
    // ClientExperimentAssigner returns one shared instance.
    val assignerFactory = single<ClientExperimentAssigner>(definition = ::provideExperimentsCore)
    assignerFactory bind ExperimentAssigner::class

    val assignmentNotifierFactory = single<ClientExperimentAssignmentNotifier>(definition = ::provideExperimentsPreferencesStore)
    assignmentNotifierFactory bind AssignmentNotifier::class

    // This single ClientExperimentPreferences instance is what ClientExperimentAssignmentManager
    // receives when it asks for ClientExperimentAssignmentStorage.
    val preferencesFactory = single<ClientExperimentPreferences>(definition = ::provideExperimentsCache)
    preferencesFactory bind ClientExperimentAssignmentStorage::class

    val cleanupRecorderFactory = single<ClientExperimentCleanupRecorder2>(definition = ::provideExperimentsMetrics)
    cleanupRecorderFactory bind ClientExperimentCleanupRecorder::class

    val countryMatcherFactory = single<CountryTargetingMatcher>(definition = ::provideExperimentsAnalytics)
    // The country, platform and user-type matchers are all bound to TargetingMatcher. Only
    // CompositeExperimentMatcher asks for that type, and it uses getAll, unlike every other
    // lookup in this file, which uses get.
    countryMatcherFactory bind TargetingMatcher::class

    // Declaration order does not matter here, because singletons are built on first lookup.
    // ExperimentsManager can therefore be declared before the matcher and repository it needs.
    val managerFactory = single<ExperimentsManager>(definition = ::provideExperimentsManager)
    managerFactory bind ClientExperimentManager::class

    val compositeMatcherFactory = single<CompositeExperimentMatcher>(definition = ::provideExperimentsProvider)
    compositeMatcherFactory bind ExperimentMatcher::class

    val platformMatcherFactory = single<PlatformTargetingMatcher>(definition = ::provideExperimentsStore)
    platformMatcherFactory bind TargetingMatcher::class

    val assignmentManagerFactory = single<ClientExperimentAssignmentManager>(definition = ::provideExperimentsPolicy)
    assignmentManagerFactory bind ExperimentRepository::class

    val userTypeMatcherFactory = single<UserTypeTargetingMatcher>(definition = ::provideExperimentsSource)
    userTypeMatcherFactory bind TargetingMatcher::class

    val storeFactory = single<ClientExperimentsStore>(definition = ::provideExperimentsClient)
    storeFactory bind ClientExperimentsSource::class

    // Registered without a bind, so it can only be resolved as ExperimentsRepository2. Its
    // ExperimentsService comes from another module.
    val repositoryFactory = single<ExperimentsRepository2>(definition = ::provideExperimentsTracker)
}

/**
 * Every provider has the (Scope, ParametersHolder) shape Koin accepts as a definition. parameters
 * is never read, so values passed at lookup time are ignored.
 */
private fun provideExperimentsCore(scope: Scope, parameters: ParametersHolder): ClientExperimentAssigner {
    return ClientExperimentAssigner()
}

private fun provideExperimentsPreferencesStore(scope: Scope, parameters: ParametersHolder): ClientExperimentAssignmentNotifier {
    // get with a null qualifier and null parameters resolves the unqualified Context definition.
    // It throws if no loaded module supplies one, and that failure surfaces when this singleton is
    // first requested.
    return ClientExperimentAssignmentNotifier(scope.get(Context::class, null, null))
}

private fun provideExperimentsClient(scope: Scope, parameters: ParametersHolder): ClientExperimentsStore {
    return ClientExperimentsStore(
        scope.get(Context::class, null, null),
        scope.get(Gson::class, null, null),
        scope.get(ReadablePreferences::class, null, null)
    )
}

private fun provideExperimentsTracker(scope: Scope, parameters: ParametersHolder): ExperimentsRepository2 {
    return ExperimentsRepository2(scope.get(ExperimentsService::class, null, null))
}

private fun provideExperimentsCache(scope: Scope, parameters: ParametersHolder): ClientExperimentPreferences {
    return ClientExperimentPreferences(scope.get(Context::class, null, null))
}

private fun provideExperimentsMetrics(scope: Scope, parameters: ParametersHolder): ClientExperimentCleanupRecorder2 {
    return ClientExperimentCleanupRecorder2(scope.get(MetricRecorder::class, null, null))
}

private fun provideExperimentsAnalytics(scope: Scope, parameters: ParametersHolder): CountryTargetingMatcher {
    return CountryTargetingMatcher(scope.get(ServerConfigProvider::class, null, null))
}

/**
 * Of the eight dependencies, the first four resolve to definitions in this module: the composite
 * matcher, ClientExperimentAssigner, ClientExperimentAssignmentManager and
 * ClientExperimentAssignmentNotifier. The remaining four come from other modules.
 */
private fun provideExperimentsManager(scope: Scope, parameters: ParametersHolder): ExperimentsManager {
    return ExperimentsManager(
        scope.get(ExperimentMatcher::class, null, null),
        scope.get(ExperimentAssigner::class, null, null),
        scope.get(ExperimentRepository::class, null, null),
        scope.get(AssignmentNotifier::class, null, null),
        scope.get(SchedulersProvider::class, null, null),
        scope.get(ExperimentsService::class, null, null),
        scope.get(NetworkInfoProvider::class, null, null),
        scope.get(ReadablePreferences::class, null, null)
    )
}

private fun provideExperimentsProvider(scope: Scope, parameters: ParametersHolder): CompositeExperimentMatcher {
    // getAll returns every instance whose definition is bound to TargetingMatcher, which here
    // means the country, platform and user-type matchers. A further matcher bound to that type in
    // any loaded module would join the list.
    return CompositeExperimentMatcher(scope.getAll(TargetingMatcher::class))
}

private fun provideExperimentsStore(scope: Scope, parameters: ParametersHolder): PlatformTargetingMatcher {
    return PlatformTargetingMatcher(scope.get(Context::class, null, null))
}

private fun provideExperimentsPolicy(scope: Scope, parameters: ParametersHolder): ClientExperimentAssignmentManager {
    // Each argument is requested by its interface type, which the bind calls above map to
    // ClientExperimentPreferences, ClientExperimentsStore and ClientExperimentCleanupRecorder2.
    return ClientExperimentAssignmentManager(
        scope.get(ClientExperimentAssignmentStorage::class, null, null),
        scope.get(ClientExperimentsSource::class, null, null),
        scope.get(ClientExperimentCleanupRecorder::class, null, null)
    )
}

private fun provideExperimentsSource(scope: Scope, parameters: ParametersHolder): UserTypeTargetingMatcher {
    return UserTypeTargetingMatcher(scope.get(UserTypeResolver::class, null, null))
}
