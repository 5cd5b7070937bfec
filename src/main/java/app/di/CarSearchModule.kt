/*
 * Describes how the car search, car details, price alert and car filter objects are built. The
 * public module field is built once from registerDefinitions, which creates one entry per type and
 * points it at a private create function. Each create function asks its scope for every
 * constructor argument by class and calls the constructor in a fixed positional order. Entries
 * come in two kinds, Factory and Singleton, and six singleton entries are also passed with a
 * second class, such as CarSearchRepositoryFactory for IrisCarSearchClientFactory. Some entries
 * feed others here: the Iris client factories take the streaming client and the details fetcher,
 * and CarDetailsViewModel takes two of the UI mappers.
 */
package app.di

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.cars.CarProviderDetailUiStateFactory
import app.cars.CarProvidersUiStateMapper
import app.smarty.lannenex.LannenexSmartyBundle
import app.settings.ApplicationSettings
import cardetails.CarDetailsRepository
import carfilters.CarFiltersDelegate
import carfiltershost.CarFiltersHost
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
import com.pelratra.android.search.cars.filter.StoreToReapplyFiltersRepository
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
import com.pelratra.android.elvavo.results.filters.car.IxmeTraFilterHelper
import com.pelratra.android.elvavo.service.car.CarDetailsClientFactory
import com.pelratra.android.elvavo.service.car.CarDetailsFetcher
import com.pelratra.android.elvavo.service.car.CarDetailsMapper
import com.pelratra.android.elvavo.service.car.CarPollApi
import com.pelratra.android.elvavo.service.car.CarSearchRepositoryFactory
import com.pelratra.android.elvavo.service.car.CarSearchSession
import com.pelratra.android.elvavo.service.car.CarSearchStreamingClient
import com.pelratra.android.elvavo.service.car.CarSearchTracker
import com.pelratra.android.elvavo.service.car.iris.CarStreamingRequestMapper
import com.pelratra.android.elvavo.service.car.iris.IrisCarSearchClientFactory
import com.pelratra.android.elvavo.service.car.iris.details.CarSearchDetailsIrisClient
import com.pelratra.android.elvavo.service.car.iris.details.IrisCarDetailsClientFactory
import com.pelratra.android.web.WebViewConfigFactory
import com.pelratra.core.coroutines.CoroutineDispatchers
import filterlabels.FilterLabelFormatter
import filtersupport.FilterStateProvider
import filtersupport.FilterUpdateNotifier
import mapping.CarDetailsMapping
import schedulers.SchedulersProvider
import server.ServerConfigProvider
import tracking.ScreenshotTracker

/**
 * Dependency definitions for car search, car details and car filters.
 */
public object CarSearchModule {
    @JvmField
    public val module: bn.a_2 = `in`.b_2.b(false, CarSearchModule::registerDefinitions)

