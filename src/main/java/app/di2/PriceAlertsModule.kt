/*
 * Wires the price-alert feature into Koin dependency injection: the property builds one module of
 * singletons, a factory and view models, and the function builds a second module holding two more
 * view models. Data-layer objects feed each other in a chain: the shared Json goes into
 * PriceAlertDetailsConverter, that converter and DeliveryTypeListConverter go into
 * PriceAlertMapper, and the mapper goes into PriceAlertsV2RepositoryImpl. Other definitions, such
 * as the action executors and PriceAlertViewModel, take a repository resolved by Koin. Two
 * extension members let code holding a PriceAlertModule or PriceAlertsPlaceholder fetch the
 * matching module.
 */
package app.di2

import alerts.AlertsComponent as PriceAlertsPlaceholder
import app.cars.CarProviderDetailViewModel
import app.pricealerts.bridge.PriceAlertsApi
import com.pelratra.android.details.cars.pricealerts.CarPriceAlertViewModel
import com.pelratra.android.lorrazo.actions.executor.ActionExecutor
import com.pelratra.android.lorrazo.actions.executor.WebLinkExecutor
import com.pelratra.android.pricealerts.PriceAlertModule
import com.pelratra.android.pricealerts.PriceAlertRequestFactory
import com.pelratra.android.pricealerts.PriceAlertsController
import com.pelratra.android.pricealerts.db.DeliveryTypeListConverter
import com.pelratra.android.pricealerts.frontdoor.CreateCarPriceAlertAction
import com.pelratra.android.pricealerts.frontdoor.CreateExactHotelPriceAlertAction
import com.pelratra.android.pricealerts.frontdoor.CreateFlightPriceAlertAction
import com.pelratra.android.pricealerts.frontdoor.CreatePriceAlertActionExecutor
import com.pelratra.android.pricealerts.frontdoor.DeletePriceAlertActionExecutor
import com.pelratra.android.pricealerts.repo.IrisPriceAlertsRepository
import com.pelratra.android.pricealerts.repo.PriceAlertsV2RepositoryImpl
import com.pelratra.android.pricealerts.ui.NotificationPermissionParams
import com.pelratra.android.pricealerts.ui.NotificationPermissionViewModel
import com.pelratra.android.pricealerts.ui.PriceAlertViewModel
import com.pelratra.android.pricealerts.ui.mapper.PriceAlertDetailsConverter
import com.pelratra.android.pricealerts.ui.mapper.PriceAlertMapper
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.pricefreeze.PriceFreezeLookupViewModel
import com.pelratra.android.pricefreeze.PriceFreezeService
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Being a getter, this runs the module block again on every read, so each access yields a new
 * Module with its own PriceAlertModule instance; a single is shared only within the Koin context
 * the module is loaded into.
 */
