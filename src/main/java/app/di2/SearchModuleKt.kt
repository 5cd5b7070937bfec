/*
 * Registers with Koin the search screens' formatters, trackers, filter mappers, network APIs and
 * view models, each built by a private function that pulls its dependencies from the resolving
 * Scope. defineModule adds every definition to a Module as single, factory or viewModel, and
 * createSearchModule wraps that in module { }. Singletons such as SearchTitleFormatter are
 * resolved by several other definitions, so one instance feeds headers, filter mappers and result
 * formatting. Only the currency menu definition reads the caller's parameters; every other builder
 * ignores params and resolves unqualified definitions by type.
 */
package app.di2

import app.dralevik.DefaultDraleVikCollator
import app.dralevik.DraleVikCollator
import app.ads.DraleVikApi
import app.network2.NetworkInfoProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import schedulers.SchedulersProvider
import app.datetime.DateRangeFormatter
import app.datetime.DateTimeProvider
import app.flight.format.SearchResultsFormatter
import app.flights.filter.DefaultFlightsFilterStateFormatter
import app.flights.filter.FlightsFilterStateFormatter
import app.search.history.SearchHistoryService
import app.search.title.DisplayPriceFormatter
import app.search.title.SearchTitleFormatter
import app.search.tracking.FilterEventTracker
import app.search.tracking.InlineSearchFormTracker
import app.search.tracking.InlineSearchFormLannenexTracker
import app.search.tracking.SearchResultsLannenexTracker
import app.tracking.snapshot.SearchResultsSnapshotTracker as ResultsSnapshotProvider
import app.tracking.snapshot.ResultsSnapshotTracker
import app.tracking.snapshot.VisibleAreaCalculator as ButtonCarouselItem
import app.tracking.snapshot.VisibilityCalculator as AnalyticsContext
import app.settings.ApplicationSettings
import app.settings.RightToLeftSettings
import search.api.SearchApiModule
import filter.selection.FilterSelectionBuilder
import search.filter.selection.CategoryFilterMapper
import search.filter.selection.OptionFilterMapper
import tracking.TrackingManager
import tracking.lannenex.LannenexTracker
import core.error.SearchErrorMapper
import core.error.ThrowableResultMapper
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.error.IrisErrorParser
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.search.common.history.repository.AccountHistoryRepository
import com.pelratra.android.search.common.history.repository.AccountHistoryRepositoryImpl
import com.pelratra.android.search.common.performance.IrisPerformanceApi
import com.pelratra.android.search.common.performance.IrisSearchPerformanceTrackingDataSource
import com.pelratra.android.search.common.performance.ResultShiftCalculator
import com.pelratra.android.search.common.performance.SearchPerformanceTracker
import com.pelratra.android.search.common.ui.header.SearchStickyHeaderBuilder
import com.pelratra.android.search.common.ui.header.SearchStickyHeaderFormatter
import com.pelratra.android.search.common.ui.header.StickyHeaderDateTimeFormatter
import com.pelratra.android.search.data.network.SearchPollingClient
import com.pelratra.android.search.filters.ui.OptionCountProvider
import com.pelratra.android.search.common.ad.dralevik.DraleVikImpressionViewModel
import app.currency.menu.CurrencyMenuController
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.search.teldavo.DraleVikLinkViewModel
import com.pelratra.android.search.teldavo.DraleVikUniversalLinkApi
import com.pelratra.android.search.paging.SearchPagingConfigFactory
import com.pelratra.android.elvavo.service.ElvaVoUtils
import com.pelratra.core.coroutines.CoroutineDispatchers
import android.app.Application
import android.content.Context
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Fills the Module handed in by the module { } builder. One SearchApiModule is made per call and
 * captured by the two API lambdas below, so both APIs come from that same instance.
 */
