@file:OptIn(KoinInternalApi::class)

package app.di

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.cars.CarProviderDetailUiStateFactory
import app.cars.CarProvidersUiStateMapper
import app.smarty.lannenex.LannenexSmartyBundle
import app.settings.ApplicationSettings
import app.tracking.snapshot.ResultsSnapshotTracker as CarDetailsRepository
import carfilters.CarFiltersDelegate
import com.pelratra.android.elvavo.results.filters.car.CarFiltersHost
import com.pelratra.android.AppConfiguration
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.NotificationsPermissionsDelegate
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.dateselector.cars.CarPriceHeatMapParametersFactory
import com.pelratra.android.dateselector.cars.CarTypeLabelFormatter
import com.pelratra.android.frontdoor.searchforms.car.CarSearchLauncher
import com.pelratra.android.frontdoor.searchforms.car.CarSearchResultsLauncher
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.pricealerts.PriceAlertRequestFactory
import com.pelratra.android.pricealerts.PriceAlertsController
import com.pelratra.android.pricealerts.params.PriceAlertAddCarAlertViewModel
import com.pelratra.android.search.cars.data.iris.network.CarAvailableResultsCountUseCase
import com.pelratra.android.search.cars.data.iris.network.CarSearchRepository
import com.pelratra.android.search.cars.data.iris.network.CarSearchStateRepository
import com.pelratra.android.search.cars.data.iris.network.IrisCarSearchClient
import com.pelratra.android.search.cars.filter.CarFilterStateMapper
import com.pelratra.android.search.cars.filter.CarStreamingFilter
import com.pelratra.android.search.cars.filter.StoreToReapplyController
import com.pelratra.android.search.filters.StoreToReapplyFiltersRepository
import com.pelratra.android.search.cars.ui.CarFiltersViewModel
import com.pelratra.android.elvavo.filterreapply.FilterReapplyController
import com.pelratra.android.elvavo.filterreapply.FilterReapplyDataSource
import com.pelratra.android.elvavo.filterreapply.FilterReapplyRepository
import com.pelratra.android.elvavo.filterreapply.FilterReapplyStore
import com.pelratra.android.elvavo.params.CarSearchIntentBuilder
import com.pelratra.android.elvavo.results.details.car.CarDetailsService
import com.pelratra.android.elvavo.results.details.car.CarDetailsViewModel
import com.pelratra.android.elvavo.results.details.car.CarHighlightedProviderMapper
import com.pelratra.android.elvavo.results.filters.car.CarActiveFiltersCounter
import com.pelratra.android.elvavo.results.filters.car.CarFilterSearchParam as IxmeTraFilterHelper
import com.pelratra.android.elvavo.service.car.CarDetailsClientFactory
import com.pelratra.android.elvavo.service.car.CarDetailsV8Fetcher as CarDetailsFetcher
import com.pelratra.android.elvavo.service.car.CarDetailsMapper
import com.pelratra.android.elvavo.service.car.CarPollApi
import com.pelratra.android.elvavo.service.car.CarSearchRepositoryFactory
import com.pelratra.android.elvavo.service.car.CarSearchSession
import com.pelratra.android.elvavo.service.car.CarSearchStreamingClient
import com.pelratra.android.elvavo.service.car.CarSearchTracker
import com.pelratra.android.elvavo.service.car.iris.CarStreamingRequestMapper
import com.pelratra.android.elvavo.service.car.iris.IrisCarSearchClientFactory
import com.pelratra.android.elvavo.service.car.iris.details.CarSearchDetailsIrisClient
import com.pelratra.android.elvavo.service.car.iris.details.CarDetailsClientFactory as IrisCarDetailsClientFactory
import com.pelratra.android.web.WebViewConfigFactory
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.android.elvavo.service.FilterLabelFormatter
import filtersupport.FilterStateProvider
import explore.search.FilterTracking as FilterUpdateNotifier
import cars.streaming.mapping.StreamingCarSearchMapper as CarDetailsMapping
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.registry.ScopeRegistry
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import schedulers.SchedulersProvider
import server.ServerConfigProvider
import screenshot.ScreenshotTracker

/**
 * Dependency definitions for car search, car details and car filters.
 */
