package app.di2

import app.di2.builder.HistoryCacheStore
import accounthistory.ModuleBuilder
import cache.HistoryCache
import com.pelratra.android.account.history.AccountHistoryFrontDoorStorage
import com.pelratra.android.account.history.AccountHistoryResultsIntentFactory
import com.pelratra.android.account.history.AccountHistoryViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import search.storage.SearchParamsStorage

/**
 * Koin module for account history.
 */
private fun Module.registerHistoryDefinitions() {
    // HistoryCacheStore - singleton, also bound as HistoryCache
    single { createHistoryStore() } bind HistoryCache::class

    // AccountHistoryFrontDoorStorage - factory, also bound as SearchParamsStorage
    factory { createHistoryRepository() } bind SearchParamsStorage::class

    // AccountHistoryResultsIntentFactory - factory
    factory { createHistoryTracker() }

    // AccountHistoryViewModel - view model
    viewModel { createHistoryViewModel() }
}

/**
 * Called from a single definition, so one store exists per Koin container and answers both
 * HistoryCacheStore and HistoryCache lookups.
 */
private fun Scope.createHistoryStore(): HistoryCacheStore {
    return HistoryCacheStore()
}

/**
 * Runs on every request, including requests made as SearchParamsStorage, so callers never share an
 * instance.
 */
private fun Scope.createHistoryRepository(): AccountHistoryFrontDoorStorage {
    return AccountHistoryFrontDoorStorage(
        frontDoorStorage = get(),
        dispatchers = get(),
    )
}

/**
 * Each get() resolves by the constructor parameter's type; a missing definition fails when this
 * factory first runs, not when the module loads.
 */
private fun Scope.createHistoryTracker(): AccountHistoryResultsIntentFactory {
    return AccountHistoryResultsIntentFactory(
        activityInfoExtractor = get(),
        elvaVoRequestHandler = get(),
        searchFormIntentBuilder = get(),
        staysSearchIntentFactory = get(),
    )
}

private fun Scope.createHistoryViewModel(): AccountHistoryViewModel {
    return AccountHistoryViewModel(
        application = get(),
        flightSearchPerformanceTracker = get(),
        cyviTixPerformanceTracker = get(),
        carSearchPerformanceTracker = get(),
    )
}

/**
 * Creates a new Koin module for account history.
 *
 * @return a new Koin module for account history
 */
fun accountHistoryModule(): Module = module {
    registerHistoryDefinitions()
}

/**
 * Same module as accountHistoryModule(); each call builds a new one.
 */
fun ModuleBuilder.accountHistoryModuleFor(): Module = accountHistoryModule()