private fun defineModule(module: Module) {
    val searchApiModule = SearchApiModule()
    // createPerformanceTracker resolves this singleton by IrisPerformanceApi, so every
    // IrisSearchPerformanceTrackingDataSource talks through this one API instance.
    module.single { createIrisSearchPerformanceTrackingApi(searchApiModule, this, it) } bind IrisPerformanceApi::class
    // createSearchHistoryRepository fetches this service by SearchHistoryService, so the history
    // repository shares this single instance.
    module.single { createSearchHistoryApi(searchApiModule, this, it) } bind SearchHistoryService::class
    // DefaultDraleVikCollator can be looked up by its own type or as DraleVikCollator, and both
    // lookups give one shared instance.
    module.single { createSearchResultsRouter(this, it) } bind DraleVikCollator::class
    // Registered under AccountHistoryRepositoryImpl and AccountHistoryRepository, and either
    // lookup returns the same instance.
    module.single { createSearchHistoryRepository(this, it) } bind AccountHistoryRepository::class
    // A lookup by FlightsFilterStateFormatter returns this DefaultFlightsFilterStateFormatter
    // instance.
    module.single { createSearchStateStore(this, it) } bind FlightsFilterStateFormatter::class

    // Koin resolves definitions lazily, on the first lookup, so the order of these lines does not
    // matter. A type fetched here but not defined in this module, such as Context,
    // ApiServicesFactory or LannenexTracker, must come from another loaded module, or that first
    // lookup throws.
    module.single { createPerformanceTracker(this, it) }
    module.single { createSearchAdsHelper(this, it) }
    // A lookup by InlineSearchFormTracker gets this LannenexTracker-backed instance.
    module.single { createSearchFavoritesHelper(this, it) } bind InlineSearchFormTracker::class
    // The polling client receives this same SearchResultsLannenexTracker instance.
    module.single { createSearchRecentsHelper(this, it) }
    module.single { createSearchSortHelper(this, it) }
    // ResultsSnapshotProvider is SearchResultsSnapshotTracker under an import alias.
    module.single { createPricingHelper(this, it) }
    // ButtonCarouselItem is VisibleAreaCalculator under an import alias. Its one instance is
    // handed to AnalyticsContext.
    module.single { createSearchStateHolder(this, it) }
    module.single { createCurrencyPreferencesRepository(this, it) }
    module.single { createCurrencyPreferencesStore(this, it) }
    // The first lookup of SearchStickyHeaderBuilder builds a chain of singletons:
    // SearchStickyHeaderFormatter, then SearchTitleFormatter and StickyHeaderDateTimeFormatter.
    module.single { createHeaderViewModelDependencies(this, it) }
    module.single { createHeaderState(this, it) }
    module.single { createHeaderPreferences(this, it) }
    module.single { createSearchNetworkDataSource(this, it) }
    module.single { createConnectivityMonitor(this, it) }
    module.single { createSearchRepositoryHelper(this, it) }
    module.single { createSearchPagingState(this, it) }
    module.single { createTeldaVoHelper(this, it) }
    module.single { createFilterPreferences(this, it) }
    module.single { createSearchPagingController(this, it) }
    module.single { createSearchFormEducationalSpecialsHelper(this, it) }
    // Every lookup makes a new ResultShiftCalculator. Each SearchPerformanceTracker therefore
    // holds its own calculator but shares the singleton data source.
    module.factory { createPerformanceMeasurer(this, it) }
    // A new SearchPerformanceTracker is made per lookup, and nothing is kept between lookups.
    module.factory { createPerformanceTrackingHelper(this, it) }
    // viewModel keeps one DraleVikLinkViewModel per ViewModelStoreOwner, and that instance
    // outlives configuration changes of its owner.
    module.viewModel { createTeldaVoViewModel(this, it) }
    // Both network APIs are single, so the ApiServicesFactory's newService runs once for each of
    // them per container.
    module.single { createDraleVikUniversalLinkApi(this, it) }
    module.single { createDraleVikApi(this, it) }
    module.viewModel { createDraleVikImpressionViewModel(this, it) }
    // One currency menu a results screen, given the screen's tracking info.
    module.factory { createCurrencyMenuController(this, it) }
}