public object CarSearchModule {
    @JvmField
    public val module: Module = module(false, CarSearchModule::registerDefinitions)

    // Each entry builds a bean definition in the root scope, wraps it in a factory (new instance per request)
    // or single (one shared instance) holder, indexes it in the module and optionally binds it to an extra type.
    private fun registerDefinitions(module: Module) {
        val scopeRegistry = ScopeRegistry
        // Factory kind is used for the view models, the filters delegate and both
        // CarStreamingFilter entries, so every request builds a new object. Keep such entries
        // paired with FactoryInstanceFactory.
        val factoryKind = Kind.Factory

        val carFiltersDelegateFactory = FactoryInstanceFactory(
            BeanDefinition(
                scopeRegistry.rootScopeQualifier,
                CarFiltersDelegate::class,
                null,
                CarSearchModule::createCarFiltersDelegate,
                factoryKind,
                emptyList()
            )
        )
        module.indexPrimaryType(carFiltersDelegateFactory)
        // The indexing result is not passed on here, so CarFiltersDelegate gets no extra type
        // binding.
        KoinDefinition(module, carFiltersDelegateFactory)

        val priceAlertViewModelFactory = FactoryInstanceFactory(
            BeanDefinition(
                scopeRegistry.rootScopeQualifier,
                PriceAlertAddCarAlertViewModel::class,
                null,
                CarSearchModule::createPriceAlertAddCarAlertViewModel,
                factoryKind,
                emptyList()
            )
        )
        module.indexPrimaryType(priceAlertViewModelFactory)
        KoinDefinition(module, priceAlertViewModelFactory).onOptions(null)

        val carDetailsViewModelFactory = FactoryInstanceFactory(
            BeanDefinition(
                scopeRegistry.rootScopeQualifier,
                CarDetailsViewModel::class,
                null,
                CarSearchModule::createCarDetailsViewModel,
                factoryKind,
                emptyList()
            )
        )
        module.indexPrimaryType(carDetailsViewModelFactory)
        KoinDefinition(module, carDetailsViewModelFactory).onOptions(null)

        val irisSearchClientQualifier = scopeRegistry.rootScopeQualifier
        // Singleton kind is used for the clients, mappers, launchers and reapply helpers, so one
        // instance is shared. Keep such entries paired with SingleInstanceFactory and the module._createdAtStart check that
        // follows.
        val singletonKind = Kind.Singleton
        val irisSearchClientFactory = SingleInstanceFactory(
            BeanDefinition(
                irisSearchClientQualifier,
                IrisCarSearchClientFactory::class,
                null,
                CarSearchModule::createIrisCarSearchClientFactory,
                singletonKind,
                emptyList()
            )
        )
        module.indexPrimaryType(irisSearchClientFactory)
        // Only singleton entries take this extra step, and only when module._createdAtStart is true. Factory
        // entries never do.
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(irisSearchClientFactory)
        }
        // Also bound to CarSearchRepositoryFactory. A request for either type resolves to this one
        // singleton.
        KoinDefinition(module, irisSearchClientFactory).onOptions(null).bind(CarSearchRepositoryFactory::class)

