/*
 * Declares the trips feature's Koin dependency graph. For each type it says which implementation
 * answers it and how instances live: single keeps one per Koin application, factory builds a new
 * one on every request, and viewModel ties the instance to a ViewModel owner.
 * Constructor-reference forms (singleOf, factoryOf, viewModelOf) make Koin call get() for every
 * constructor parameter. Lambda forms list get() by hand and read runtime values from parametersOf
 * by position. The Room database is one single from which every DAO single is taken, so all DAOs
 * share it. A Context must be defined elsewhere in the running graph, because the database and the
 * preferences file both request one.
 */
package app.di

import android.content.Context
import app.customtab.QuameFenLauncher
import business.BusinessRepository
import business.BusinessRepositoryImpl
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.flighttracker.controller.FlightTrackerSuspendingStringSource
import com.pelratra.android.inaccuracy.TripInaccuracyReporter
import com.pelratra.android.trips.MainActivityTripsLauncher
import com.pelratra.android.trips.TripDetailsIntentBuilder
import com.pelratra.android.trips.TripDetailsIntentFactory
import com.pelratra.android.trips.TripNotesDownloader
import com.pelratra.android.trips.TripSummariesIntentFactory
import com.pelratra.android.trips.boardingpass.BoardingPassControllerImpl
import com.pelratra.android.trips.boardingpass.BoardingPassRepository
import com.pelratra.android.trips.checkin.controllers.AssistedCheckInController
import com.pelratra.android.trips.common.SuspendingStringSource
import com.pelratra.android.trips.common.TripsPreferences2
import com.pelratra.android.trips.common.TripsSharedPreferenceRepositoryImpl
import com.pelratra.android.trips.controllers.BookingReceiptController
import com.pelratra.android.trips.controllers.BookingReceiptsControllerImpl
import com.pelratra.android.trips.controllers.ConnectYourInboxController
import com.pelratra.android.trips.controllers.ConnectYourInboxControllerImpl
import com.pelratra.android.trips.controllers.TripsController
import com.pelratra.android.trips.controllers.TripsControllerFacade
import com.pelratra.android.trips.controllers.TripsControllerFacadeImpl
import com.pelratra.android.trips.controllers.SmartyContext
import com.pelratra.android.trips.controllers.tripsearchrequest.DefaultTripSearchFormContextFactory
import com.pelratra.android.trips.controllers.tripsearchrequest.TripSearchFormContextFactory
import com.pelratra.android.trips.database.TripDao
import com.pelratra.android.trips.database.room.TripsRoomDatabase
import com.pelratra.android.trips.database.room.delegates.TripDetailsRoomDelegate
import com.pelratra.android.trips.details.GetActiveTripIdUseCase
import com.pelratra.android.trips.details.GetActiveTripIdUseCaseImpl
import com.pelratra.android.trips.details.TripDetailsCoreModule
import com.pelratra.android.trips.details.TripDetailsLauncher
import com.pelratra.android.trips.details.TripEditLauncher
import com.pelratra.android.trips.details.TripEditLauncherImpl
import com.pelratra.android.trips.details.TripsDetailsController
import com.pelratra.android.trips.details.TripsDetailsControllerImpl
import com.pelratra.android.trips.TripIdLookup
import com.pelratra.android.trips.share.controllers.TripShareController
import com.pelratra.android.trips.share.controllers.TripShareControllerImpl
import com.pelratra.android.trips.share.viewmodels.TripShareAccessViewModel
import com.pelratra.android.trips.share.viewmodels.TripShareRequestAccessDialogViewModel
import com.pelratra.android.trips.share.viewmodels.TripShareViewModel
import com.pelratra.android.trips.share.viewmodels.TripShareViewModel2
import com.pelratra.android.trips.models.details.TripDetails
import androidx.lifecycle.LiveData
import com.pelratra.android.trips.details.eventbuilders.EventBuildersModule
import com.pelratra.android.trips.emailsync.TripsConnectYourInboxDeepLinkActionHandlerPlugin
import com.pelratra.android.trips.emailsync.TripsConnectYourInboxViewModel
import com.pelratra.android.trips.events.editing.TripEventEditService
import com.pelratra.android.trips.events.editing.TripsEventEditRepositoryImpl
import com.pelratra.android.trips.model.QuameFenViewModel
import com.pelratra.android.trips.model.UserTravelStatViewModel
import com.pelratra.android.trips.preferences.PreferencesApi
import com.pelratra.android.trips.preferences.TripsPreferencesControllerImpl
import com.pelratra.android.trips.preferences.TripsPreferencesRepositoryImpl
import com.pelratra.android.trips.preferences.TripsSharingPreferencesApi
import com.pelratra.android.trips.repository.QuameFenRepository
import com.pelratra.android.trips.repository.QuameFenRepositoryImpl
import com.pelratra.android.trips.repository.TripSummariesRepositoryImpl
import com.pelratra.android.trips.repository.TripsSummaryRepository
import com.pelratra.android.trips.savetotrips.FlightSearchInfoFactory
import com.pelratra.android.trips.summaries.TripSummariesController
import com.pelratra.android.trips.summaries.TripsSummariesControllerImpl
import com.pelratra.android.trips.summaries.activities.FlightTrackerTransitionHelper
import com.pelratra.android.trips.summaries.activities.QuameFenLauncherImpl
import com.pelratra.android.trips.summaries.activities.TripSummariesViewModel as TripSummariesActivityViewModel
import com.pelratra.android.trips.summaries.activities.tripsummaries.TripSummariesActionHandler
import com.pelratra.android.trips.summaries.activities.tripsummaries.TripSummariesAdapterDelegate
import com.pelratra.android.trips.summaries.activities.tripsummaries.SwipeDemoFlags
import com.pelratra.android.trips.summaries.activities.tripsummaries.TripsEvent
import com.pelratra.android.trips.summaries.activities.tripsummaries.TripSummariesListViewModel
import com.pelratra.android.trips.summaries.activities.tripsummaries.TripSummariesViewModel2
import com.pelratra.android.trips.summaries.activities.tripsummaries.TripsListType
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.createdAtStart
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import summaries.SummariesDataSource
import com.pelratra.android.trips.wishlist.repository.WishlistRepository
import com.pelratra.android.trips.wishlist.repository.WishlistRepositoryImpl

