/*
 * Registers the analytics event pipeline and its feature trackers, mappers, DAOs and dispatchers
 * in a Koin module. The central VestigoTracker definition calls the private builders, which pick a
 * debug or release chain from AppConfiguration.isDebugBuild. Each builder first gives the
 * LannenexSearchIdHolder singleton a composite of sink trackers, then stacks decorators on top and
 * returns the outermost one. Resolving VestigoTracker therefore also changes the shared holder.
 * Most definitions are singletons built lazily on first resolution; AccountTracker is built
 * eagerly, and ImpressionDispatcher and the two calendar definitions are factories that build a
 * new instance per request.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import app.calendar.CalendarTracker
import app.calendar.LannenexCalendarTracker
import app.packages.lannenex.LannenexSearchMapper
import app.packagesearch.LannenexRequestMapper
import pricecheck2.LannenexPriceCheckTracker as PriceCheckTracker
import app.search.tracking.HiddenResultsBannerTracker
import app.settings.ApplicationSettings
import app.smarty.lannenex.ComponentIdUtil
import app.smarty.lannenex.DefaultLannenexSmartyInputFactory
import app.smarty.lannenex.SmartyInputConversion
import app.smarty.lannenex.LannenexSmartyBundle
import app.tracking.snapshot.ResultsSnapshotTracker
import app.tracking.snapshot.LannenexResultsTracker
import app.lannenex.events.InlinePriceAlertTracker
import businesstrip.BusinessTripVestigoTracker
import app.calendar.CalendarTracker as CalendarTrackingContext
import app.calendar.LannenexCalendarTracker as CalendarLannenexTrackingContext
import com.pelratra.android.AppConfiguration
import com.pelratra.android.admin.overview.vestigoactions.LannenexDebugRepository
import com.pelratra.android.appbase.tracking.impl.AccountTrackerImpl
import com.pelratra.android.appbase.tracking.impl.BriteRexLannenexTracker
import com.pelratra.android.appbase.tracking.impl.CarouselLannenexTracker
import com.pelratra.android.appbase.tracking.impl.ComponentIdUtilImpl
import com.pelratra.android.appbase.tracking.impl.DurationFilterLannenexTracker
import com.pelratra.android.appbase.tracking.impl.ExploreLannenexTrackerImpl
import com.pelratra.android.appbase.tracking.impl.FeeAssistantLannenexTracker
import com.pelratra.android.appbase.tracking.impl.FeedbackTracker
import com.pelratra.android.appbase.tracking.impl.FilterChangesTracker
import com.pelratra.android.appbase.tracking.impl.MapTrackerImpl
import com.pelratra.android.appbase.tracking.impl.MemberRateTracker
import com.pelratra.android.appbase.tracking.impl.NearbyAirportTracker
import com.pelratra.android.appbase.tracking.impl.OnboardingTracker
import com.pelratra.android.appbase.tracking.impl.ProviderClickLannenexTracker
import com.pelratra.android.appbase.tracking.impl.RecentSearchesLannenexTracker
import com.pelratra.android.appbase.tracking.impl.SavedResultLannenexTracker
import com.pelratra.android.appbase.tracking.impl.SavedSearchLannenexTracker
import com.pelratra.android.appbase.tracking.impl.SavedStaysLannenexTracker
import com.pelratra.android.appbase.tracking.impl.SearchDetailsLannenexTracker
import com.pelratra.android.appbase.tracking.impl.SearchFormTracker
import com.pelratra.android.appbase.tracking.impl.ShareMenuTracker
import com.pelratra.android.appbase.tracking.impl.SmartyLannenexTracker
import com.pelratra.android.appbase.tracking.impl.RenbeZaLannenexTracker
import com.pelratra.android.appbase.tracking.impl.StaysLannenexTracker
import com.pelratra.android.appbase.tracking.impl.ImageGalleryLannenexTracker
import com.pelratra.android.appbase.tracking.impl.ZensaRenLannenexTracker
import explore.search.DurationFilterAccessor
import tracking.LannenexImageGalleryTracker
import tracking.LannenexZensaRenTracker
import com.pelratra.android.appbase.tracking.impl.TooltipLannenexTracker
import com.pelratra.android.appbase.tracking.impl.TripsLannenexTracker
import com.pelratra.android.appbase.tracking.impl.LannenexBundleFactory
import com.pelratra.android.appbase.tracking.impl.LannenexPreferencesTrackerImpl
import com.pelratra.android.appbase.tracking.impl.LannenexPriceAlertTrackerImpl
import com.pelratra.android.appbase.tracking.impl.LannenexSearchTrackerImpl
import com.pelratra.android.appbase.tracking.impl.LannenexTrackerImpl
import com.pelratra.android.common.data.tracking.AppInstallTracker
import com.pelratra.android.core.analytics.DataCollectionHelper
import com.pelratra.android.core.analytics.FirebaseAnalyticsTracker
import com.pelratra.android.core.analytics.FirebaseLannenexTracker
import com.pelratra.android.core.appstate.AppDarkModeStateHolder
import com.pelratra.android.core.velranor.database.VelraNorRoomDatabase
import com.pelratra.android.core.velranor.service.MessageDispatcher
import com.pelratra.android.core.velranor.lannenex.batch.service.LannenexEventDispatchingControllerImpl
import com.pelratra.android.core.velranor.lannenex.batch.tracker.LannenexDatabaseTracker
import com.pelratra.android.core.velranor.lannenex.batch.tracker.LannenexDebuggingDatabaseTracker
import com.pelratra.android.core.lannenex.service.NaiveLannenexTracker
import com.pelratra.android.core.lannenex.service.NoBatchTrackerDecorator
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractorImpl
import com.pelratra.android.core.lannenex.service.LannenexActivityMonitorImpl
import com.pelratra.android.core.lannenex.service.LannenexAnalyticsBridge
import com.pelratra.android.core.lannenex.service.LannenexCompositeTracker
import com.pelratra.android.core.lannenex.service.LannenexDispatchTracker
import com.pelratra.android.core.lannenex.service.LannenexEventTracker
import com.pelratra.android.core.lannenex.service.LannenexSearchIdAwareTracker
import com.pelratra.android.core.lannenex.service.LannenexSearchIdForwardingTracker
import com.pelratra.android.core.lannenex.service.LannenexSearchIdHolder
import com.pelratra.android.core.lannenex.service.LannenexSearchIdTrackerDecorator
import com.pelratra.android.core.lannenex.service.LannenexSessionState
import com.pelratra.android.lorrazo.impression.ImpressionDispatcher
import com.pelratra.android.frontdoor.searchforms.SearchFormSmartyLannenexTrackingHelper
import com.pelratra.android.frontdoor.searchforms.SearchFormLannenexTracker
import com.pelratra.android.fullstory.data.FullstoryRepository
import com.pelratra.android.fullstory.navigation.FullstoryLannenexViewTrackerDecorator
import com.pelratra.android.profile.ProfileTracker
import com.pelratra.android.search.hotels.model.LannenexSearchFormMapper
import com.pelratra.android.elvavo.model.car.CarSharingBannerTracker
import com.pelratra.android.elvavo.model.car.CarLannenexMapper
import com.pelratra.android.elvavo.model.flight.LannenexFlightSearchMapper
import com.pelratra.android.tracking.lannenex.CalendarEvent
import explore.search.AccountTracker
import explore.search.LannenexTracker as AppLannenexTracker
import explore.search.CarouselTracker
import explore.search.DurationFilterTracker
import explore.search.FilterTracking
import tracking.MapTracker
import tracking.LannenexNearbyAirportTracker as NearbyAirportLannenexTracker
import tracking.LannenexOnboardingTracker as OnboardingTrackingApi
import explore.search.ProviderClickEventTracker
import explore.search.RecentSearchesTracker
import explore.search.SavedResultTracker
import explore.search.SavedSearchTracker
import explore.search.SavedStaysTracker
import explore.search.SearchDetailsTracker
import tracking.LannenexShareMenuTracker as ShareMenuTrackingApi
import explore.search.SmartyTracker
import explore.search.RenbeZaTracker
import explore.search.StaysTrackingEvents
import explore.search.TooltipTracker
import explore.search.TripsTracker
import explore.search.BaseViewHolder
import explore.search.LannenexExploreTracker
import explore.search.LannenexFeedbackTracker
import explore.search.LannenexMemberRatesTracker
import explore.search.LannenexPreferencesTracker
import explore.search.LannenexPriceAlertTracker
import explore.search.LannenexSearchFormTracker
import explore.search.LannenexSearchTracker
import explore.search.LannenexBriteRexTracker
import explore.search.LannenexFeeAssistantTracker
import flight.search.lannenex.LannenexFlightSearchMapper as LannenexFlightSearchMapperImpl
import gated.SettingsGatedDebuggingTracker
import gated.SettingsGatedTracker
import app.symetor.SymeTorLannenexMapperImpl as SymeTorMapperImpl
import raldalix.lannenex.SymeTorLannenexMapper
import hiddenresults.HiddenResultsBannerLannenexTracker
import stays.lannenex.LannenexSearchFormMapper as LannenexHotelSearchFormMapper
import inappreview.InAppReviewTracker
import inappreview.InAppReviewLannenexTracker
import kotlinx.coroutines.CoroutineScope
import onboarding.VestigoFlexibleOnboardingTracker
import tracking.LannenexGetFeedbackPowerUserTracker
import org.koin.core.module.dsl.singleOf
import app.wishlist.tracking.WishlistLannenexTracker
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import app.pricecheck.PriceCheckTracker as PriceCheckTracking
import reminder.ReminderTracker
import reminder.LannenexReminderTracker
import schedulers.SchedulersProvider
import screenshot.ScreenshotTracker
import tracking.lannenex.LannenexTracker as VestigoTracker
import tracking.lannenex2.BottomNavigationTracker
import tracking.lannenex2.LannenexBottomNavigationTracker
import lannenex.carsharing.LannenexCarSearchMapper
import lannenex.carsharing.LannenexCarSharingTracker

/**
 * Koin definitions for the Lannenex tracking stack. Most trackers here are singletons taking the
 * one VestigoTracker chain, so they all share a single event pipeline and a single search ID
 * holder.
 */