        val irisDetailsClientFactory = SingleInstanceFactory(
            BeanDefinition(
                scopeRegistry.rootScopeQualifier,
                IrisCarDetailsClientFactory::class,
                null,
                CarSearchModule::createIrisCarDetailsClientFactory,
                singletonKind,
                emptyList()
            )
        )
        module.indexPrimaryType(irisDetailsClientFactory)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(irisDetailsClientFactory)
        }
        // Also bound to CarDetailsClientFactory. Requests for either type share the same instance.
        KoinDefinition(module, irisDetailsClientFactory).onOptions(null).bind(CarDetailsClientFactory::class)

        val streamingClientFactory = SingleInstanceFactory(
            BeanDefinition(
                scopeRegistry.rootScopeQualifier,
                CarSearchStreamingClient::class,
                null,
                CarSearchModule::createCarSearchStreamingClient,
                singletonKind,
                emptyList()
            )
        )
        module.indexPrimaryType(streamingClientFactory)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(streamingClientFactory)
        }
        KoinDefinition(module, streamingClientFactory).onOptions(null)

        val activeFiltersCounterFactory = SingleInstanceFactory(
            BeanDefinition(
                scopeRegistry.rootScopeQualifier,
                CarActiveFiltersCounter::class,
                null,
                CarSearchModule::createCarActiveFiltersCounter,
                singletonKind,
                emptyList()
            )
        )
        module.indexPrimaryType(activeFiltersCounterFactory)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(activeFiltersCounterFactory)
        }
        KoinDefinition(module, activeFiltersCounterFactory).onOptions(null)

        val detailsFetcherFactory = SingleInstanceFactory(
            BeanDefinition(
                scopeRegistry.rootScopeQualifier,
                CarDetailsFetcher::class,
                null,
                CarSearchModule::createCarDetailsFetcher,
                singletonKind,
                emptyList()
            )
        )
        module.indexPrimaryType(detailsFetcherFactory)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(detailsFetcherFactory)
        }
        KoinDefinition(module, detailsFetcherFactory).onOptions(null)

        val requestMapperFactory = SingleInstanceFactory(
            BeanDefinition(
                scopeRegistry.rootScopeQualifier,
                CarStreamingRequestMapper::class,
                null,
                CarSearchModule::createCarStreamingRequestMapper,
                singletonKind,
                emptyList()
            )
        )
        module.indexPrimaryType(requestMapperFactory)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(requestMapperFactory)
        }
        // Also bound to CarDetailsMapping, so the streaming request mapper is the instance served
        // for that type too.
        KoinDefinition(module, requestMapperFactory).onOptions(null).bind(CarDetailsMapping::class)

        // Both CarStreamingFilter entries register the same type. This string qualifier is the
        // only thing that tells them apart, so the two names must stay distinct. Each name must
        // also match exactly whatever lookup asks for that variant.
        val qualifier = named("carSearchResultFilterEvaluator")
        val resultFilterEvaluatorFactory = FactoryInstanceFactory(
            BeanDefinition(
                scopeRegistry.rootScopeQualifier,
                CarStreamingFilter::class,
                qualifier,
                CarSearchModule::createResultFilterEvaluator,
                factoryKind,
                emptyList()
            )
        )
        module.indexPrimaryType(resultFilterEvaluatorFactory)
        KoinDefinition(module, resultFilterEvaluatorFactory)

        // This is the second CarStreamingFilter entry. Its builder returns the same plain
        // CarStreamingFilter as the first, so the two differ only by qualifier.
        val qualifier2 = named("carSearchResultV8FilterEvaluator")
        val resultV8FilterEvaluatorFactory = FactoryInstanceFactory(
            BeanDefinition(
                scopeRegistry.rootScopeQualifier,
                CarStreamingFilter::class,
                qualifier2,
                CarSearchModule::createResultV8FilterEvaluator,
                factoryKind,
                emptyList()
            )
        )
        module.indexPrimaryType(resultV8FilterEvaluatorFactory)
        KoinDefinition(module, resultV8FilterEvaluatorFactory)

        val resultsLauncherFactory = SingleInstanceFactory(
            BeanDefinition(
                scopeRegistry.rootScopeQualifier,
                CarSearchResultsLauncher::class,
                null,
                CarSearchModule::createCarSearchResultsLauncher,
                singletonKind,
                emptyList()
            )
        )
        module.indexPrimaryType(resultsLauncherFactory)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(resultsLauncherFactory)
        }
        // Also bound to CarSearchLauncher. Both launcher types resolve to this single
        // CarSearchResultsLauncher.
        KoinDefinition(module, resultsLauncherFactory).onOptions(null).bind(CarSearchLauncher::class)

        val intentBuilderFactory = SingleInstanceFactory(
            BeanDefinition(
                scopeRegistry.rootScopeQualifier,
                CarSearchIntentBuilder::class,
                null,
                CarSearchModule::createCarSearchIntentBuilder,
                singletonKind,
                emptyList()
            )
        )
        module.indexPrimaryType(intentBuilderFactory)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(intentBuilderFactory)
        }
        KoinDefinition(module, intentBuilderFactory).onOptions(null)

        val filtersViewModelFactory = FactoryInstanceFactory(
            BeanDefinition(
                scopeRegistry.rootScopeQualifier,
                CarFiltersViewModel::class,
                null,
                CarSearchModule::createCarFiltersViewModel,
                factoryKind,
                emptyList()
            )
        )
        module.indexPrimaryType(filtersViewModelFactory)
        KoinDefinition(module, filtersViewModelFactory).onOptions(null)

        val highlightedProviderMapperFactory = SingleInstanceFactory(
            BeanDefinition(
                scopeRegistry.rootScopeQualifier,
                CarHighlightedProviderMapper::class,
                null,
                CarSearchModule::createCarHighlightedProviderMapper,
                singletonKind,
                emptyList()
            )
        )
        module.indexPrimaryType(highlightedProviderMapperFactory)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(highlightedProviderMapperFactory)
        }
        KoinDefinition(module, highlightedProviderMapperFactory).onOptions(null)

        val providerDetailUiStateFactory = SingleInstanceFactory(
            BeanDefinition(
                scopeRegistry.rootScopeQualifier,
                CarProviderDetailUiStateFactory::class,
                null,
                CarSearchModule::createCarProviderDetailUiStateFactory,
                singletonKind,
                emptyList()
            )
        )
        module.indexPrimaryType(providerDetailUiStateFactory)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(providerDetailUiStateFactory)
        }
        KoinDefinition(module, providerDetailUiStateFactory).onOptions(null)

        val providersUiStateMapperFactory = SingleInstanceFactory(
            BeanDefinition(
                scopeRegistry.rootScopeQualifier,
                CarProvidersUiStateMapper::class,
                null,
                CarSearchModule::createCarProvidersUiStateMapper,
                singletonKind,
                emptyList()
            )
        )
        module.indexPrimaryType(providersUiStateMapperFactory)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(providersUiStateMapperFactory)
        }
        KoinDefinition(module, providersUiStateMapperFactory).onOptions(null)

        val filterReapplyControllerFactory = SingleInstanceFactory(
            BeanDefinition(
                scopeRegistry.rootScopeQualifier,
                FilterReapplyController::class,
                null,
                CarSearchModule::createFilterReapplyController,
                singletonKind,
                emptyList()
            )
        )
        module.indexPrimaryType(filterReapplyControllerFactory)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(filterReapplyControllerFactory)
        }
        // Also bound to StoreToReapplyController. Requests for either type share one
        // FilterReapplyController, and therefore one FilterReapplyStore.
        KoinDefinition(module, filterReapplyControllerFactory).onOptions(null).bind(StoreToReapplyController::class)

        val filterReapplyRepositoryFactory = SingleInstanceFactory(
            BeanDefinition(
                scopeRegistry.rootScopeQualifier,
                FilterReapplyRepository::class,
                null,
                CarSearchModule::createFilterReapplyRepository,
                singletonKind,
                emptyList()
            )
        )
        module.indexPrimaryType(filterReapplyRepositoryFactory)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(filterReapplyRepositoryFactory)
        }
        // Also bound to StoreToReapplyFiltersRepository. Requests for either type share the same
        // repository.
        KoinDefinition(module, filterReapplyRepositoryFactory).onOptions(null).bind(StoreToReapplyFiltersRepository::class)
    }

    // The host is passed as the first creation parameter.
    private fun createCarFiltersDelegate(scope: Scope, parameters: ParametersHolder): CarFiltersDelegate {
        // Index 0 must hold a CarFiltersHost, since the host is never looked up in the scope. The
        // other four dependencies all come from the scope.
        val host: CarFiltersHost = parameters.elementAt(0, CarFiltersHost::class)
        return CarFiltersDelegate(
            scope.get(Context::class, null, null),
            scope.get(FilterStateProvider::class, null, null),
            host,
            scope.get(FilterLabelFormatter::class, null, null),
            scope.get(CarFilterStateMapper::class, null, null)
        )
    }

    /**
     * Creation parameters are ignored and every dependency is resolved from the scope. Because the
     * entry is factory kind, each request gets a new view model, but the singletons it receives
     * are shared.
     */
    private fun createPriceAlertAddCarAlertViewModel(scope: Scope, parameters: ParametersHolder): PriceAlertAddCarAlertViewModel {
        val application: Application = scope.get(Application::class, null, null)
        val handle: SavedStateHandle = scope.get(SavedStateHandle::class, null, null)
        val currencyRepository: CurrencyRepository = scope.get(CurrencyRepository::class, null, null)
        val serverConfigProvider: ServerConfigProvider = scope.get(ServerConfigProvider::class, null, null)
        val lannenexSmartyBundle: LannenexSmartyBundle = scope.get(LannenexSmartyBundle::class, null, null)
        val loginController: LoginController = scope.get(LoginController::class, null, null)
        val appFeatureConfig: AppFeatureConfig = scope.get(AppFeatureConfig::class, null, null)
        val loginChallengeLauncher: LoginChallengeLauncher = scope.get(LoginChallengeLauncher::class, null, null)
        val notificationsPermissionsDelegate: NotificationsPermissionsDelegate =
            scope.get(NotificationsPermissionsDelegate::class, null, null)
        val applicationSettings: ApplicationSettings = scope.get(ApplicationSettings::class, null, null)
        val priceAlertRequestFactory: PriceAlertRequestFactory = scope.get(PriceAlertRequestFactory::class, null, null)
        val heatMapParametersFactory: CarPriceHeatMapParametersFactory =
            scope.get(CarPriceHeatMapParametersFactory::class, null, null)
        val carTypeLabelFormatter: CarTypeLabelFormatter = scope.get(CarTypeLabelFormatter::class, null, null)
        return PriceAlertAddCarAlertViewModel(
            application,
            handle,
            currencyRepository,
            serverConfigProvider,
            lannenexSmartyBundle,
            loginController,
            appFeatureConfig,
            loginChallengeLauncher,
            notificationsPermissionsDelegate,
            applicationSettings,
            priceAlertRequestFactory,
            heatMapParametersFactory,
            carTypeLabelFormatter
        )
    }

    /**
     * Receives the singleton CarHighlightedProviderMapper and CarProvidersUiStateMapper registered
     * in this module. Every CarDetailsViewModel instance therefore shares those mappers.
     */
    private fun createCarDetailsViewModel(scope: Scope, parameters: ParametersHolder): CarDetailsViewModel {
        val application: Application = scope.get(Application::class, null, null)
        val carDetailsRepository: CarDetailsRepository = scope.get(CarDetailsRepository::class, null, null)
        val applicationSettings: ApplicationSettings = scope.get(ApplicationSettings::class, null, null)
        val webViewConfigFactory: WebViewConfigFactory = scope.get(WebViewConfigFactory::class, null, null)
        val screenshotTracker: ScreenshotTracker = scope.get(ScreenshotTracker::class, null, null)
        val activityInfoExtractor: LannenexActivityInfoExtractor =
            scope.get(LannenexActivityInfoExtractor::class, null, null)
        val highlightedProviderMapper: CarHighlightedProviderMapper =
            scope.get(CarHighlightedProviderMapper::class, null, null)
        val providersUiStateMapper: CarProvidersUiStateMapper = scope.get(CarProvidersUiStateMapper::class, null, null)
        val carSearchRepository: CarSearchRepository = scope.get(CarSearchRepository::class, null, null)
        val searchStateRepository: CarSearchStateRepository = scope.get(CarSearchStateRepository::class, null, null)
        val carSearchSession: CarSearchSession = scope.get(CarSearchSession::class, null, null)
        val i18NUtils: I18NUtils = scope.get(I18NUtils::class, null, null)
        val coroutineDispatchers: CoroutineDispatchers = scope.get(CoroutineDispatchers::class, null, null)
        val priceFormatter: PriceFormatter = scope.get(PriceFormatter::class, null, null)
        val notificationsPermissionsDelegate: NotificationsPermissionsDelegate =
            scope.get(NotificationsPermissionsDelegate::class, null, null)
        val priceAlertsController: PriceAlertsController = scope.get(PriceAlertsController::class, null, null)
        return CarDetailsViewModel(
            application,
            carDetailsRepository,
            applicationSettings,
            webViewConfigFactory,
            screenshotTracker,
            activityInfoExtractor,
            highlightedProviderMapper,
            providersUiStateMapper,
            carSearchRepository,
            searchStateRepository,
            carSearchSession,
            i18NUtils,
            coroutineDispatchers,
            priceFormatter,
            notificationsPermissionsDelegate,
            priceAlertsController
        )
    }

    /**
     * The CarSearchStreamingClient passed in is the singleton registered in this module. It is the
     * same instance served to any other requester of that type.
     */
    private fun createIrisCarSearchClientFactory(scope: Scope, parameters: ParametersHolder): IrisCarSearchClientFactory {
        val appFeatureConfig: AppFeatureConfig = scope.get(AppFeatureConfig::class, null, null)
        val streamingClient: CarSearchStreamingClient = scope.get(CarSearchStreamingClient::class, null, null)
        val irisClient: IrisCarSearchClient = scope.get(IrisCarSearchClient::class, null, null)
        return IrisCarSearchClientFactory(appFeatureConfig, streamingClient, irisClient)
    }

    /**
     * Receives the singleton CarDetailsFetcher registered in this module, so details fetching goes
     * through one shared fetcher.
     */
    private fun createIrisCarDetailsClientFactory(scope: Scope, parameters: ParametersHolder): IrisCarDetailsClientFactory {
        val appFeatureConfig: AppFeatureConfig = scope.get(AppFeatureConfig::class, null, null)
        val detailsFetcher: CarDetailsFetcher = scope.get(CarDetailsFetcher::class, null, null)
        val irisClient: CarSearchDetailsIrisClient = scope.get(CarSearchDetailsIrisClient::class, null, null)
        return IrisCarDetailsClientFactory(appFeatureConfig, detailsFetcher, irisClient)
    }

    /**
     * Built once, because the entry is singleton kind. Its scheduler, poll API, currency
     * repository and tracker are therefore fixed for the life of that instance.
     */
    private fun createCarSearchStreamingClient(scope: Scope, parameters: ParametersHolder): CarSearchStreamingClient {
        val schedulersProvider: SchedulersProvider = scope.get(SchedulersProvider::class, null, null)
        val pollApi: CarPollApi = scope.get(CarPollApi::class, null, null)
        val currencyRepository: CurrencyRepository = scope.get(CurrencyRepository::class, null, null)
        val searchTracker: CarSearchTracker = scope.get(CarSearchTracker::class, null, null)
        return CarSearchStreamingClient(schedulersProvider, pollApi, currencyRepository, searchTracker)
    }

    /**
     * Depends only on PriceFormatter. Being a singleton, it keeps the formatter it received at
     * first creation.
     */
    private fun createCarActiveFiltersCounter(scope: Scope, parameters: ParametersHolder): CarActiveFiltersCounter {
        val priceFormatter: PriceFormatter = scope.get(PriceFormatter::class, null, null)
        return CarActiveFiltersCounter(priceFormatter)
    }

    /**
     * Built once with five scope dependencies. The creation parameters are unused.
     */
    private fun createCarDetailsFetcher(scope: Scope, parameters: ParametersHolder): CarDetailsFetcher {
        val applicationSettings: ApplicationSettings = scope.get(ApplicationSettings::class, null, null)
        val schedulersProvider: SchedulersProvider = scope.get(SchedulersProvider::class, null, null)
        val detailsService: CarDetailsService = scope.get(CarDetailsService::class, null, null)
        val filterHelper: IxmeTraFilterHelper = scope.get(IxmeTraFilterHelper::class, null, null)
        val detailsMapper: CarDetailsMapper = scope.get(CarDetailsMapper::class, null, null)
        return CarDetailsFetcher(applicationSettings, schedulersProvider, detailsService, filterHelper, detailsMapper)
    }

    /**
     * Reads the same CarSearchStateRepository that CarDetailsViewModel and CarFiltersViewModel
     * resolve from the scope.
     */
    private fun createCarStreamingRequestMapper(scope: Scope, parameters: ParametersHolder): CarStreamingRequestMapper {
        val applicationSettings: ApplicationSettings = scope.get(ApplicationSettings::class, null, null)
        val searchStateRepository: CarSearchStateRepository = scope.get(CarSearchStateRepository::class, null, null)
        return CarStreamingRequestMapper(applicationSettings, searchStateRepository)
    }

    /**
     * Takes no dependencies and ignores the parameters. Because the entry is factory kind, each
     * lookup by this qualifier returns a new filter.
     */
    private fun createResultFilterEvaluator(scope: Scope, parameters: ParametersHolder): CarStreamingFilter<Any> {
        return CarStreamingFilter()
    }

    private fun createResultV8FilterEvaluator(scope: Scope, parameters: ParametersHolder): CarStreamingFilter<Any> {
        return CarStreamingFilter()
    }

    private fun createCarSearchResultsLauncher(scope: Scope, parameters: ParametersHolder): CarSearchResultsLauncher {
        val appConfiguration: AppConfiguration = scope.get(AppConfiguration::class, null, null)
        return CarSearchResultsLauncher(appConfiguration)
    }

    private fun createCarSearchIntentBuilder(scope: Scope, parameters: ParametersHolder): CarSearchIntentBuilder {
        val lannenexSmartyBundle: LannenexSmartyBundle = scope.get(LannenexSmartyBundle::class, null, null)
        val context: Context = scope.get(Context::class, null, null)
        return CarSearchIntentBuilder(lannenexSmartyBundle, context)
    }

    /**
     * Factory kind, so each request gets a new view model. Creation parameters are ignored.
     */
    private fun createCarFiltersViewModel(scope: Scope, parameters: ParametersHolder): CarFiltersViewModel {
        val application: Application = scope.get(Application::class, null, null)
        val resultsCountUseCase: CarAvailableResultsCountUseCase =
            scope.get(CarAvailableResultsCountUseCase::class, null, null)
        val searchStateRepository: CarSearchStateRepository = scope.get(CarSearchStateRepository::class, null, null)
        val filterUpdateNotifier: FilterUpdateNotifier = scope.get(FilterUpdateNotifier::class, null, null)
        return CarFiltersViewModel(application, resultsCountUseCase, searchStateRepository, filterUpdateNotifier)
    }

    /**
     * Same three dependencies as CarProvidersUiStateMapper. It is a singleton because
     * CarDetailsViewModel resolves it on every creation.
     */
    private fun createCarHighlightedProviderMapper(scope: Scope, parameters: ParametersHolder): CarHighlightedProviderMapper {
        val i18NUtils: I18NUtils = scope.get(I18NUtils::class, null, null)
        val applicationSettings: ApplicationSettings = scope.get(ApplicationSettings::class, null, null)
        val priceFormatter: PriceFormatter = scope.get(PriceFormatter::class, null, null)
        return CarHighlightedProviderMapper(i18NUtils, applicationSettings, priceFormatter)
    }

    private fun createCarProviderDetailUiStateFactory(
        scope: Scope,
        parameters: ParametersHolder
    ): CarProviderDetailUiStateFactory {
        val i18NUtils: I18NUtils = scope.get(I18NUtils::class, null, null)
        val priceFormatter: PriceFormatter = scope.get(PriceFormatter::class, null, null)
        return CarProviderDetailUiStateFactory(i18NUtils, priceFormatter)
    }

    private fun createCarProvidersUiStateMapper(scope: Scope, parameters: ParametersHolder): CarProvidersUiStateMapper {
        val i18NUtils: I18NUtils = scope.get(I18NUtils::class, null, null)
        val applicationSettings: ApplicationSettings = scope.get(ApplicationSettings::class, null, null)
        val priceFormatter: PriceFormatter = scope.get(PriceFormatter::class, null, null)
        return CarProvidersUiStateMapper(i18NUtils, applicationSettings, priceFormatter)
    }

    /**
     * The store is resolved once, when this singleton is first built.
     */
    private fun createFilterReapplyController(scope: Scope, parameters: ParametersHolder): FilterReapplyController {
        val filterReapplyStore: FilterReapplyStore = scope.get(FilterReapplyStore::class, null, null)
        return FilterReapplyController(filterReapplyStore)
    }

    private fun createFilterReapplyRepository(scope: Scope, parameters: ParametersHolder): FilterReapplyRepository {
        val filterReapplyDataSource: FilterReapplyDataSource = scope.get(FilterReapplyDataSource::class, null, null)
        return FilterReapplyRepository(filterReapplyDataSource)
    }
}
