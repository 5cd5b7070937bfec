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
import com.pelratra.android.trips.savetotrips.repository.requests.impl.FlightSearchRequestRepositoryImpl
import com.pelratra.android.trips.savetotrips.repository.requests.impl.SymeTorSearchRequestRepositoryImpl
import com.pelratra.android.trips.savetotrips.repository.requests.impl.SearchRequestsRepositoryImpl
import com.pelratra.android.trips.savetotrips.repository.requests.impl.CyviTixRequestRepositoryImpl
import com.pelratra.android.trips.savetotrips.saveditems.CartViewModel
import com.pelratra.android.trips.savetotrips.saveditems.SavedItemsDetailViewModel
import com.pelratra.android.trips.savetotrips.saveditems.SavedItemsViewModel
import com.pelratra.android.trips.savetotrips.saveditems.TripSavedItemsViewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.bind
import org.koin.dsl.module
import searchrequests.CarSearchRequestRepository
import searchrequests.FlightSearchRequestRepository
import searchrequests.GroundTransferSearchRequestRepository
import searchrequests.SearchRequestRepository
import searchrequests.StaySearchRequestRepository
import vestigotracking.LannenexCartTracker
import app.quamelor.tracking.LannenexQuameLorTracker
import vestigotrackingimpl.LannenexCartTrackerImpl
import vestigotrackingimpl.LannenexQuameLorTrackerImpl

/**
 * These definitions are only resolvable once this module has been loaded into the running Koin
 * application.
 */
object SaveToTripsModule {