val priceAlertsModule: Module get() = module {
    // One instance serves both provider definitions below.
    val priceAlertModule = PriceAlertModule()

    // The service comes from the PriceAlertModule built above, using the ApiServicesFactory that
    // Koin resolves.
    single<PriceAlertsApi> {
        priceAlertModule.providePriceAlertRetrofitService(
            apiServicesFactory = get()
        )
    } bind PriceAlertsApi::class

    // This Json instance is later injected into PriceAlertDetailsConverter.
    single<Json> { priceAlertModule.provideJson() } bind Json::class

    single<PriceAlertRequestFactory> {
        PriceAlertRequestFactory(
            currencyRepository = get(),
            loginController = get(),
            serverMonitor = get(),
        )
    }

    single<DeliveryTypeListConverter> {
        DeliveryTypeListConverter(
        )
    }

    // This action and the next two are bound under WebLinkExecutor in addition to their own type,
    // so Koin's getAll<WebLinkExecutor>() can return each of them.
    single<CreateCarPriceAlertAction> {
        CreateCarPriceAlertAction(
            executor = get(),
        )
    } bind WebLinkExecutor::class

    single<CreateFlightPriceAlertAction> {
        CreateFlightPriceAlertAction(
            executor = get(),
        )
    } bind WebLinkExecutor::class

    single<CreateExactHotelPriceAlertAction> {
        CreateExactHotelPriceAlertAction(
            executor = get(),
        )
    } bind WebLinkExecutor::class

    // Ten dependencies are resolved lazily, when this single is first requested; if any type is
    // not registered in a loaded module, creation throws at that point rather than at startup.
    single<CreatePriceAlertActionExecutor> {
        CreatePriceAlertActionExecutor(
            priceAlertsRepository = get(),
            requestFactory = get(),
            loginController = get(),
            notificationsPermissionsDelegate = get(),
            appConfig = get(),
            loginStateLiveData = get(),
            lannenexPriceAlertTracker = get(),
            coroutineScope = get(),
            coroutineDispatchers = get(),
            priceAlertsV2Repository = get()
        )
    } bind ActionExecutor::class

    single<DeletePriceAlertActionExecutor> {
        DeletePriceAlertActionExecutor(
            priceAlertsRepository = get(),
            schedulersProvider = get(),
            lannenexPriceAlertTracker = get(),
            priceAlertsV2Repository = get(),
            appConfig = get()
        )
    } bind WebLinkExecutor::class

    // Consumers asking for IrisPriceAlertsRepository receive this same instance through the bind.
    single<PriceAlertsV2RepositoryImpl> {
        PriceAlertsV2RepositoryImpl(
            priceAlertsV2RetrofitService = get(),
            dispatchers = get(),
            priceAlertDao = get(),
            priceAlertMapper = get()
        )
    } bind IrisPriceAlertsRepository::class

    single<PriceAlertDetailsConverter> {
        PriceAlertDetailsConverter(
            json = get()
        )
    }

    single<PriceAlertMapper> {
        PriceAlertMapper(
            priceAlertDetailsConverter = get(),
            deliveryTypeListConverter = get()
        )
    } bind KoinComponent::class

    // factory rather than single, so every get() builds a fresh controller.
    factory<PriceAlertsController> {
        PriceAlertsController(
            appNotificationHelper = get(),
            userAccountController = get(),
            appFeatureConfig = get()
        )
    }

    // Callers must pass a NotificationPermissionParams through parametersOf; the destructuring
    // fails if no such parameter is supplied.
    viewModel<NotificationPermissionViewModel> { (params: NotificationPermissionParams) ->
        NotificationPermissionViewModel(
            app = get(),
            buildConfigHelper = get(),
            params = params,
        )
    }

    viewModel<PriceAlertViewModel> {
        PriceAlertViewModel(
            app = get(),
            priceAlertsV2Repository = get()
        )
    }

    // The service instance is created by ApiServicesFactory.newService and then cached as a
    // single.
    single<PriceFreezeService> { get<ApiServicesFactory>().newService(PriceFreezeService::class) }

    viewModel<PriceFreezeLookupViewModel> { PriceFreezeLookupViewModel(priceFreezeService = get()) }
}

/**
 * The receiver is not used; any PriceAlertModule returns the same result as reading
 * priceAlertsModule.
 */
val PriceAlertModule.module: Module get() = priceAlertsModule

/**
 * Shares its name with the property above but builds a different module containing only these two
 * view models.
 */
fun priceAlertsModule() = module {
    // Inside the viewModel lambda, this is the Koin Scope and it is the ParametersHolder, both
    // handed to the builder.
    viewModel { createPriceAlertsViewModel(this, it) }
    viewModel { createCarPriceAlertsViewModel(this, it) }
}

fun PriceAlertsPlaceholder.module() = priceAlertsModule()

/**
 * Each scope.get() infers its type from the constructor parameter in that position, so reordering
 * the constructor's parameters changes which types are resolved.
 */
private fun createPriceAlertsViewModel(scope: Scope, p: ParametersHolder) = CarPriceAlertViewModel(
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get()
)

private fun createCarPriceAlertsViewModel(scope: Scope, p: ParametersHolder) = CarProviderDetailViewModel(
    scope.get(),
    scope.get()
)