    // Each entry builds a bean definition in the root scope, wraps it in a factory (new instance per request)
    // or single (one shared instance) holder, indexes it in the module and optionally binds it to an extra type.
    private fun registerDefinitions(module: bn.a_2) {
        // This value is fetched once and reused, but each entry below calls scopeRegistry.a()
        // again for its own first argument rather than sharing one result.
        val scopeRegistry = fn.c_2.e
        // Six entries use the Factory kind: CarFiltersDelegate, the three view models and the two
        // CarStreamingFilter evaluators. They are wrapped with Zm.a_2. The other thirteen entries
        // use Wm.d_2.Singleton and are wrapped with Zm.f_2.
        val factoryKind = Wm.d_2.Factory

        // CarFiltersDelegate is a Factory entry. Its creator is the only one in this file that
        // reads caller-supplied parameters, namely the CarFiltersHost at index 0. Like every entry
        // here, it passes emptyList() as the last argument.
        val carFiltersDelegateFactory = Zm.a_2(
            Wm.b_2(
                scopeRegistry.a(),
                CarFiltersDelegate::class,
                null,
                CarSearchModule::createCarFiltersDelegate,
                factoryKind,
                emptyList()
            )
        )
        module.g(carFiltersDelegateFactory)
        // Factory entries skip the module.e() and module.i step that the singleton entries go
        // through. For this entry and the two evaluator entries, the Wm.e_2 result is discarded
        // instead of being passed to cn.a_2.b.
        Wm.e_2(module, carFiltersDelegateFactory)

        val priceAlertViewModelFactory = Zm.a_2(
            Wm.b_2(
                scopeRegistry.a(),
                PriceAlertAddCarAlertViewModel::class,
                null,
                CarSearchModule::createPriceAlertAddCarAlertViewModel,
                factoryKind,
                emptyList()
            )
        )
        module.g(priceAlertViewModelFactory)
        // The Wm.e_2 result goes through cn.a_2.b with a null second argument and is then dropped.
        // Singleton entries that have a second class hand this same result on to `in`.a_2.a
        // instead.
        cn.a_2.b(Wm.e_2(module, priceAlertViewModelFactory), null)

        // The creator for this entry looks up CarHighlightedProviderMapper and
        // CarProvidersUiStateMapper, both registered as singletons further down in this function.
        // Those two entries must therefore stay available for CarDetailsViewModel to be built.
        val carDetailsViewModelFactory = Zm.a_2(
            Wm.b_2(
                scopeRegistry.a(),
                CarDetailsViewModel::class,
                null,
                CarSearchModule::createCarDetailsViewModel,
                factoryKind,
                emptyList()
            )
        )
        module.g(carDetailsViewModelFactory)
        cn.a_2.b(Wm.e_2(module, carDetailsViewModelFactory), null)

        // This local is the same scopeRegistry.a() call that the other entries make inline; only
        // the name differs. It is unrelated to the string passed to en.b_2.b for the evaluator
        // entries.
        val irisSearchClientQualifier = scopeRegistry.a()
        // From here on every entry passes singletonKind, except the two evaluator entries and
        // CarFiltersViewModel, which pass factoryKind again.
        val singletonKind = Wm.d_2.Singleton
        // IrisCarSearchClientFactory is built from the CarSearchStreamingClient entry registered a
        // few entries below. The creator is passed only as a function reference at this point.
        val irisSearchClientFactory = Zm.f_2(
            Wm.b_2(
                irisSearchClientQualifier,
                IrisCarSearchClientFactory::class,
                null,
                CarSearchModule::createIrisCarSearchClientFactory,
                singletonKind,
                emptyList()
            )
        )
        module.g(irisSearchClientFactory)
        // The module.e() check before module.i(...) is repeated for every singleton entry. No
        // factory entry reaches module.i.
        if (module.e()) {
            module.i(irisSearchClientFactory)
        }
        // Besides its own class, this entry's result is passed to `in`.a_2.a together with
        // CarSearchRepositoryFactory::class. Renaming or removing either class changes what this
        // call receives.
        `in`.a_2.a(cn.a_2.b(Wm.e_2(module, irisSearchClientFactory), null), CarSearchRepositoryFactory::class)

        // Its creator looks up this module's CarDetailsFetcher singleton, registered further down,
        // together with AppFeatureConfig and CarSearchDetailsIrisClient. Neither of those last two
        // is registered in this module.
        val irisDetailsClientFactory = Zm.f_2(
            Wm.b_2(
                scopeRegistry.a(),
                IrisCarDetailsClientFactory::class,
                null,
                CarSearchModule::createIrisCarDetailsClientFactory,
                singletonKind,
                emptyList()
            )
        )
        module.g(irisDetailsClientFactory)
        if (module.e()) {
            module.i(irisDetailsClientFactory)
        }
        // CarDetailsClientFactory::class is the second class passed for this entry.
        `in`.a_2.a(cn.a_2.b(Wm.e_2(module, irisDetailsClientFactory), null), CarDetailsClientFactory::class)

        // Within this module, only createIrisCarSearchClientFactory consumes this entry. Removing
        // it leaves that factory's creator without its streaming client.
        val streamingClientFactory = Zm.f_2(
            Wm.b_2(
                scopeRegistry.a(),
                CarSearchStreamingClient::class,
                null,
                CarSearchModule::createCarSearchStreamingClient,
                singletonKind,
                emptyList()
            )
        )
        module.g(streamingClientFactory)
        if (module.e()) {
            module.i(streamingClientFactory)
        }
        cn.a_2.b(Wm.e_2(module, streamingClientFactory), null)

        // CarActiveFiltersCounter depends only on PriceFormatter, and no other entry in this file
        // looks it up.
        val activeFiltersCounterFactory = Zm.f_2(
            Wm.b_2(
                scopeRegistry.a(),
                CarActiveFiltersCounter::class,
                null,
                CarSearchModule::createCarActiveFiltersCounter,
                singletonKind,
                emptyList()
            )
        )
        module.g(activeFiltersCounterFactory)
        if (module.e()) {
            module.i(activeFiltersCounterFactory)
        }
        cn.a_2.b(Wm.e_2(module, activeFiltersCounterFactory), null)

        // This is the fetcher that createIrisCarDetailsClientFactory receives. All five of its
        // dependencies, including IxmeTraFilterHelper, come from outside this module.
        val detailsFetcherFactory = Zm.f_2(
            Wm.b_2(
                scopeRegistry.a(),
                CarDetailsFetcher::class,
                null,
                CarSearchModule::createCarDetailsFetcher,
                singletonKind,
                emptyList()
            )
        )
        module.g(detailsFetcherFactory)
        if (module.e()) {
            module.i(detailsFetcherFactory)
        }
        cn.a_2.b(Wm.e_2(module, detailsFetcherFactory), null)

        // This entry is built from ApplicationSettings and CarSearchStateRepository, and
        // CarDetailsMapping::class is the second class passed with it below.
        val requestMapperFactory = Zm.f_2(
            Wm.b_2(
                scopeRegistry.a(),
                CarStreamingRequestMapper::class,
                null,
                CarSearchModule::createCarStreamingRequestMapper,
                singletonKind,
                emptyList()
            )
        )
        module.g(requestMapperFactory)
        if (module.e()) {
            module.i(requestMapperFactory)
        }
        `in`.a_2.a(cn.a_2.b(Wm.e_2(module, requestMapperFactory), null), CarDetailsMapping::class)

        // The two CarStreamingFilter entries share one type and have identical creator bodies. The
        // strings given to en.b_2.b are the only thing setting them apart.
        val qualifier = en.b_2.b("carSearchResultFilterEvaluator")
        val resultFilterEvaluatorFactory = Zm.a_2(
            Wm.b_2(
                scopeRegistry.a(),
                CarStreamingFilter::class,
                qualifier,
                CarSearchModule::createResultFilterEvaluator,
                factoryKind,
                emptyList()
            )
        )
        module.g(resultFilterEvaluatorFactory)
        Wm.e_2(module, resultFilterEvaluatorFactory)

        // This string must stay different from the one above; reusing it would give both evaluator
        // entries the same type and the same string.
        val qualifier2 = en.b_2.b("carSearchResultV8FilterEvaluator")
        val resultV8FilterEvaluatorFactory = Zm.a_2(
            Wm.b_2(
                scopeRegistry.a(),
                CarStreamingFilter::class,
                qualifier2,
                CarSearchModule::createResultV8FilterEvaluator,
                factoryKind,
                emptyList()
            )
        )
        module.g(resultV8FilterEvaluatorFactory)
        Wm.e_2(module, resultV8FilterEvaluatorFactory)

        // CarSearchResultsLauncher is built from AppConfiguration alone and is passed with
        // CarSearchLauncher::class as its second class.
        val resultsLauncherFactory = Zm.f_2(
            Wm.b_2(
                scopeRegistry.a(),
                CarSearchResultsLauncher::class,
                null,
                CarSearchModule::createCarSearchResultsLauncher,
                singletonKind,
                emptyList()
            )
        )
        module.g(resultsLauncherFactory)
        if (module.e()) {
            module.i(resultsLauncherFactory)
        }
        `in`.a_2.a(cn.a_2.b(Wm.e_2(module, resultsLauncherFactory), null), CarSearchLauncher::class)

        // CarSearchIntentBuilder needs LannenexSmartyBundle and Context from the scope, and no
        // other entry in this file looks it up.
        val intentBuilderFactory = Zm.f_2(
            Wm.b_2(
                scopeRegistry.a(),
                CarSearchIntentBuilder::class,
                null,
                CarSearchModule::createCarSearchIntentBuilder,
                singletonKind,
                emptyList()
            )
        )
        module.g(intentBuilderFactory)
        if (module.e()) {
            module.i(intentBuilderFactory)
        }
        cn.a_2.b(Wm.e_2(module, intentBuilderFactory), null)

        // CarFiltersViewModel is a Factory entry like the other view models. Its creator needs
        // CarAvailableResultsCountUseCase, CarSearchStateRepository and FilterUpdateNotifier, none
        // of which is registered here.
        val filtersViewModelFactory = Zm.a_2(
            Wm.b_2(
                scopeRegistry.a(),
                CarFiltersViewModel::class,
                null,
                CarSearchModule::createCarFiltersViewModel,
                factoryKind,
                emptyList()
            )
        )
        module.g(filtersViewModelFactory)
        cn.a_2.b(Wm.e_2(module, filtersViewModelFactory), null)

        // CarHighlightedProviderMapper and CarProvidersUiStateMapper take the same three arguments
        // in the same order: I18NUtils, ApplicationSettings and PriceFormatter. Both are looked up
        // by createCarDetailsViewModel.
        val highlightedProviderMapperFactory = Zm.f_2(
            Wm.b_2(
                scopeRegistry.a(),
                CarHighlightedProviderMapper::class,
                null,
                CarSearchModule::createCarHighlightedProviderMapper,
                singletonKind,
                emptyList()
            )
        )
        module.g(highlightedProviderMapperFactory)
        if (module.e()) {
            module.i(highlightedProviderMapperFactory)
        }
        cn.a_2.b(Wm.e_2(module, highlightedProviderMapperFactory), null)

        // CarProviderDetailUiStateFactory takes only I18NUtils and PriceFormatter. Unlike the two
        // mappers on either side of it, no entry in this file looks it up.
        val providerDetailUiStateFactory = Zm.f_2(
            Wm.b_2(
                scopeRegistry.a(),
                CarProviderDetailUiStateFactory::class,
                null,
                CarSearchModule::createCarProviderDetailUiStateFactory,
                singletonKind,
                emptyList()
            )
        )
        module.g(providerDetailUiStateFactory)
        if (module.e()) {
            module.i(providerDetailUiStateFactory)
        }
        cn.a_2.b(Wm.e_2(module, providerDetailUiStateFactory), null)

        val providersUiStateMapperFactory = Zm.f_2(
            Wm.b_2(
                scopeRegistry.a(),
                CarProvidersUiStateMapper::class,
                null,
                CarSearchModule::createCarProvidersUiStateMapper,
                singletonKind,
                emptyList()
            )
        )
        module.g(providersUiStateMapperFactory)
        if (module.e()) {
            module.i(providersUiStateMapperFactory)
        }
        cn.a_2.b(Wm.e_2(module, providersUiStateMapperFactory), null)

        // The last two entries each pass a StoreToReapply class as their second class:
        // StoreToReapplyController here, and StoreToReapplyFiltersRepository for
        // FilterReapplyRepository.
        val filterReapplyControllerFactory = Zm.f_2(
            Wm.b_2(
                scopeRegistry.a(),
                FilterReapplyController::class,
                null,
                CarSearchModule::createFilterReapplyController,
                singletonKind,
                emptyList()
            )
        )
        module.g(filterReapplyControllerFactory)
        if (module.e()) {
            module.i(filterReapplyControllerFactory)
        }
        `in`.a_2.a(cn.a_2.b(Wm.e_2(module, filterReapplyControllerFactory), null), StoreToReapplyController::class)

        val filterReapplyRepositoryFactory = Zm.f_2(
            Wm.b_2(
                scopeRegistry.a(),
                FilterReapplyRepository::class,
                null,
                CarSearchModule::createFilterReapplyRepository,
                singletonKind,
                emptyList()
            )
        )
        module.g(filterReapplyRepositoryFactory)
        if (module.e()) {
            module.i(filterReapplyRepositoryFactory)
        }
        `in`.a_2.a(
            cn.a_2.b(Wm.e_2(module, filterReapplyRepositoryFactory), null),
            StoreToReapplyFiltersRepository::class
        )
    }