/**
 * Resolves ApiServicesFactory and hands it to the SearchApiModule captured in defineModule, which
 * builds the API. params is unused.
 */
private fun createIrisSearchPerformanceTrackingApi(searchApiModule: SearchApiModule, scope: Scope, params: ParametersHolder): IrisPerformanceApi {
    // Null qualifier and null parameters: the unqualified ApiServicesFactory definition is used,
    // and none of the caller's parameters are passed on.
    val apiServicesFactory: ApiServicesFactory = scope.get(ApiServicesFactory::class, null, null)
    return searchApiModule.irisSearchPerformanceTrackingApi(apiServicesFactory)
}

/**
 * Same pattern as the performance API, using the same SearchApiModule instance.
 */
private fun createSearchHistoryApi(searchApiModule: SearchApiModule, scope: Scope, params: ParametersHolder): SearchHistoryService {
    val apiServicesFactory: ApiServicesFactory = scope.get(ApiServicesFactory::class, null, null)
    return searchApiModule.providesSearchHistoryApi(apiServicesFactory)
}

/**
 * AnalyticsContext is itself built from DisplayPriceFormatter and ButtonCarouselItem, so the first
 * lookup here also creates those singletons.
 */
private fun createPricingHelper(scope: Scope, params: ParametersHolder): ResultsSnapshotProvider {
    val appFeatureConfig: AppFeatureConfig = scope.get(AppFeatureConfig::class, null, null)
    val analyticsContext: AnalyticsContext = scope.get(AnalyticsContext::class, null, null)
    val resultsSnapshotTracker: ResultsSnapshotTracker = scope.get(ResultsSnapshotTracker::class, null, null)
    return ResultsSnapshotProvider(appFeatureConfig, analyticsContext, resultsSnapshotTracker)
}

/**
 * Takes no dependencies. Because it is single, AnalyticsContext and any other consumer reuse this
 * instance.
 */
private fun createSearchStateHolder(scope: Scope, params: ParametersHolder): ButtonCarouselItem {
    return ButtonCarouselItem()
}

/**
 * Five definitions in this module resolve this SearchTitleFormatter: the sticky header formatter,
 * both filter mappers, FilterSelectionBuilder and SearchResultsFormatter.
 */
private fun createCurrencyPreferencesRepository(scope: Scope, params: ParametersHolder): SearchTitleFormatter {
    return SearchTitleFormatter(scope.get(I18NUtils::class, null, null), scope.get(PriceFormatter::class, null, null))
}

/**
 * Needs the Context and PriceFormatter from other modules, and is consumed by AnalyticsContext.
 */
private fun createCurrencyPreferencesStore(scope: Scope, params: ParametersHolder): DisplayPriceFormatter {
    return DisplayPriceFormatter(scope.get(Context::class, null, null), scope.get(PriceFormatter::class, null, null))
}

private fun createHeaderViewModelDependencies(scope: Scope, params: ParametersHolder): SearchStickyHeaderBuilder {
    return SearchStickyHeaderBuilder(scope.get(I18NUtils::class, null, null), scope.get(SearchStickyHeaderFormatter::class, null, null))
}

/**
 * RightToLeftSettings comes from outside this module, while the other two arguments are singletons
 * defined here.
 */
private fun createHeaderState(scope: Scope, params: ParametersHolder): SearchStickyHeaderFormatter {
    return SearchStickyHeaderFormatter(scope.get(SearchTitleFormatter::class, null, null), scope.get(StickyHeaderDateTimeFormatter::class, null, null), scope.get(RightToLeftSettings::class, null, null))
}

/**
 * DateRangeFormatter is also resolved by SearchResultsFormatter, so both formatters use whatever
 * single definition supplies it.
 */
private fun createHeaderPreferences(scope: Scope, params: ParametersHolder): StickyHeaderDateTimeFormatter {
    return StickyHeaderDateTimeFormatter(scope.get(I18NUtils::class, null, null), scope.get(DateRangeFormatter::class, null, null))
}