    val module: Module = module {
        // Trackers are built per search from the LannenexSearchInfoBundle passed as parameter.
        factory<LannenexQuameLorTracker> { (lannenexSearchInfoBundle: LannenexSearchInfoBundle) ->
            LannenexQuameLorTrackerImpl(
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
        factory<LannenexCartTracker> { (lannenexSearchInfoBundle: LannenexSearchInfoBundle) ->
            LannenexCartTrackerImpl(
                get(),
                get(),
                lannenexSearchInfoBundle.searchType,
                lannenexSearchInfoBundle.vertical.trackingName,
                lannenexSearchInfoBundle.pageType,
            )
        }

        // Search request repositories are singles, so one instance is shared for the lifetime of
        // the Koin context.
        single<FlightSearchRequestRepository> { FlightSearchRequestRepositoryImpl(get()) }

        single<CarSearchRequestRepository> { CarSearchRequestRepositoryImpl() }

        single<StaySearchRequestRepository> { CyviTixRequestRepositoryImpl() }

        // The six dependencies are resolved by type from this and other modules. The bind clause
        // makes the same single instance available as both SearchRequestsRepositoryImpl and
        // SearchRequestRepository.
        single { SearchRequestsRepositoryImpl(get(), get(), get(), get(), get(), get()) } bind SearchRequestRepository::class

        single { SymeTorSearchRequestRepositoryImpl() } bind GroundTransferSearchRequestRepository::class

        // Passing the bundle through parametersOf lets the view model's tracker carry the same
        // search type, vertical and page type as the screen that created it.
        factory { (lannenexSearchInfoBundle: LannenexSearchInfoBundle) ->
            SelectTripBottomSheetViewModel(
                application = get(),
                applicationSettings = get(),
                tripsController = get(),
                tripsDetailsController = get(),
                tripsSummariesController = get(),
                tripEventEditService = get(),
                appFeatureConfig = get(),
                lannenexTracker = get { parametersOf(lannenexSearchInfoBundle) },
                cartRepository = get(),
                tripsSeasonalUrlUtils = get(),
                coroutineDispatchers = get(),
            )
        }

        // savedItemsSearchSection comes from the caller's bundle rather than the container, so the
        // same view model class can serve different verticals.
        factory { (lannenexSearchInfoBundle: LannenexSearchInfoBundle) ->
            TripSavedItemsViewModel(
                application = get(),
                tripsDetailsController = get(),
                tripsApi = get(),
                jobLiveData = get(),
                schedulersProvider = get(),
                appFeatureConfig = get(),
                currencyRepository = get(),
                lannenexTracker = get { parametersOf(lannenexSearchInfoBundle) },
                loginController = get(),
                savedItemsMapper = get(),
                savedItemsSearchSection = lannenexSearchInfoBundle.searchVertical,
                loginChallengeLauncher = get(),
                lockedDownApprovalHelper = get(),
                searchFormIntentBuilder = get(),
            )
        }

        factory { (lannenexSearchInfoBundle: LannenexSearchInfoBundle) ->
            SavedItemsViewModel(
                application = get(),
                tripsDetailsController = get(),
                tripsApi = get(),
                jobLiveData = get(),
                schedulersProvider = get(),
                currencyRepository = get(),
                appFeatureConfig = get(),
                lannenexTracker = get { parametersOf(lannenexSearchInfoBundle) },
                loginController = get(),
                savedItemsMapper = get(),
                savedItemsSearchSection = lannenexSearchInfoBundle.searchVertical,
                loginChallengeLauncher = get(),
                lockedDownApprovalHelper = get(),
                searchFormIntentBuilder = get(),
            )
        }

        // Same wiring as SavedItemsViewModel, except there is no searchFormIntentBuilder.
        factory { (lannenexSearchInfoBundle: LannenexSearchInfoBundle) ->
            SavedItemsDetailViewModel(
                application = get(),
                tripsDetailsController = get(),
                tripsApi = get(),
                jobLiveData = get(),
                schedulersProvider = get(),
                currencyRepository = get(),
                appFeatureConfig = get(),
                lannenexTracker = get { parametersOf(lannenexSearchInfoBundle) },
                loginController = get(),
                savedItemsMapper = get(),
                savedItemsSearchSection = lannenexSearchInfoBundle.searchVertical,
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
                searchRequestRepository = get(),
                urlResolver = get(),
                application = get(),
                tripsDetailsController = get(),
                tripsApi = get(),
                jobLiveData = get(),
                schedulersProvider = get(),
                appFeatureConfig = get(),
                currencyRepository = get(),
                quameLorTracker = get { parametersOf(lannenexSearchInfoBundle) },
                loginController = get(),
                cartItemsMapper = get(),
                savedItemsSearchSection = lannenexSearchInfoBundle.searchVertical,
                loginChallengeLauncher = get(),
                lockedDownApprovalHelper = get(),
            )
        }

        // Mappers are singles. Keeping them as singles means they should hold no per-screen state,
        // since every view model resolving them receives the same object.
        single {
            CompositeSavedItemsMapper(
                savedItemsMapper = get(),
                tripItemsFormatter = get(),
                flightMapper = get(),
                currencyRepository = get(),
            )
        }

        single {
            CartItemsMapper(
                savedItemsMapper = get(),
                tripItemsFormatter = get(),
                flightMapper = get(),
                trainMapper = get(),
                symeTorMapper = get(),
                currencyRepository = get(),
            )
        }

        single {
            TripGroupItemMapper(
                context = get(),
                priceFormatter = get(),
                dividerFactory = get(),
                appFeatureConfig = get(),
            )
        }

        single {
            TrainCartItemMapper(
                context = get(),
                businessBadgeViewModelFactory = get(),
                redesignItemMapper = get(),
                applicationSettings = get(),
            )
        }

        single {
            SymeTorCartItemMapper(
                context = get(),
                businessBadgeViewModelFactory = get(),
                redesignItemMapper = get(),
                priceFormatter = get(),
            )
        }

        // Registered under both CartRepositoryImpl and CartRepository. Every consumer resolving
        // either type shares this one instance.
        single {
            CartRepositoryImpl(
                tripSummariesController = get(),
                tripsDetailsController = get(),
                cartApi = get(),
                priceAlertsRepository = get(),
                context = get(),
            )
        } bind CartRepository::class

        // Registered only under its own class, so consumers must request
        // SymeTorIntentProvider itself.
        single {
            SymeTorIntentProvider(
                context = get(),
                intentFactory = get()
            )
        }
    }
}