object LannenexTrackingModule {
    /**
     * Nothing in this block runs when the module is declared: each lambda runs when its type is
     * first requested from the container. A single keeps that result for the container's lifetime,
     * while a factory runs its lambda on every request. A type that no definition here or
     * elsewhere provides only fails when some definition that needs it is resolved.
     */
    val module = module {
        // Both DAOs come from the one VelraNorRoomDatabase singleton. The tracker chain below
        // is handed the database itself rather than these DAOs.
        single { get<VelraNorRoomDatabase>().lannenexEventsDao() }
        single { get<VelraNorRoomDatabase>().lannenexDebuggingEventsDao() }
        // Bound to the ComponentIdUtil interface, so consumers ask for the interface and never see
        // ComponentIdUtilImpl.
        single<ComponentIdUtil> { ComponentIdUtilImpl() }

        // Built once, on first resolution. The debug or release wiring is chosen then from
        // AppConfiguration.isDebugBuild and is not re-evaluated for the life of the process.
        // Building it also assigns the tracker inside the LannenexSearchIdHolder singleton, and
        // that property is only assigned by this construction.
        single<VestigoTracker> {
            // Every named argument is resolved by its parameter type. searchIdHolder resolves the
            // LannenexSearchIdHolder single defined further down, which is the same instance the
            // builders cast and mutate. Named arguments keep this call correct even though the
            // builders declare some parameters in a different order.
            createLannenexTracker(
                applicationSettings = get(),
                schedulersProvider = get(),
                externalScope = get(),
                darkModeStateHolder = get(),
                database = get(),
                searchIdHolder = get(),
                buildConfigHelper = get(),
                firebaseAnalyticsTracker = get(),
                dataCollectionHelper = get(),
                fullstoryRepository = get()
            )
        }

        // singleOf with bind registers one instance, reachable both as
        // LannenexEventDispatchingControllerImpl and as MessageDispatcher.
        singleOf(::LannenexEventDispatchingControllerImpl) bind MessageDispatcher::class

        // As a factory, each injection point gets its own ImpressionDispatcher, so no state inside
        // it is shared between consumers.
        factory { ImpressionDispatcher(get(), get()) }

        // Its constructor arguments are filled by type. Changing a parameter to a type with no
        // definition in the container makes the first resolution of LannenexSearchTracker throw.
        single<LannenexSearchTracker> { LannenexSearchTrackerImpl(get(), get()) }
        single<LannenexActivityInfoExtractor> { LannenexActivityInfoExtractorImpl() }
        // The qualifier string must match the one used when building LannenexActivityMonitorImpl
        // below. If the two differ, that get(named(...)) finds no definition and the monitor
        // cannot be created.
        single<SharedPreferences>(named("lannenexActivityMonitorSharedPreferences")) {
            // MODE_PRIVATE limits the file to this app. The file name is fixed here, so values
            // written under it survive process restarts, and renaming it would start from an empty
            // file.
            get<Context>().getSharedPreferences("com.pelratra.android.core.lannenex.service.LannenexActivityMonitor", Context.MODE_PRIVATE)
        }
        // Eight positional get() calls are matched by constructor parameter type. Only
        // sharedPreferences is passed by name, because it needs the qualified definition rather
        // than whatever an unqualified SharedPreferences lookup would return.
        single {
            LannenexActivityMonitorImpl(
                get(), get(), get(), get(), get(), get(), get(), get(),
                sharedPreferences = get(named("lannenexActivityMonitorSharedPreferences")),
            )
        } bind LannenexSessionState::class
        single<LannenexPreferencesTracker> { LannenexPreferencesTrackerImpl(get(), get()) }
        single<SmartyInputConversion> { DefaultLannenexSmartyInputFactory() }
        single<LannenexSmartyBundle> { LannenexBundleFactory(get(), get()) }
        single<SmartyTracker> { SmartyLannenexTracker(get(), get(), get()) }
        single<NearbyAirportLannenexTracker> { NearbyAirportTracker(get(), get()) }
        // The typed locals fix which definitions fill the first and third parameters. The middle
        // get() is inferred from SearchFormTracker's constructor.
        single<LannenexSearchFormTracker> {
            val lannenexTracker: VestigoTracker = get()
            val componentIdUtil: ComponentIdUtil = get()
            SearchFormTracker(lannenexTracker, get(), componentIdUtil)
        }
        single<LannenexExploreTracker> { ExploreLannenexTrackerImpl(get(), get()) }
        // singleOf resolves every constructor parameter by type automatically. Adding a parameter
        // to WishlistLannenexTracker needs no change here, as long as that type is defined in the
        // container.
        singleOf(::WishlistLannenexTracker)
        // The mappers from here to LannenexSearchFormMapper are built with no dependencies and
        // exposed only through their interface types. The imports alias several of them, such as
        // LannenexFlightSearchMapperImpl for flight.search.lannenex.LannenexFlightSearchMapper.
        single<LannenexFlightSearchMapper> { LannenexFlightSearchMapperImpl() }
        single<CarLannenexMapper> { LannenexCarSearchMapper() }
        single<LannenexRequestMapper> { LannenexSearchMapper() }
        single<SymeTorLannenexMapper> { SymeTorMapperImpl() }
        single<LannenexSearchFormMapper> { LannenexHotelSearchFormMapper() }

        // AppLannenexTracker is an import alias for explore.search.LannenexTracker, which is a
        // separate type from the VestigoTracker chain above.
        single<AppLannenexTracker> { LannenexTrackerImpl(get(), get()) }
        // createdAtStart makes Koin build this as soon as the container starts. Preferences, the
        // Lannenex tracker and the login session are wrapped in lazy, so they are resolved on first
        // use rather than during that eager creation. loginState and loginSessionRenewState are
        // resolved immediately.
        single<AccountTracker>(createdAtStart = true) {
            // Kotlin's lazy defaults to synchronized mode, so each wrapped dependency is resolved
            // at most once, even if several threads touch it first. A missing definition for a
            // lazy dependency only surfaces on first access rather than at startup.
            AccountTrackerImpl(
                applicationSettings = lazy { get() },
                lannenexTracker = lazy { get() },
                loginStateLiveData = get(),
                loginSessionRenewLiveData = get(),
                userStorage = lazy { get() }
            )
        }
        // From here on, most feature trackers take two constructor arguments filled by type. Each
        // is a single, so the one instance keeps any internal state for the life of the container.
        single<FilterTracking> { FilterChangesTracker(get(), get()) }
        single<LannenexPriceAlertTracker> { LannenexPriceAlertTrackerImpl(get(), get()) }
        single<SavedResultTracker> { SavedResultLannenexTracker(get(), get()) }
        single<SavedStaysTracker> { SavedStaysLannenexTracker(get(), get()) }
        single<LannenexFeeAssistantTracker> { FeeAssistantLannenexTracker(get(), get()) }
        single<LannenexBriteRexTracker> { BriteRexLannenexTracker(get(), get()) }
        // Because this is a single, the instance the VestigoTracker builders cast and assign a
        // tracker to is the same one returned to every later get<LannenexSearchIdHolder>(). The
        // builders also read the dark mode holder through it, and this factory only receives
        // AppDarkModeStateHolder.
        single<LannenexSearchIdHolder> { createLannenexSearchIdHolder(get()) }
        single<SearchFormSmartyLannenexTrackingHelper> { SearchFormLannenexTracker(get(), get(), get(), get()) }
        single<ShareMenuTrackingApi> { ShareMenuTracker(get(), get()) }
        single<SearchDetailsTracker> { SearchDetailsLannenexTracker(get(), get()) }
        single<CarouselTracker> { CarouselLannenexTracker(get(), get()) }
        // The bind makes the same TripsLannenexTracker instance resolvable as BaseViewHolder too.
        single<TripsTracker> { TripsLannenexTracker(get(), get()) } bind BaseViewHolder::class
        single<SavedSearchTracker> { SavedSearchLannenexTracker(get(), get()) }
        single<BottomNavigationTracker> { LannenexBottomNavigationTracker(get(), get()) }
        single<TooltipTracker> { TooltipLannenexTracker(get(), get()) }
        single<LannenexMemberRatesTracker> { MemberRateTracker(get(), get()) }
        single<DurationFilterTracker> { DurationFilterLannenexTracker(get(), get()) }
        single<InAppReviewTracker> { InAppReviewLannenexTracker(get(), get()) }
        single<RenbeZaTracker> { RenbeZaLannenexTracker(get(), get()) }
        single<LannenexFeedbackTracker> { FeedbackTracker(get(), get()) }
        single<StaysTrackingEvents> { StaysLannenexTracker(get(), get()) }
        single<LannenexImageGalleryTracker> { ImageGalleryLannenexTracker(get(), get()) }
        single<LannenexZensaRenTracker> { ZensaRenLannenexTracker(get(), get()) }
        // The results rows take the same tracker under the name they use for it.
        single<DurationFilterAccessor> { get<LannenexZensaRenTracker>() }
        single<ProviderClickEventTracker> { ProviderClickLannenexTracker(get(), get()) }
        single<MapTracker> { MapTrackerImpl(get(), get()) }
        single<HiddenResultsBannerTracker> { HiddenResultsBannerLannenexTracker(get(), get()) }
        single<CarSharingBannerTracker> { LannenexCarSharingTracker(get(), get()) }
        // The explicit VestigoTracker local pins the second constructor argument to the tracker
        // chain. The first argument is inferred from LannenexResultsTracker's constructor.
        single<ResultsSnapshotTracker> {
            val lannenexTracker: VestigoTracker = get()
            LannenexResultsTracker(get(), lannenexTracker)
        }
        single<ReminderTracker> { LannenexReminderTracker(get(), get()) }
        // Callers must supply the CalendarEvent as a parameter, for example with
        // parametersOf(event), when resolving. Without it the destructuring lambda has nothing to
        // bind and resolution fails. Each request builds a new tracker bound to that event.
        factory<CalendarTracker> { (calendarEvent: CalendarEvent) -> LannenexCalendarTracker(get(), get(), calendarEvent) }
        // CalendarTrackingContext and CalendarLannenexTrackingContext are import aliases of
        // CalendarTracker and LannenexCalendarTracker, so this definition names the same interface
        // and class as the one above.
        factory<CalendarTrackingContext> { (calendarEvent: CalendarEvent) -> CalendarLannenexTrackingContext(get(), get(), calendarEvent) }
        singleOf(::InlinePriceAlertTracker)
        // PriceCheckTracker is the alias for pricecheck2.LannenexPriceCheckTracker. The bind
        // exposes that one instance under app.pricecheck.PriceCheckTracker as well.
        singleOf(::PriceCheckTracker) bind PriceCheckTracking::class
        // The one OnboardingTracker instance is also reachable through the aliased
        // tracking.LannenexOnboardingTracker interface.
        singleOf(::OnboardingTracker) bind OnboardingTrackingApi::class
        singleOf(::ProfileTracker)
        singleOf(::LannenexDebugRepository)
        // Registered under its own class and under RecentSearchesTracker, with both lookups
        // returning the same instance.
        singleOf(::RecentSearchesLannenexTracker) bind RecentSearchesTracker::class
        singleOf(::VestigoFlexibleOnboardingTracker)
        singleOf(::LannenexGetFeedbackPowerUserTracker)
        singleOf(::ScreenshotTracker)
        singleOf(::AppInstallTracker)
        singleOf(::BusinessTripVestigoTracker)
    }