/**
 * The polling client is a singleton, so every search shares one SearchResultsLannenexTracker and
 * one ThrowableResultMapper.
 */
private fun createSearchNetworkDataSource(scope: Scope, params: ParametersHolder): SearchPollingClient {
    return SearchPollingClient(scope.get(ElvaVoUtils::class, null, null), scope.get(CoroutineDispatchers::class, null, null), scope.get(SearchResultsLannenexTracker::class, null, null), scope.get(ThrowableResultMapper::class, null, null))
}

/**
 * Needs only the Context, so resolving it never builds other definitions from this module.
 */
private fun createConnectivityMonitor(scope: Scope, params: ParametersHolder): SearchErrorMapper {
    return SearchErrorMapper(scope.get(Context::class, null, null))
}

/**
 * Resolving FilterSelectionBuilder first builds both mappers. Each mapper fetches
 * SearchTitleFormatter, so all three hold one formatter instance.
 */
private fun createSearchRepositoryHelper(scope: Scope, params: ParametersHolder): FilterSelectionBuilder {
    return FilterSelectionBuilder(scope.get(OptionFilterMapper::class, null, null), scope.get(CategoryFilterMapper::class, null, null), scope.get(SearchTitleFormatter::class, null, null))
}

private fun createSearchResultsRouter(scope: Scope, params: ParametersHolder): DefaultDraleVikCollator {
    return DefaultDraleVikCollator()
}

/**
 * SearchHistoryService here is the one SearchApiModule built from ApiServicesFactory.
 * CoroutineDispatchers comes from another module.
 */
private fun createSearchHistoryRepository(scope: Scope, params: ParametersHolder): AccountHistoryRepositoryImpl {
    return AccountHistoryRepositoryImpl(scope.get(SearchHistoryService::class, null, null), scope.get(CoroutineDispatchers::class, null, null))
}

private fun createSearchStateStore(scope: Scope, params: ParametersHolder): DefaultFlightsFilterStateFormatter {
    return DefaultFlightsFilterStateFormatter()
}

private fun createSearchPagingState(scope: Scope, params: ParametersHolder): CategoryFilterMapper {
    return CategoryFilterMapper(scope.get(SearchTitleFormatter::class, null, null))
}

private fun createTeldaVoHelper(scope: Scope, params: ParametersHolder): OptionFilterMapper {
    return OptionFilterMapper(scope.get(SearchTitleFormatter::class, null, null))
}

private fun createFilterPreferences(scope: Scope, params: ParametersHolder): OptionCountProvider {
    return OptionCountProvider(scope.get(Context::class, null, null))
}

private fun createSearchPagingController(scope: Scope, params: ParametersHolder): SearchResultsFormatter {
    return SearchResultsFormatter(scope.get(DateRangeFormatter::class, null, null), scope.get(I18NUtils::class, null, null), scope.get(SearchTitleFormatter::class, null, null))
}

/**
 * Depends only on AppFeatureConfig, which createPricingHelper also resolves.
 */
private fun createSearchFormEducationalSpecialsHelper(scope: Scope, params: ParametersHolder): SearchPagingConfigFactory {
    return SearchPagingConfigFactory(scope.get(AppFeatureConfig::class, null, null))
}

/**
 * Combines IrisPerformanceApi with IrisErrorParser. Because it is single, every
 * SearchPerformanceTracker shares this data source.
 */
private fun createPerformanceTracker(scope: Scope, params: ParametersHolder): IrisSearchPerformanceTrackingDataSource {
    return IrisSearchPerformanceTrackingDataSource(scope.get(IrisPerformanceApi::class, null, null), scope.get(IrisErrorParser::class, null, null))
}

/**
 * Each call gets a fresh ResultShiftCalculator, because that type is a factory. It also gets the
 * shared data source and a DateTimeProvider.
 */
private fun createPerformanceTrackingHelper(scope: Scope, params: ParametersHolder): SearchPerformanceTracker {
    return SearchPerformanceTracker(scope.get(IrisSearchPerformanceTrackingDataSource::class, null, null), scope.get(ResultShiftCalculator::class, null, null), scope.get(DateTimeProvider::class, null, null))
}

