package app.di2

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

fun ClientExperimentsUtils.getExperimentsModule() = createExperimentsModule()

fun createExperimentsModule() = `in`.b_2.b(false, { module: bn.a_2 -> module.defineExperimentsModule() }, 1, null)

// Registers every definition as a singleton in the root scope, optionally bound to an extra type.
private fun bn.a_2.defineExperimentsModule() {
    val assignerFactory = Zm.f_2(
        Wm.b_2(fn.c_2.e.a(), ClientExperimentAssigner::class, null, ::provideExperimentsCore, Wm.d_2.Singleton, emptyList())
    )
    g(assignerFactory)
    if (e()) {
        i(assignerFactory)
    }
    // ExperimentsManager asks for ExperimentAssigner, not ClientExperimentAssigner, so this
    // binding is what it actually depends on.
    `in`.a_2.a(Wm.e_2(this, assignerFactory), ExperimentAssigner::class)

    val assignmentNotifierFactory = Zm.f_2(
        Wm.b_2(fn.c_2.e.a(), ClientExperimentAssignmentNotifier::class, null, ::provideExperimentsPreferencesStore, Wm.d_2.Singleton, emptyList())
    )
    g(assignmentNotifierFactory)
    if (e()) {
        i(assignmentNotifierFactory)
    }
    // ExperimentsManager receives this notifier through the AssignmentNotifier binding.
    `in`.a_2.a(Wm.e_2(this, assignmentNotifierFactory), AssignmentNotifier::class)

    val preferencesFactory = Zm.f_2(
        Wm.b_2(fn.c_2.e.a(), ClientExperimentPreferences::class, null, ::provideExperimentsCache, Wm.d_2.Singleton, emptyList())
    )
    g(preferencesFactory)
    if (e()) {
        i(preferencesFactory)
    }
    // ClientExperimentAssignmentManager requests ClientExperimentAssignmentStorage,
    // ClientExperimentsSource and ClientExperimentCleanupRecorder. The bindings here and below
    // satisfy those requests. To replace an implementation, keep it bound to the same type.
    `in`.a_2.a(Wm.e_2(this, preferencesFactory), ClientExperimentAssignmentStorage::class)

    val cleanupRecorderFactory = Zm.f_2(
        Wm.b_2(fn.c_2.e.a(), ClientExperimentCleanupRecorder2::class, null, ::provideExperimentsMetrics, Wm.d_2.Singleton, emptyList())
    )
    g(cleanupRecorderFactory)
    if (e()) {
        i(cleanupRecorderFactory)
    }
    `in`.a_2.a(Wm.e_2(this, cleanupRecorderFactory), ClientExperimentCleanupRecorder::class)

    val countryMatcherFactory = Zm.f_2(
        Wm.b_2(fn.c_2.e.a(), CountryTargetingMatcher::class, null, ::provideExperimentsAnalytics, Wm.d_2.Singleton, emptyList())
    )
    g(countryMatcherFactory)
    if (e()) {
        i(countryMatcherFactory)
    }
    // The country, platform and user-type matchers are all bound to TargetingMatcher. Only
    // CompositeExperimentMatcher asks for that type, and it uses scope.d, unlike every other
    // lookup in this file, which uses scope.c.
    `in`.a_2.a(Wm.e_2(this, countryMatcherFactory), TargetingMatcher::class)

    val managerFactory = Zm.f_2(
        Wm.b_2(fn.c_2.e.a(), ExperimentsManager::class, null, ::provideExperimentsManager, Wm.d_2.Singleton, emptyList())
    )
    g(managerFactory)
    if (e()) {
        i(managerFactory)
    }
    // ExperimentsManager is registered before the composite matcher and assignment manager it
    // needs. Its provider reads them from the scope only when it is called.
    `in`.a_2.a(Wm.e_2(this, managerFactory), ClientExperimentManager::class)

    val compositeMatcherFactory = Zm.f_2(
        Wm.b_2(fn.c_2.e.a(), CompositeExperimentMatcher::class, null, ::provideExperimentsProvider, Wm.d_2.Singleton, emptyList())
    )
    g(compositeMatcherFactory)
    if (e()) {
        i(compositeMatcherFactory)
    }
    // CompositeExperimentMatcher is bound as ExperimentMatcher, the type ExperimentsManager
    // requests. The manager therefore gets this matcher rather than any of the TargetingMatcher
    // definitions.
    `in`.a_2.a(Wm.e_2(this, compositeMatcherFactory), ExperimentMatcher::class)

    val platformMatcherFactory = Zm.f_2(
        Wm.b_2(fn.c_2.e.a(), PlatformTargetingMatcher::class, null, ::provideExperimentsStore, Wm.d_2.Singleton, emptyList())
    )
    g(platformMatcherFactory)
    if (e()) {
        i(platformMatcherFactory)
    }
    `in`.a_2.a(Wm.e_2(this, platformMatcherFactory), TargetingMatcher::class)

    val assignmentManagerFactory = Zm.f_2(
        Wm.b_2(fn.c_2.e.a(), ClientExperimentAssignmentManager::class, null, ::provideExperimentsPolicy, Wm.d_2.Singleton, emptyList())
    )
    g(assignmentManagerFactory)
    if (e()) {
        i(assignmentManagerFactory)
    }
    // ExperimentsManager receives the assignment manager through this ExperimentRepository
    // binding.
    `in`.a_2.a(Wm.e_2(this, assignmentManagerFactory), ExperimentRepository::class)

    val userTypeMatcherFactory = Zm.f_2(
        Wm.b_2(fn.c_2.e.a(), UserTypeTargetingMatcher::class, null, ::provideExperimentsSource, Wm.d_2.Singleton, emptyList())
    )
    g(userTypeMatcherFactory)
    if (e()) {
        i(userTypeMatcherFactory)
    }
    `in`.a_2.a(Wm.e_2(this, userTypeMatcherFactory), TargetingMatcher::class)

    val storeFactory = Zm.f_2(
        Wm.b_2(fn.c_2.e.a(), ClientExperimentsStore::class, null, ::provideExperimentsClient, Wm.d_2.Singleton, emptyList())
    )
    g(storeFactory)
    if (e()) {
        i(storeFactory)
    }
    `in`.a_2.a(Wm.e_2(this, storeFactory), ClientExperimentsSource::class)

    val repositoryFactory = Zm.f_2(
        Wm.b_2(fn.c_2.e.a(), ExperimentsRepository2::class, null, ::provideExperimentsTracker, Wm.d_2.Singleton, emptyList())
    )
    g(repositoryFactory)
    if (e()) {
        i(repositoryFactory)
    }
    // ExperimentsRepository2 is available only under its own type. Nothing in this module requests
    // it.
    Wm.e_2(this, repositoryFactory)
}