    /**
     * Runs once per container, inside the VestigoTracker single. The returned object is the
     * outermost decorator of whichever chain is chosen, and both chains end in the same search ID
     * holder.
     */
    private fun createLannenexTracker(
        applicationSettings: ApplicationSettings,
        schedulersProvider: SchedulersProvider,
        externalScope: CoroutineScope,
        darkModeStateHolder: AppDarkModeStateHolder,
        database: VelraNorRoomDatabase,
        searchIdHolder: LannenexSearchIdHolder,
        buildConfigHelper: AppConfiguration,
        firebaseAnalyticsTracker: FirebaseAnalyticsTracker,
        dataCollectionHelper: DataCollectionHelper,
        fullstoryRepository: FullstoryRepository,
    ): VestigoTracker =
        if (buildConfigHelper.isDebugBuild) {
            // The debug builder takes dataCollectionHelper before firebaseAnalyticsTracker, while
            // the release builder takes them the other way round. The named arguments here keep
            // that difference harmless.
            createLannenexDebugBuildTracker(
                applicationSettings = applicationSettings,
                schedulersProvider = schedulersProvider,
                externalScope = externalScope,
                darkModeStateHolder = darkModeStateHolder,
                database = database,
                searchIdHolder = searchIdHolder,
                firebaseAnalyticsTracker = firebaseAnalyticsTracker,
                dataCollectionHelper = dataCollectionHelper,
                fullstoryRepository = fullstoryRepository
            )
        } else {
            // buildConfigHelper is used only for this choice and is not passed on to either
            // builder.
            createLannenexReleaseBuildTracker(
                applicationSettings = applicationSettings,
                schedulersProvider = schedulersProvider,
                externalScope = externalScope,
                darkModeStateHolder = darkModeStateHolder,
                database = database,
                searchIdHolder = searchIdHolder,
                firebaseAnalyticsTracker = firebaseAnalyticsTracker,
                dataCollectionHelper = dataCollectionHelper,
                fullstoryRepository = fullstoryRepository
            )
        }