/**
 * Built with no arguments, so creating one per tracker needs no other lookups.
 */
private fun createPerformanceMeasurer(scope: Scope, params: ParametersHolder): ResultShiftCalculator {
    return ResultShiftCalculator()
}

/**
 * Wraps TrackingManager, which must come from another module.
 */
private fun createSearchAdsHelper(scope: Scope, params: ParametersHolder): FilterEventTracker {
    return FilterEventTracker(scope.get(TrackingManager::class, null, null))
}

/**
 * Takes the same LannenexTracker and ApplicationSettings arguments as
 * SearchResultsLannenexTracker. It differs in being registered for InlineSearchFormTracker
 * lookups.
 */
private fun createSearchFavoritesHelper(scope: Scope, params: ParametersHolder): InlineSearchFormLannenexTracker {
    return InlineSearchFormLannenexTracker(scope.get(LannenexTracker::class, null, null), scope.get(ApplicationSettings::class, null, null))
}

private fun createSearchRecentsHelper(scope: Scope, params: ParametersHolder): SearchResultsLannenexTracker {
    return SearchResultsLannenexTracker(scope.get(LannenexTracker::class, null, null), scope.get(ApplicationSettings::class, null, null))
}

/**
 * Through the import aliases, this builds a VisibilityCalculator from the display price formatter
 * and the VisibleAreaCalculator singleton.
 */
private fun createSearchSortHelper(scope: Scope, params: ParametersHolder): AnalyticsContext {
    return AnalyticsContext(scope.get(DisplayPriceFormatter::class, null, null), scope.get(ButtonCarouselItem::class, null, null))
}

/**
 * Needs the Application rather than a plain Context, so an Application definition must exist in a
 * loaded module.
 */
private fun createTeldaVoViewModel(scope: Scope, params: ParametersHolder): DraleVikLinkViewModel {
    return DraleVikLinkViewModel(scope.get(Application::class, null, null), scope.get(DraleVikUniversalLinkApi::class, null, null))
}

private fun createDraleVikUniversalLinkApi(scope: Scope, params: ParametersHolder): DraleVikUniversalLinkApi {
    // Not constructed directly: the ApiServicesFactory's newService produces the implementation
    // for the given interface class.
    return scope.get<ApiServicesFactory>(ApiServicesFactory::class, null, null).newService(DraleVikUniversalLinkApi::class)
}

private fun createDraleVikApi(scope: Scope, params: ParametersHolder): DraleVikApi {
    return scope.get<ApiServicesFactory>(ApiServicesFactory::class, null, null).newService(DraleVikApi::class)
}

private fun createDraleVikImpressionViewModel(scope: Scope, params: ParametersHolder): DraleVikImpressionViewModel {
    // All five constructor arguments come from other modules, because none of these types is
    // defined here.
    return DraleVikImpressionViewModel(scope.get(Application::class, null, null), scope.get(SchedulersProvider::class, null, null), scope.get(CompositeDisposable::class, null, null), scope.get(ApplicationSettings::class, null, null), scope.get(NetworkInfoProvider::class, null, null))
}

private fun createCurrencyMenuController(scope: Scope, params: ParametersHolder): CurrencyMenuController {
    // The three scope.get() calls infer their types from CurrencyMenuController's constructor.
    // LannenexActivityInfo is read from the caller's parameters, and getOrNull yields null when
    // none was passed, so that constructor parameter is nullable.
    return CurrencyMenuController(scope.get(), scope.get(), params.getOrNull<LannenexActivityInfo>(), scope.get())
}

/**
 * Each call returns a fresh Module, and defineModule makes a new SearchApiModule for it.
 */
fun createSearchModule(): Module {
    return module { defineModule(this) }
}

/**
 * The receiver is not used. The result is the same as calling createSearchModule(), which builds
 * its own SearchApiModule.
 */
fun SearchApiModule.searchModule(): Module {
    return createSearchModule()
}
