/*
 * Declares a Koin module that wires the engage feed classes and exposes each one under a type it
 * is bound to. EngageFeedStopObserver is a singleton that is built eagerly and also bound as a
 * DefaultLifecycleObserver. The data source, initializer, trigger and repository are factories, so
 * every lookup builds a new instance. The private Scope helpers build each object and resolve
 * constructor arguments from the graph with get().
 */
package app.di2

import androidx.lifecycle.DefaultLifecycleObserver
import com.pelratra.android.engagefeed.data.EngageFeedDataSource
import com.pelratra.android.engagefeed.data.EngageFeedDataSourceImpl
import com.pelratra.android.engagefeed.initializer.EngageFeedInitializer
import com.pelratra.android.engagefeed.repository.EngageFeedGenerator
import com.pelratra.android.engagefeed.repository.EngageInternalRepositoryImpl as EngageFeedRepositoryImpl
import com.pelratra.android.engagefeed.repository.EngageFeedTrigger
import com.pelratra.android.engagefeed.repository.EngageFeedTriggerImpl
import com.pelratra.android.engagefeed.work.EngageFeedStopObserver
import com.pelratra.android.initialization.Initializer
import engagefeed.EngageFeedComponent as EngageFeedModuleHost
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

private fun Module.registerEngageFeed() {
    // createdAtStart makes Koin build this instance when it starts, so repository and
    // buildConfigHelper must already be resolvable at that point or startup fails.
    val moduleRegistration =
        single<EngageFeedStopObserver>(createdAtStart = true) {
            createFeedWorker()
        }
    // The bind lets a lookup of DefaultLifecycleObserver return this same singleton instead of a
    // new object.
    moduleRegistration bind DefaultLifecycleObserver::class

    // Because this is a factory, two lookups of EngageFeedDataSource return two separate objects,
    // each built with its own seven get() lookups.
    val factoryEngageFeedDataSourceImpl = factory<EngageFeedDataSourceImpl> {
        createFeedDataSource()
    }
    factoryEngageFeedDataSourceImpl bind EngageFeedDataSource::class

    val factoryEngageFeedInitializer =
        factory<EngageFeedInitializer> {
            createEngageFeedInitializer()
        }
    factoryEngageFeedInitializer bind Initializer::class

    val factoryEngageFeedTriggerImpl = factory<EngageFeedTriggerImpl> {
        createFeedStore()
    }
    factoryEngageFeedTriggerImpl bind EngageFeedTrigger::class

    val factoryEngageFeedRepositoryImpl = factory<EngageFeedRepositoryImpl> {
        createFeedCoordinator()
    }
    factoryEngageFeedRepositoryImpl bind EngageFeedGenerator::class
}

private fun Scope.createFeedWorker(): EngageFeedStopObserver = EngageFeedStopObserver(
    repository = get(),
    buildConfigHelper = get(),
)

private fun Scope.createFeedDataSource() = EngageFeedDataSourceImpl(
    get(),
    get(),
    get(),
    get(),
    get(),
    get(),
    get(),
)

private fun Scope.createEngageFeedInitializer() = EngageFeedInitializer(
    appContext = get(),
    buildConfigHelper = get(),
)

private fun Scope.createFeedStore() = EngageFeedTriggerImpl(get())

private fun Scope.createFeedCoordinator() = EngageFeedRepositoryImpl(
    context = get(),
    dataSource = get(),
    appConfig = get(),
    buildConfigHelper = get(),
)

/**
 * Engage Feed Module
 */
fun buildEngageFeedModule() = module {
    registerEngageFeed()
}

/**
 *  Builds [Module] to declare feature dependencies
 */
fun EngageFeedModuleHost.engageFeedModule() = buildEngageFeedModule()