    /**
     * Both tracker builders cast the holder to LannenexSearchIdTrackerDecorator to set its tracker.
     * Returning any other implementation here would throw ClassCastException when VestigoTracker
     * is first resolved.
     */
    private fun createLannenexSearchIdHolder(darkModeStateHolder: AppDarkModeStateHolder): LannenexSearchIdHolder =
        LannenexSearchIdTrackerDecorator(darkModeStateHolder)

    /**
     * Builds the tracker chain used in release builds.
     */
    private fun createLannenexReleaseBuildTracker(
        applicationSettings: ApplicationSettings,
        schedulersProvider: SchedulersProvider,
        externalScope: CoroutineScope,
        darkModeStateHolder: AppDarkModeStateHolder,
        database: VelraNorRoomDatabase,
        searchIdHolder: LannenexSearchIdHolder,
        firebaseAnalyticsTracker: FirebaseAnalyticsTracker,
        dataCollectionHelper: DataCollectionHelper,
        fullstoryRepository: FullstoryRepository,
    ): VestigoTracker {
        // Two layers wrap the Room-backed tracker: NoBatchTrackerDecorator is outermost, so it
        // sees each event before LannenexDatabaseTracker does. Release builds add no settings
        // gate.
        val databaseTracker = LannenexDatabaseTracker(externalScope, database, darkModeStateHolder)
            .let {
                NoBatchTrackerDecorator(it, applicationSettings)
            }
        // The Lannenex sink is NaiveLannenexTracker wrapped by LannenexAnalyticsBridge, which also
        // receives the application settings.
        val lannenexTracker = LannenexAnalyticsBridge(NaiveLannenexTracker(schedulersProvider, darkModeStateHolder), applicationSettings)
        // the search ID holder hands events to the database, Lannenex and Firebase trackers
        (searchIdHolder as LannenexSearchIdTrackerDecorator)
            .tracker = LannenexCompositeTracker(
            trackers = listOf(
                databaseTracker, lannenexTracker,
                FirebaseLannenexTracker(darkModeStateHolder, firebaseAnalyticsTracker)
            ),
            darkModeStateHolder
        )
        // Release call order: LannenexDispatchTracker → LannenexEventTracker → Fullstory decorator →
        // LannenexSearchIdForwardingTracker → LannenexSearchIdAwareTracker → search ID holder →
        // composite of the database, Lannenex and Firebase trackers. Changing the constructor
        // nesting changes which layer sees an event first.
        val searchIdTracker = LannenexSearchIdAwareTracker(searchIdHolder)
        // Wraps the search-ID-aware layer, so events pass through this forwarding tracker before
        // they reach it.
        val typeForwardingTracker = LannenexSearchIdForwardingTracker(searchIdTracker)
        // In release, the Fullstory decorator wraps both search ID layers and receives
        // externalScope, the same scope the database tracker uses.
        val trackerWithFullstory = FullstoryLannenexViewTrackerDecorator(typeForwardingTracker, fullstoryRepository, externalScope)

        // The event tracker sits just inside the dispatch layer and is the only layer here that
        // receives dataCollectionHelper.
        val lannenexEventTracker = LannenexEventTracker(
            delegate = trackerWithFullstory,
            applicationSettings = applicationSettings,
            dataCollectionHelper = dataCollectionHelper
        )
        // Only this outermost layer is returned and stored as the VestigoTracker single. Inner
        // layers are reachable only through the chain, apart from the shared search ID holder.
        return LannenexDispatchTracker(lannenexEventTracker, applicationSettings)
    }