private fun provideExperimentsCore(scope: gn.a_2, parameters: dn.a_2): ClientExperimentAssigner {
    return ClientExperimentAssigner()
}

private fun provideExperimentsPreferencesStore(scope: gn.a_2, parameters: dn.a_2): ClientExperimentAssignmentNotifier {
    return ClientExperimentAssignmentNotifier(scope.c(Context::class, null, null))
}

/**
 * Context, Gson and ReadablePreferences are not registered by this module.
 */
private fun provideExperimentsClient(scope: gn.a_2, parameters: dn.a_2): ClientExperimentsStore {
    return ClientExperimentsStore(
        scope.c(Context::class, null, null),
        scope.c(Gson::class, null, null),
        scope.c(ReadablePreferences::class, null, null)
    )
}

/**
 * ExperimentsService is not registered here either. Both this repository and ExperimentsManager
 * read it from the scope.
 */
private fun provideExperimentsTracker(scope: gn.a_2, parameters: dn.a_2): ExperimentsRepository2 {
    return ExperimentsRepository2(scope.c(ExperimentsService::class, null, null))
}

private fun provideExperimentsCache(scope: gn.a_2, parameters: dn.a_2): ClientExperimentPreferences {
    return ClientExperimentPreferences(scope.c(Context::class, null, null))
}

private fun provideExperimentsMetrics(scope: gn.a_2, parameters: dn.a_2): ClientExperimentCleanupRecorder2 {
    return ClientExperimentCleanupRecorder2(scope.c(MetricRecorder::class, null, null))
}

private fun provideExperimentsAnalytics(scope: gn.a_2, parameters: dn.a_2): CountryTargetingMatcher {
    return CountryTargetingMatcher(scope.c(ServerConfigProvider::class, null, null))
}

/**
 * Four of these arguments come from bindings in this module: ExperimentMatcher,
 * ExperimentAssigner, ExperimentRepository and AssignmentNotifier. SchedulersProvider,
 * ExperimentsService, NetworkInfoProvider and ReadablePreferences are not registered here. Keep
 * the order matched to the constructor.
 */
private fun provideExperimentsManager(scope: gn.a_2, parameters: dn.a_2): ExperimentsManager {
    return ExperimentsManager(
        scope.c(ExperimentMatcher::class, null, null),
        scope.c(ExperimentAssigner::class, null, null),
        scope.c(ExperimentRepository::class, null, null),
        scope.c(AssignmentNotifier::class, null, null),
        scope.c(SchedulersProvider::class, null, null),
        scope.c(ExperimentsService::class, null, null),
        scope.c(NetworkInfoProvider::class, null, null),
        scope.c(ReadablePreferences::class, null, null)
    )
}

private fun provideExperimentsProvider(scope: gn.a_2, parameters: dn.a_2): CompositeExperimentMatcher {
    // This is the only lookup in the file that passes no qualifier arguments, and it is the only
    // consumer of the three TargetingMatcher bindings.
    return CompositeExperimentMatcher(scope.d(TargetingMatcher::class))
}

private fun provideExperimentsStore(scope: gn.a_2, parameters: dn.a_2): PlatformTargetingMatcher {
    return PlatformTargetingMatcher(scope.c(Context::class, null, null))
}

private fun provideExperimentsPolicy(scope: gn.a_2, parameters: dn.a_2): ClientExperimentAssignmentManager {
    return ClientExperimentAssignmentManager(
        scope.c(ClientExperimentAssignmentStorage::class, null, null),
        scope.c(ClientExperimentsSource::class, null, null),
        scope.c(ClientExperimentCleanupRecorder::class, null, null)
    )
}

private fun provideExperimentsSource(scope: gn.a_2, parameters: dn.a_2): UserTypeTargetingMatcher {
    return UserTypeTargetingMatcher(scope.c(UserTypeResolver::class, null, null))
}