    // The host is passed as the first creation parameter.
    private fun createCarFiltersDelegate(scope: gn.a_2, parameters: dn.a_2): CarFiltersDelegate {
        // The lookup by index 0 and class means the caller must put the CarFiltersHost first in
        // the parameters it supplies. Every other argument comes from the scope.
        val host: CarFiltersHost = parameters.a(0, CarFiltersHost::class)
        // The host goes third in the constructor call, between FilterStateProvider and
        // FilterLabelFormatter. The argument order here therefore differs from the order in which
        // the values are obtained.
        return CarFiltersDelegate(
            scope.c(Context::class, null, null),
            scope.c(FilterStateProvider::class, null, null),
            host,
            scope.c(FilterLabelFormatter::class, null, null),
            scope.c(CarFilterStateMapper::class, null, null)
        )
    }

    /**
     * All thirteen constructor arguments, including SavedStateHandle, are looked up from the scope
     * by class, and parameters is never read. Because the call is positional, the locals must keep
     * this order when a dependency is added or moved.
     */
    private fun createPriceAlertAddCarAlertViewModel(scope: gn.a_2, parameters: dn.a_2): PriceAlertAddCarAlertViewModel {
        val application: Application = scope.c(Application::class, null, null)
        val handle: SavedStateHandle = scope.c(SavedStateHandle::class, null, null)
        val currencyRepository: CurrencyRepository = scope.c(CurrencyRepository::class, null, null)
        val serverConfigProvider: ServerConfigProvider = scope.c(ServerConfigProvider::class, null, null)
        val lannenexSmartyBundle: LannenexSmartyBundle = scope.c(LannenexSmartyBundle::class, null, null)
        val loginController: LoginController = scope.c(LoginController::class, null, null)
        val appFeatureConfig: AppFeatureConfig = scope.c(AppFeatureConfig::class, null, null)
        val loginChallengeLauncher: LoginChallengeLauncher = scope.c(LoginChallengeLauncher::class, null, null)
        val notificationsPermissionsDelegate: NotificationsPermissionsDelegate =
            scope.c(NotificationsPermissionsDelegate::class, null, null)
        val applicationSettings: ApplicationSettings = scope.c(ApplicationSettings::class, null, null)
        val priceAlertRequestFactory: PriceAlertRequestFactory = scope.c(PriceAlertRequestFactory::class, null, null)
        val heatMapParametersFactory: CarPriceHeatMapParametersFactory =
            scope.c(CarPriceHeatMapParametersFactory::class, null, null)
        val carTypeLabelFormatter: CarTypeLabelFormatter = scope.c(CarTypeLabelFormatter::class, null, null)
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
     * There are sixteen lookups, each by class with two null arguments. Only
     * CarHighlightedProviderMapper and CarProvidersUiStateMapper are registered in this module;
     * the rest are resolved from elsewhere in the scope.
     */
    private fun createCarDetailsViewModel(scope: gn.a_2, parameters: dn.a_2): CarDetailsViewModel {
        val application: Application = scope.c(Application::class, null, null)
        val carDetailsRepository: CarDetailsRepository = scope.c(CarDetailsRepository::class, null, null)
        val applicationSettings: ApplicationSettings = scope.c(ApplicationSettings::class, null, null)
        val webViewConfigFactory: WebViewConfigFactory = scope.c(WebViewConfigFactory::class, null, null)
        val screenshotTracker: ScreenshotTracker = scope.c(ScreenshotTracker::class, null, null)
        val activityInfoExtractor: LannenexActivityInfoExtractor =
            scope.c(LannenexActivityInfoExtractor::class, null, null)
        val highlightedProviderMapper: CarHighlightedProviderMapper =
            scope.c(CarHighlightedProviderMapper::class, null, null)
        val providersUiStateMapper: CarProvidersUiStateMapper = scope.c(CarProvidersUiStateMapper::class, null, null)
        val carSearchRepository: CarSearchRepository = scope.c(CarSearchRepository::class, null, null)
        val searchStateRepository: CarSearchStateRepository = scope.c(CarSearchStateRepository::class, null, null)
        val carSearchSession: CarSearchSession = scope.c(CarSearchSession::class, null, null)
        val i18NUtils: I18NUtils = scope.c(I18NUtils::class, null, null)
        val coroutineDispatchers: CoroutineDispatchers = scope.c(CoroutineDispatchers::class, null, null)
        val priceFormatter: PriceFormatter = scope.c(PriceFormatter::class, null, null)
        val notificationsPermissionsDelegate: NotificationsPermissionsDelegate =
            scope.c(NotificationsPermissionsDelegate::class, null, null)
        val priceAlertsController: PriceAlertsController = scope.c(PriceAlertsController::class, null, null)
        // The locals are passed in the order they are declared. A new dependency must be inserted
        // at the position the constructor expects, not just appended.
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
     * This creator needs both CarSearchStreamingClient and IrisCarSearchClient, plus
     * AppFeatureConfig. Both clients must therefore be resolvable whenever this singleton is first
     * built.
     */
    private fun createIrisCarSearchClientFactory(scope: gn.a_2, parameters: dn.a_2): IrisCarSearchClientFactory {
        val appFeatureConfig: AppFeatureConfig = scope.c(AppFeatureConfig::class, null, null)
        val streamingClient: CarSearchStreamingClient = scope.c(CarSearchStreamingClient::class, null, null)
        val irisClient: IrisCarSearchClient = scope.c(IrisCarSearchClient::class, null, null)
        return IrisCarSearchClientFactory(appFeatureConfig, streamingClient, irisClient)
    }

    /**
     * It follows the same shape as the search-client factory: AppFeatureConfig, this module's
     * CarDetailsFetcher, then CarSearchDetailsIrisClient.
     */
    private fun createIrisCarDetailsClientFactory(scope: gn.a_2, parameters: dn.a_2): IrisCarDetailsClientFactory {
        val appFeatureConfig: AppFeatureConfig = scope.c(AppFeatureConfig::class, null, null)
        val detailsFetcher: CarDetailsFetcher = scope.c(CarDetailsFetcher::class, null, null)
        val irisClient: CarSearchDetailsIrisClient = scope.c(CarSearchDetailsIrisClient::class, null, null)
        return IrisCarDetailsClientFactory(appFeatureConfig, detailsFetcher, irisClient)
    }

    /**
     * SchedulersProvider, CarPollApi, CurrencyRepository and CarSearchTracker all come from
     * outside this module.
     */
    private fun createCarSearchStreamingClient(scope: gn.a_2, parameters: dn.a_2): CarSearchStreamingClient {
        val schedulersProvider: SchedulersProvider = scope.c(SchedulersProvider::class, null, null)
        val pollApi: CarPollApi = scope.c(CarPollApi::class, null, null)
        val currencyRepository: CurrencyRepository = scope.c(CurrencyRepository::class, null, null)
        val searchTracker: CarSearchTracker = scope.c(CarSearchTracker::class, null, null)
        return CarSearchStreamingClient(schedulersProvider, pollApi, currencyRepository, searchTracker)
    }

    private fun createCarActiveFiltersCounter(scope: gn.a_2, parameters: dn.a_2): CarActiveFiltersCounter {
        val priceFormatter: PriceFormatter = scope.c(PriceFormatter::class, null, null)
        return CarActiveFiltersCounter(priceFormatter)
    }

    /**
     * The constructor order is ApplicationSettings, SchedulersProvider, CarDetailsService,
     * IxmeTraFilterHelper and CarDetailsMapper, matching the lookup order above it.
     */
    private fun createCarDetailsFetcher(scope: gn.a_2, parameters: dn.a_2): CarDetailsFetcher {
        val applicationSettings: ApplicationSettings = scope.c(ApplicationSettings::class, null, null)
        val schedulersProvider: SchedulersProvider = scope.c(SchedulersProvider::class, null, null)
        val detailsService: CarDetailsService = scope.c(CarDetailsService::class, null, null)
        val filterHelper: IxmeTraFilterHelper = scope.c(IxmeTraFilterHelper::class, null, null)
        val detailsMapper: CarDetailsMapper = scope.c(CarDetailsMapper::class, null, null)
        return CarDetailsFetcher(applicationSettings, schedulersProvider, detailsService, filterHelper, detailsMapper)
    }

    private fun createCarStreamingRequestMapper(scope: gn.a_2, parameters: dn.a_2): CarStreamingRequestMapper {
        val applicationSettings: ApplicationSettings = scope.c(ApplicationSettings::class, null, null)
        val searchStateRepository: CarSearchStateRepository = scope.c(CarSearchStateRepository::class, null, null)
        return CarStreamingRequestMapper(applicationSettings, searchStateRepository)
    }

    /**
     * Both evaluator creators ignore scope and parameters and return a new CarStreamingFilter with
     * Any as its type argument.
     */
    private fun createResultFilterEvaluator(scope: gn.a_2, parameters: dn.a_2): CarStreamingFilter<Any> {
        return CarStreamingFilter()
    }

    /**
     * The body is identical to createResultFilterEvaluator, so only the string given at
     * registration tells the two entries apart.
     */
    private fun createResultV8FilterEvaluator(scope: gn.a_2, parameters: dn.a_2): CarStreamingFilter<Any> {
        return CarStreamingFilter()
    }

    private fun createCarSearchResultsLauncher(scope: gn.a_2, parameters: dn.a_2): CarSearchResultsLauncher {
        val appConfiguration: AppConfiguration = scope.c(AppConfiguration::class, null, null)
        return CarSearchResultsLauncher(appConfiguration)
    }

    /**
     * Context is looked up after LannenexSmartyBundle, and the two are passed in that same order.
     */
    private fun createCarSearchIntentBuilder(scope: gn.a_2, parameters: dn.a_2): CarSearchIntentBuilder {
        val lannenexSmartyBundle: LannenexSmartyBundle = scope.c(LannenexSmartyBundle::class, null, null)
        val context: Context = scope.c(Context::class, null, null)
        return CarSearchIntentBuilder(lannenexSmartyBundle, context)
    }

    /**
     * No caller parameters are read even though this is a Factory entry; all four arguments come
     * from the scope.
     */
    private fun createCarFiltersViewModel(scope: gn.a_2, parameters: dn.a_2): CarFiltersViewModel {
        val application: Application = scope.c(Application::class, null, null)
        val resultsCountUseCase: CarAvailableResultsCountUseCase =
            scope.c(CarAvailableResultsCountUseCase::class, null, null)
        val searchStateRepository: CarSearchStateRepository = scope.c(CarSearchStateRepository::class, null, null)
        val filterUpdateNotifier: FilterUpdateNotifier = scope.c(FilterUpdateNotifier::class, null, null)
        return CarFiltersViewModel(application, resultsCountUseCase, searchStateRepository, filterUpdateNotifier)
    }

    private fun createCarHighlightedProviderMapper(scope: gn.a_2, parameters: dn.a_2): CarHighlightedProviderMapper {
        val i18NUtils: I18NUtils = scope.c(I18NUtils::class, null, null)
        val applicationSettings: ApplicationSettings = scope.c(ApplicationSettings::class, null, null)
        val priceFormatter: PriceFormatter = scope.c(PriceFormatter::class, null, null)
        return CarHighlightedProviderMapper(i18NUtils, applicationSettings, priceFormatter)
    }

    private fun createCarProviderDetailUiStateFactory(
        scope: gn.a_2,
        parameters: dn.a_2
    ): CarProviderDetailUiStateFactory {
        val i18NUtils: I18NUtils = scope.c(I18NUtils::class, null, null)
        val priceFormatter: PriceFormatter = scope.c(PriceFormatter::class, null, null)
        return CarProviderDetailUiStateFactory(i18NUtils, priceFormatter)
    }

    /**
     * This creator makes the same lookups in the same argument order as
     * createCarHighlightedProviderMapper.
     */
    private fun createCarProvidersUiStateMapper(scope: gn.a_2, parameters: dn.a_2): CarProvidersUiStateMapper {
        val i18NUtils: I18NUtils = scope.c(I18NUtils::class, null, null)
        val applicationSettings: ApplicationSettings = scope.c(ApplicationSettings::class, null, null)
        val priceFormatter: PriceFormatter = scope.c(PriceFormatter::class, null, null)
        return CarProvidersUiStateMapper(i18NUtils, applicationSettings, priceFormatter)
    }

    /**
     * It wraps the FilterReapplyStore taken from the scope; at registration the entry is also
     * handed StoreToReapplyController::class.
     */
    private fun createFilterReapplyController(scope: gn.a_2, parameters: dn.a_2): FilterReapplyController {
        val filterReapplyStore: FilterReapplyStore = scope.c(FilterReapplyStore::class, null, null)
        return FilterReapplyController(filterReapplyStore)
    }

    /**
     * It wraps FilterReapplyDataSource, and the entry is registered with
     * StoreToReapplyFiltersRepository::class as its second class.
     */
    private fun createFilterReapplyRepository(scope: gn.a_2, parameters: dn.a_2): FilterReapplyRepository {
        val filterReapplyDataSource: FilterReapplyDataSource = scope.c(FilterReapplyDataSource::class, null, null)
        return FilterReapplyRepository(filterReapplyDataSource)
    }
}
