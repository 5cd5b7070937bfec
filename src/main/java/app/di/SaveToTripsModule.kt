/*
 * Declares the Koin dependency graph for saving search results to trips: request repositories,
 * item mappers, a cart repository and the view models built on them. Repositories, mappers and the
 * intent provider are singles, so one instance is created on first request and then shared.
 * Trackers and view models are factories, so every request builds a new one. Each view-model
 * factory takes a LannenexSearchInfoBundle and forwards it with parametersOf to the tracker it
 * resolves, so the view model and its tracker describe the same search.
 */
package app.di

import com.pelratra.android.tracking.LannenexSearchInfoBundle
import com.pelratra.android.trips.details.SymeTorIntentProvider
import com.pelratra.android.trips.savetotrips.SelectTripBottomSheetViewModel
import com.pelratra.android.trips.savetotrips.mappers.CartItemsMapper
import com.pelratra.android.trips.savetotrips.mappers.CompositeSavedItemsMapper
import com.pelratra.android.trips.savetotrips.mappers.SymeTorCartItemMapper
import com.pelratra.android.trips.savetotrips.mappers.TrainCartItemMapper
import com.pelratra.android.trips.savetotrips.mappers.TripGroupItemMapper
import com.pelratra.android.trips.savetotrips.repository.CartRepository
import com.pelratra.android.trips.savetotrips.repository.CartRepositoryImpl
import com.pelratra.android.trips.savetotrips.repository.requests.impl.CarSearchRequestRepositoryImpl
import com.pelratra.android.trips.savetotrips.repository.requests.impl.SaveToTripsFlightSearchRequestRepositoryImpl as FlightSearchRequestRepositoryImpl
import com.pelratra.android.trips.savetotrips.repository.requests.impl.SymeTorSearchRequestRepositoryImpl
import com.pelratra.android.trips.savetotrips.repository.requests.impl.SearchRequestsRepositoryImpl
import com.pelratra.android.trips.savetotrips.repository.requests.impl.CyviTixRequestRepositoryImpl
import com.pelratra.android.trips.savetotrips.saveditems.CartViewModel
import com.pelratra.android.trips.savetotrips.saveditems.CarSaveToTripsViewModel as SavedItemsDetailViewModel
import com.pelratra.android.trips.savetotrips.saveditems.SavedItemsSearchSection as SavedItemsViewModel
import com.pelratra.android.trips.savetotrips.saveditems.FlightSavedItemsPresenter as TripSavedItemsViewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.bind
import org.koin.dsl.module
import requests.CarSearchRequestRepository
import requests.FlightSearchRequestRepository
import requests.GroundTransferSearchRequestRepository
import requests.SearchRequestRepository
import requests.StaySearchRequestRepository
import explore.search.CartTracker
import explore.search.LannenexTracker2
import app.quamelor.tracking.LannenexQuameLorTracker
import app.quamelor.tracking.LannenexCartTracker

/**
 * Holds the module as one property so callers can register it by reference; the object keeps no
 * other state.
 */
object SaveToTripsModule {