/**
 * Holder object, so the module value is built once when the object is first used and the same
 * Module is returned each time.
 */
object TripsKoinModule {

    /**
     * The block only records definitions. No implementation is constructed until its type is
     * requested, except the facade marked createdAtStart.
     */
    val module: Module =
        module {
            // Loading this module also loads the definitions of both included modules, so callers
            // need not list them separately.
            includes(TripDetailsCoreModule.module)
            includes(EventBuildersModule.module)

            // A typed single registers the instance only under QuameFenLauncher. A request for
            // QuameFenLauncherImpl itself would not resolve.
            single<QuameFenLauncher> { QuameFenLauncherImpl() }
            // The three get() calls are matched to FlightSearchInfoFactory's constructor parameter
            // types. It is registered only under its own class.
            single { FlightSearchInfoFactory(get(), get(), get()) }

            // singleOf registers TripDetailsRoomDelegate under its own type, and bind adds
            // TripDao, so both lookups return the same object.
            singleOf(::TripDetailsRoomDelegate) bind TripDao::class

            // No dependencies, but still a single, so every caller shares one downloader.
            single { TripNotesDownloader() }

            singleOf(::TripsEventEditRepositoryImpl) bind TripEventEditService::class

            singleOf(::BoardingPassControllerImpl) bind BoardingPassRepository::class

            // Unlike the singles around it, each request for GetActiveTripIdUseCase builds a fresh
            // instance.
            factoryOf(::GetActiveTripIdUseCaseImpl) bind GetActiveTripIdUseCase::class

            singleOf(::ConnectYourInboxControllerImpl) bind ConnectYourInboxController::class

            // This is a factory, so each injection gets a new SmartyContext. The twelve
            // get() calls are resolved by the constructor's parameter types, in order.
            factory<TripsController> {
                SmartyContext(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
            }

            // The same controller instance answers any request for PreferencesApi.
            singleOf(::TripsPreferencesControllerImpl) bind PreferencesApi::class

            // also exposed as TripsControllerFacade and created eagerly
            singleOf(::TripsControllerFacadeImpl) {
                bind<TripsControllerFacade>()
                // Built when Koin starts rather than on first use, so a missing dependency
                // anywhere under the facade fails at startup instead of later.
                createdAtStart()
            }

            singleOf(::TripsPreferencesRepositoryImpl) bind TripsSharingPreferencesApi::class

            // A no-argument implementation, held once and exposed only as
            // TripDetailsIntentBuilder.
            single<TripDetailsIntentBuilder> { TripDetailsIntentFactory() }

            single<TripSearchFormContextFactory> {
                // The five arguments are resolved by the constructor's parameter types. Each must
                // have a definition in the graph or creation fails.
                DefaultTripSearchFormContextFactory(get(), get(), get(), get(), get())
            }

            singleOf(::BusinessRepositoryImpl) bind BusinessRepository::class

            // listType must come from parametersOf at the injection site, while the other ten
            // arguments come from the graph. Asking without a parameter fails, because listType
            // has no definition of its own.
            viewModel { (listType: TripsListType) ->
                TripSummariesViewModel2(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), listType)
            }

            // viewModelOf resolves every constructor argument from the graph, so this view model
            // takes no runtime parameters.
            viewModelOf(::TripSummariesListViewModel)

            viewModelOf(::UserTravelStatViewModel)

            viewModelOf(::TripSummariesActivityViewModel)

            factoryOf(::FlightTrackerTransitionHelper)

            // Opens a trip's details from its summary row (TripSummariesActionHandler).
            factoryOf(::TripDetailsLauncher)

            // A new launcher is built per request, and it can also be requested as
            // TripSummariesIntentFactory.
            factoryOf(::MainActivityTripsLauncher) bind TripSummariesIntentFactory::class

            // Parameters are read by position, so callers must pass the activity, the swipe-demo flags and
            // the callback in this order.
            factory<TripSummariesAdapterDelegate> {
                (activity: BaseActivity, swipeDemoFlags: SwipeDemoFlags, callback: (TripsEvent) -> Unit) ->
                TripSummariesActionHandler(activity, swipeDemoFlags, get(), get(), get(), callback, get())
            }

            // Like the other viewModelOf entries, this one gets all its constructor arguments from
            // the graph.
            viewModelOf(::QuameFenViewModel)

            singleOf(::QuameFenRepositoryImpl) bind QuameFenRepository::class

            // Requests for SuspendingStringSource receive the flight tracker's implementation, one
            // shared instance.
            singleOf(::FlightTrackerSuspendingStringSource) bind SuspendingStringSource::class

            viewModelOf(::TripsConnectYourInboxViewModel)

            // Exposed as a DeepLinkActionPlugin. Being a factory, each lookup gets a fresh handler
            // object.
            factoryOf(::TripsConnectYourInboxDeepLinkActionHandlerPlugin) bind DeepLinkActionPlugin::class

            // One database instance for the graph. getInstance receives the Context resolved from
            // the graph.
            single { TripsRoomDatabase.getInstance(get()) }

            // Each DAO is a single taken from that one database, so no DAO request opens a second
            // database.
            single { get<TripsRoomDatabase>().tripDetailsRoomDao() }
            single { get<TripsRoomDatabase>().tripSummaryRoomDao() }
            single { get<TripsRoomDatabase>().flightTrackerDao() }
            single { get<TripsRoomDatabase>().boardingPassRoomDao() }
            single { get<TripsRoomDatabase>().bookingReceiptRoomDao() }
            single { get<TripsRoomDatabase>().connectYourInboxChallengeDao() }

            // Booking receipts are reached through the BookingReceiptController interface, and the
            // implementation's dependencies are resolved by type.
            singleOf(::BookingReceiptsControllerImpl) bind BookingReceiptController::class

            // The stored trips list (the summaries DAO above) and its refresh from the service.
            singleOf(::TripSummariesRepositoryImpl) bind TripsSummaryRepository::class
            // One instance answers both TripSummariesController and SummariesDataSource, so both
            // lookups reach the same object.
            singleOf(::TripsSummariesControllerImpl) binds arrayOf(TripSummariesController::class, SummariesDataSource::class)
            // Bound to WishlistRepository, so callers request the interface and share one
            // implementation.
            singleOf(::WishlistRepositoryImpl) bind WishlistRepository::class

            // Registered under TripsPreferences2. The SharedPreferences file is opened once, when
            // this single is first requested.
            single<TripsPreferences2> {
                // The file name is fixed and the mode is private. A different name would open an
                // empty file and previously stored values would not be seen. The two later get()
                // calls are resolved by parameter type.
                TripsSharedPreferenceRepositoryImpl(
                    get<Context>().getSharedPreferences("com.pelratra.android.trips.common.TripsSharedPreferenceRepository", Context.MODE_PRIVATE),
                    get(),
                    get(),
                )
            }

            // Registered only under its own class, with no interface binding, so it must be
            // requested as AssistedCheckInController.
            singleOf(::AssistedCheckInController)

            // The same controller serves both TripsDetailsController and TripIdLookup requests.
            singleOf(::TripsDetailsControllerImpl) binds arrayOf(TripsDetailsController::class, TripIdLookup::class)
            singleOf(::TripShareControllerImpl) bind TripShareController::class
            // A no-argument implementation exposed only as TripEditLauncher.
            single<TripEditLauncher> { TripEditLauncherImpl() }

            // The share sheet's view models: the trip and the sheets' callbacks come as parameters.
            viewModel { (tripDetails: TripDetails) -> TripShareViewModel2(get(), tripDetails, get(), get(), get(), get()) }
            // The email-sharing callback is the single runtime parameter. Its lambda type must
            // match this signature, because parameters are read by position and cast to it.
            viewModel { (shareTripViaEmail: (List<String>, Boolean, () -> Unit, () -> Unit) -> Unit) ->
                TripShareViewModel(get(), get(), get(), get(), get(), shareTripViaEmail)
            }
            // Four runtime parameters, read in this order: the uid, the trip LiveData and the two
            // callbacks. Only the first constructor argument comes from the graph.
            viewModel { (uid: String, trip: LiveData<TripDetails>, canEdit: (String, Boolean) -> Unit, remove: (String) -> Unit) ->
                TripShareAccessViewModel(get(), uid, trip, canEdit, remove)
            }
            // Takes no runtime parameters, unlike the other share view models.
            viewModelOf(::TripShareRequestAccessDialogViewModel)

            // Registered only under its own class, with constructor arguments resolved by type.
            singleOf(::TripInaccuracyReporter)
        }
}