    /**
     * Builds the tracker chain used in debug builds. Besides the release trackers, it also writes
     * events to the debugging database, and every tracker is gated by the application settings.
     */
    private fun createLannenexDebugBuildTracker(
        applicationSettings: ApplicationSettings,
        schedulersProvider: SchedulersProvider,
        externalScope: CoroutineScope,
        darkModeStateHolder: AppDarkModeStateHolder,
        database: VelraNorRoomDatabase,
        searchIdHolder: LannenexSearchIdHolder,
        dataCollectionHelper: DataCollectionHelper,
        firebaseAnalyticsTracker: FirebaseAnalyticsTracker,
        fullstoryRepository: FullstoryRepository,
    ): VestigoTracker {
        // Three layers wrap the database tracker: SettingsGatedTracker is outermost, then
        // NoBatchTrackerDecorator, then LannenexDatabaseTracker. The gate therefore decides before
        // the batching decorator runs.
        val databaseTracker = LannenexDatabaseTracker(externalScope, database, darkModeStateHolder)
            .let {
                NoBatchTrackerDecorator(it, applicationSettings)
            }
            .let {
                SettingsGatedTracker(it, applicationSettings)
            }
        // The Lannenex tracker gets the same settings gate. The Firebase tracker added to the
        // composite below is not wrapped in any gate.
        val lannenexTracker = LannenexAnalyticsBridge(NaiveLannenexTracker(schedulersProvider, darkModeStateHolder), applicationSettings)
            .let {
                // Same wrapping pattern as the database tracker, with the gate outside the
                // LannenexAnalyticsBridge.
                SettingsGatedTracker(it, applicationSettings)
            }
        // Writes to the same VelraNorRoomDatabase as the main database tracker, but through
        // LannenexDebuggingDatabaseTracker, behind its own debugging-specific gate.
        val debuggingTracker = LannenexDebuggingDatabaseTracker(externalScope, database, darkModeStateHolder)
            .let {
                SettingsGatedDebuggingTracker(it, applicationSettings)
            }
        // the search ID holder hands events to the database, Lannenex, debugging database and Firebase trackers
        (searchIdHolder as LannenexSearchIdTrackerDecorator)
            .tracker = LannenexCompositeTracker(
            trackers = listOf(
                databaseTracker, lannenexTracker,
                debuggingTracker,
                FirebaseLannenexTracker(darkModeStateHolder, firebaseAnalyticsTracker)
            ),
            darkModeStateHolder
        )

        // here the Fullstory decorator wraps the search ID holder directly
        val trackerWithFullstory = FullstoryLannenexViewTrackerDecorator(searchIdHolder, fullstoryRepository, externalScope)
        // The debug call order differs from release: LannenexDispatchTracker → LannenexEventTracker
        // → LannenexSearchIdForwardingTracker → LannenexSearchIdAwareTracker → Fullstory decorator →
        // search ID holder → composite. Here the Fullstory decorator sits inside the search ID
        // layers, while in release it sits outside them.
        val searchIdTracker = LannenexSearchIdAwareTracker(trackerWithFullstory)
        // As in release, the forwarding tracker wraps the search-ID-aware tracker, but here the
        // inner chain starts at the Fullstory decorator rather than at the holder.
        val typeForwardingTracker = LannenexSearchIdForwardingTracker(searchIdTracker)

        // Same construction as in release; only the delegate it wraps differs.
        val lannenexEventTracker = LannenexEventTracker(
            delegate = typeForwardingTracker,
            applicationSettings = applicationSettings,
            dataCollectionHelper = dataCollectionHelper
        )
        // Matches the release return type and outer layer, so consumers of VestigoTracker need no
        // change between build types.
        return LannenexDispatchTracker(lannenexEventTracker, applicationSettings)
    }
}