    /**
     * Building the module only records definitions. No instance exists until Koin has loaded the
     * module and a consumer resolves a type, and singles are created lazily at that point.
     */
    val module: Module = module {
        // Trackers are built per search from the LannenexSearchInfoBundle passed as parameter.
        factory<LannenexTracker2> { (lannenexSearchInfoBundle: LannenexSearchInfoBundle) ->
            LannenexQuameLorTracker(
                get(),
                get(),
                lannenexSearchInfoBundle.searchType,
                lannenexSearchInfoBundle.vertical.trackingName,
                lannenexSearchInfoBundle.pageType,
            )
        }

        // A factory, not a single, so each consumer gets a fresh tracker bound to its own bundle.
        // Resolving this without a LannenexSearchInfoBundle parameter fails, because the lambda
        // destructures it.
        factory<CartTracker> { (lannenexSearchInfoBundle: LannenexSearchInfoBundle) ->
            LannenexCartTracker(
                get(),
                get(),
                lannenexSearchInfoBundle.searchType,
                lannenexSearchInfoBundle.vertical.trackingName,
                lannenexSearchInfoBundle.pageType,
            )
        }

        // Registered under the interface type only, so a request for the implementation class
        // itself finds no definition. Its one dependency is resolved by the constructor's
        // parameter type.
        single<FlightSearchRequestRepository> { FlightSearchRequestRepositoryImpl(get()) }

        // Takes no dependencies; one shared instance is created on first request.
        single<CarSearchRequestRepository> { CarSearchRequestRepositoryImpl() }

        // Stay search requests are served by CyviTixRequestRepositoryImpl, which consumers see
        // only as StaySearchRequestRepository.
        single<StaySearchRequestRepository> { CyviTixRequestRepositoryImpl() }

        // Each of the six constructor arguments is resolved by its parameter type. bind adds
        // SearchRequestRepository as a second key to the same definition, so requesting either
        // that interface or the implementation class returns one shared instance.
        single { SearchRequestsRepositoryImpl(get(), get(), get(), get(), get(), get()) } bind SearchRequestRepository::class

        // Follows the same pattern: it is reachable both as GroundTransferSearchRequestRepository
        // and as SymeTorSearchRequestRepositoryImpl, backed by one instance.
        single { SymeTorSearchRequestRepositoryImpl() } bind GroundTransferSearchRequestRepository::class

        // Each request builds a new view model. The bundle is forwarded with parametersOf, so the
        // tracker factory matching the lannenexTracker parameter type receives it; without that
        // forwarding, the tracker factory's destructuring would fail. Every other argument is
        // resolved by type and does not depend on the bundle.
        factory { (lannenexSearchInfoBundle: LannenexSearchInfoBundle) ->
            SelectTripBottomSheetViewModel(
                application = get(),
                applicationSettings = get(),
                tripsController = get(),
                tripsDetailsController = get(),
                tripsSummariesRepository = get(),
                tripsEventEditRepository = get(),
                appConfig = get(),
                lannenexTracker = get { parametersOf(lannenexSearchInfoBundle) },
                cartRepository = get(),
                tripsSeasonalUrlUtils = get(),
                coroutineDispatchers = get(),
            )
        }

        // currentVertical is taken straight from the bundle's searchVertical rather than resolved
        // from the container, so it always matches the bundle the caller passed. The tracker built
        // from the same bundle reads vertical.trackingName instead.
        factory { (lannenexSearchInfoBundle: LannenexSearchInfoBundle) ->
            TripSavedItemsViewModel(
                application = get(),
                tripsDetailsController = get(),
                saveForLaterController = get(),
                priceAlertPriceUpdateLiveData = get(),
                schedulersProvider = get(),
                appConfig = get(),
                currencyRepository = get(),
                lannenexTracker = get { parametersOf(lannenexSearchInfoBundle) },
                loginController = get(),
                itemsMapper = get(),
                currentVertical = lannenexSearchInfoBundle.searchVertical,
                loginChallengeLauncher = get(),
                lockedDownApprovalHelper = get(),
                searchFormIntentsFactory = get(),
            )
        }

        // Its arguments mirror the factory above, so each consumer gets a fresh instance whose
        // tracker is built from that consumer's own bundle.
        factory { (lannenexSearchInfoBundle: LannenexSearchInfoBundle) ->
            SavedItemsViewModel(
                application = get(),
                tripsDetailsController = get(),
                saveForLaterController = get(),
                priceAlertPriceUpdateLiveData = get(),
                schedulersProvider = get(),
                currencyRepository = get(),
                appConfig = get(),
                lannenexTracker = get { parametersOf(lannenexSearchInfoBundle) },
                loginController = get(),
                itemsMapper = get(),
                currentVertical = lannenexSearchInfoBundle.searchVertical,
                loginChallengeLauncher = get(),
                lockedDownApprovalHelper = get(),
                searchFormIntentsFactory = get(),
            )
        }

        // Uses the same wiring as the two factories above, except that no searchFormIntentsFactory
        // is passed.
        factory { (lannenexSearchInfoBundle: LannenexSearchInfoBundle) ->
            SavedItemsDetailViewModel(
                application = get(),
                tripsDetailsController = get(),
                saveForLaterController = get(),
                priceAlertPriceUpdateLiveData = get(),
                schedulersProvider = get(),
                currencyRepository = get(),
                appConfig = get(),
                lannenexTracker = get { parametersOf(lannenexSearchInfoBundle) },
                loginController = get(),
                itemsMapper = get(),
                currentVertical = lannenexSearchInfoBundle.searchVertical,
                loginChallengeLauncher = get(),
                lockedDownApprovalHelper = get(),
            )
        }

        // Both trackers are built from the same bundle. Each get resolves by the type of the
        // constructor parameter it fills, so cartTracker and quameLorTracker come from different
        // factories above.
        factory { (lannenexSearchInfoBundle: LannenexSearchInfoBundle) ->
            CartViewModel(
                cartRepository = get(),
                cartTracker = get { parametersOf(lannenexSearchInfoBundle) },
                requestRepository = get(),
                urlUtils = get(),
                application = get(),
                tripsDetailsController = get(),
                saveForLaterController = get(),
                priceAlertPriceUpdateLiveData = get(),
                schedulersProvider = get(),
                appConfig = get(),
                currencyRepository = get(),
                lannenexTracker = get { parametersOf(lannenexSearchInfoBundle) },
                loginController = get(),
                itemsMapper = get(),
                currentVertical = lannenexSearchInfoBundle.searchVertical,
                loginChallengeLauncher = get(),
                lockedDownApprovalHelper = get(),
            )
        }

        // As a single, one mapper instance is shared by every consumer that resolves it, even
        // though the view models themselves are recreated on each request. Its four arguments are
        // resolved by their parameter types.
        single {
            CompositeSavedItemsMapper(
                flightMapper = get(),
                hotelMapper = get(),
                carMapper = get(),
                currencyRepository = get(),
            )
        }

        // Differs from CompositeSavedItemsMapper by also taking trainMapper and symeTorMapper, six
        // arguments in all, each resolved by type; one instance is shared.
        single {
            CartItemsMapper(
                flightMapper = get(),
                hotelMapper = get(),
                carMapper = get(),
                trainMapper = get(),
                symeTorMapper = get(),
                currencyRepository = get(),
            )
        }

        // This single resolves context, priceFormatter, itemDecorationFactory and appConfig from
        // the container the first time it is requested.
        single {
            TripGroupItemMapper(
                context = get(),
                priceFormatter = get(),
                itemDecorationFactory = get(),
                appConfig = get(),
            )
        }

        // Registered under its own class only, so a consumer receives it only by asking for
        // TrainCartItemMapper or through a parameter of exactly that type.
        single {
            TrainCartItemMapper(
                context = get(),
                businessBadgeHelper = get(),
                savedItemsGroupFactory = get(),
                applicationSettings = get(),
            )
        }

        // Built like TrainCartItemMapper, but it takes priceFormatter where the train mapper takes
        // applicationSettings.
        single {
            SymeTorCartItemMapper(
                context = get(),
                businessBadgeHelper = get(),
                savedItemsGroupFactory = get(),
                priceFormatter = get(),
            )
        }

        // bind makes the one instance reachable both as CartRepositoryImpl and as CartRepository,
        // so every consumer that resolves either type receives the same repository.
        single {
            CartRepositoryImpl(
                tripsSummariesController = get(),
                tripsDetailsController = get(),
                retrofitService = get(),
                priceAlertsRepository = get(),
                context = get(),
            )
        } bind CartRepository::class

        // Registered only under its own class, so consumers must request
        // SymeTorIntentProvider itself.
        single {
            // Both arguments are resolved by type on first request, and the instance is then
            // reused.
            SymeTorIntentProvider(
                context = get(),
                intentFactory = get()
            )
        }
    }
}
