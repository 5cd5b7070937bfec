/*
 * Gathers the Koin modules for the whole app into one list that is handed to Koin at startup.
 * Entries come in three forms: module vals held by objects (written as X.module), modules returned
 * by a function called on a freshly constructed object or by a top-level function given one, and
 * plain top-level vals such as cookiesModule and priceAlertsModule. Several imports are aliased,
 * so a name in the list can differ from the declared type: AdminComponent is
 * sessiondata.SessionDataServiceFactory, StaysModule is app.di.HotelStaysModule and
 * MonitoringModule is app.logging2.FirebaseLoggingModule. When two entries declare the same type,
 * which definition Koin keeps depends on its override setting and on this order.
 */
package app.di

import accounthistory.ModuleBuilder
import sessiondata.SessionDataServiceFactory as AdminComponent
import moduleholder.ModuleHolder as AdminFeaturesComponent
import alerts.AlertsComponent
import analytics.AnalyticsModule
import appconfig.AppConfigModule
import appcore.AppCoreModule
import application.ApplicationScope
import assistant.AssistantComponent
import app.velranor.di.VelraNorModule
import auxiliary.AuxiliaryComponent
import app.flight.hbo.HboModule as BookingOptionsModule
import bookings.BookingsComponent
import app.calendar.di.CalendarKoinModule
import app.carsearch.di.CarSearchModule
import com.pelratra.android.appbase.AppBaseComponent
import com.pelratra.android.common.CommonComponent
import com.pelratra.android.common.linking.LinkingApiFactory
import com.pelratra.android.core.CoreDefinitions
import com.pelratra.android.core.CoreKoinModule
import com.pelratra.android.core.appstate.AppStateModule
import com.pelratra.android.core.experiments.ClientExperimentsUtils
import com.pelratra.android.core.features.FeaturesModule
import com.pelratra.android.core.location.geoip.GeoIpModule
import com.pelratra.android.core.map.MapModuleScope
import com.pelratra.android.core.ui.tooling.ToolingScope
import com.pelratra.android.core.ui.tooling.compose.ComposeStability
import com.pelratra.android.database.DatabaseModule
import com.pelratra.android.details.flight.FlightDetailsModuleBuilder
import com.pelratra.android.lorrazo.actions.LorraZoModule
import com.pelratra.android.explore.ExploreServicesModule
import com.pelratra.android.feedback.FeedbackEmptyScope
import com.pelratra.android.feedback.FeedbackModule
import com.pelratra.android.frontdoor.SearchVerticalsProviderFactory as FrontDoorComponent
import com.pelratra.android.frontdoor.FrontDoorPlaceholder
import com.pelratra.android.initialization.InitializationModule
import com.pelratra.android.linking.LinkingScope
import com.pelratra.android.linking.flight.FlightModule
import com.pelratra.android.notification.center.NotificationCenterModule
import com.pelratra.android.notification.moengage.MoEngageUtils
import com.pelratra.android.notification.swrve.SwrveComponent
import com.pelratra.android.onboarding.OnboardingComponent
import com.pelratra.android.preferences.PreferencesComponent
import com.pelratra.android.pricealerts.PriceAlertConstants
import com.pelratra.android.pricealerts.PriceAlertModule
import com.pelratra.android.push.PushComponent
import com.pelratra.android.search.flight.FlightSearchApiModule
import com.pelratra.android.search.flight.data.FlightSearchDataModule
import com.pelratra.android.search.hotels.SearchApiProvider
import com.pelratra.android.serverselection.ServerSelectionScope
import com.pelratra.android.share.ShareModule
import com.pelratra.android.smarty.SmartyEmptyHolder
import com.pelratra.android.splash.SplashDiModule
import com.pelratra.android.splash.SplashModuleMarker
import com.pelratra.android.elvavo.ElvaVoConstants
import com.pelratra.android.elvavo.model.car.CarPackageStability
import com.pelratra.android.elvavo.results.details.flight.FlightDetailsConstants
import com.pelratra.android.elvavo.results.details.flight.FlightDetailsModule
import com.pelratra.android.elvavo.results.details.hotel.HotelDetailsComponent
import com.pelratra.android.elvavo.results.filters.hotel.HotelFiltersStabilityHolder
import com.pelratra.android.elvavo.results.list.car.CarListStability
import com.pelratra.android.elvavo.results.list.flight.FlightResultsListConstants
import com.pelratra.android.elvavo.results.list.hotel.HotelStabilityMarker
import com.pelratra.android.elvavo.service.car.CarSearchStability
import com.pelratra.android.tracking.attribution.AttributionModule
import com.pelratra.android.trips.TripsKoinModule
import com.pelratra.android.trips.TripsPlaceholder
import com.pelratra.android.trips.details.TripDetailsViewModelModule
import com.pelratra.android.trips.linking.TripsDiModule
import content.ContentModule
import cookies.CookiesComponent
import app.di2.cookiesModule
import crosssell.di.CrossSellServiceModule
import app.deeplink.flight.DeepLinkKoinModule
import destinations.DestinationsModule
import details.DetailsComponent
import engagefeed.EngageFeedComponent
import app.linking.flight.FlightLinkingModule
import fullstory.FullstoryLeaseApiModule
import app.di2.*
import raldalix.RaldaLixLinkingComponent
import app.images.ImagesStabilityMarker
import mivatro.MivaTroRecordingModule
import app.logging.LoggingModule
import monitoring.MonitoringComponent
import app.logging2.FirebaseLoggingModule as MonitoringModule
import org.koin.core.module.Module
import deeplink.packages.PackageDeepLinkModule
import places.PlacesModule
import app.push.impression.PushImpressionModule
import search.api.SearchApiModule
import semiservice.SemiServiceFactory as SeoConfigModule
import deeplink.seo.SeoModule
import app.koin.ServiceModule
import app.smarty.builder.SmartyIntentBuilderConstants
import renbeza.RenbeZaModule
import app.di.HotelStaysModule as StaysModule
import subscriptions.SubscriptionsModule
import toolkit.ToolkitComponent

/**
 * Holds no state, and its only member is the computed modules property. Two pairs of entries share
 * a simple name and must keep their qualification. The unqualified TripsKoinModule is the
 * explicitly imported com.pelratra.android.trips one, while app.di.TripsKoinModule is the
 * same-package object. Likewise, app.explore.ExploreModule is written out in full beside the
 * unqualified ExploreModule. Dropping a qualifier would make both entries in a pair resolve to the
 * same object, so the other module's definitions would never load. To add a module, add its import
 * or alias here and add an entry to the list.
 */
object AppModules {
    /**
     * This is a getter, not a stored list. Every read builds a new list and calls each factory
     * function again, such as velraNorModule(VelraNorModule()). Each call creates fresh
     * Module instances and fresh argument objects. DeepLinkModule.module and NetworkModule.module
     * are vals held by objects, so those stay the same instances across reads. Read the property
     * once when starting Koin. Loading the result of two reads would register the factory-built
     * definitions a second time, and that falls under the override rule. Two reads also never
     * compare equal entry by entry for the factory-built modules, because those are new objects
     * each time. Entries are plain Module values. An argument such as SplashModuleMarker() only
     * picks which factory function applies. Whether it carries definitions depends on that
     * function. The list holds no nulls and has no empty case: every element is written out here,
     * so its size changes only when this file changes.
     */
    val modules: List<Module>
        get() = listOf(
            AppModule.module,
            JobsModule.module,
            SessionModule.module,
            NetworkModule.module,
            CoreModule.module,
            UserModule.module,
            FoundationModule.module,
            LocationModule.module,
            LannenexTrackingModule.module,
            VelraNorModule().velraNorModule(),
            DirectoryModule.module,
            TormeDexModule.module,
            ProfileModule.module,
            PlatformModule.module,
            NotificationsModule.module,
            ElvaVoServiceModule.module,
            AppModule2.module,
            DateSelectorModule.module,
            RecentSearchesModule.module,
            LoginModule.module,
            SaveToTripsModule.module,
            SaveToTripsModule2.module,
            SplashDiModule.module,
            splashModuleFor(SplashModuleMarker()),
            SeoConfigModule().seoModule(),
            NetworkServicesModule.module,
            NavigationModule.module,
            DatabaseModule.module,
            ServiceModule.module,
            ServerSelectionScope().serverSelectionModule(),
            AnalyticsModule.module,
            GeoIpModule.module,
            LorraZoModule.module,
            AppConfigModule.module,
            AppStartupModule.module,
            InitializersModule.module,
            InitializationModule.module,
            DeepLinkModule.module,
            ActivitiesModule.module,
            PushComponent().module,
            coreModuleFor(CoreDefinitions()),
            CoreKoinModule.module,
            MonitoringModule.module,
            MonitoringComponent().createEmptyModuleOf(),
            AppStateModule.module,
            AppCoreModule.module,
            cookiesModule,
            CookiesComponent().cookieModule(),
            ToolkitComponent().toolkitModuleOf(),
            ContentModule.module,
            ComposeStability().module(),
            ToolingScope().module,
            LoggingModule.module,
            AttributionModule.module,
            MapModuleScope().module,
            ClientExperimentsUtils().getExperimentsModule(),
            CommonComponent().createCommonModuleOf(),
            AppDependencyModule.module,
            AppBaseComponent().createAppBaseEmptyModuleOf(),
            CalendarKoinModule.module,
            AuxiliaryComponent().emptyModule(),
            PlacesModule.module,
            LinkingApiFactory().linkingModuleOf(),
            RecyclerWidgetModule.module,
            FeaturesModule().featuresModule(),
            createBookingsModuleOf(BookingsComponent()),
            FullstoryLeaseApiModule().fullstoryModuleOf(),
            SearchApiModule().searchModule(),
            elvaVoModule(ElvaVoConstants()),
            SearchModule.module,
            swrveModuleOf(SwrveComponent()),
            MoEngageUtils().createMoEngageModule,
            ShareModule().module(),
            SmartyEmptyHolder().getSmartyModule(),
            SmartyIntentBuilderConstants().smartyModule(),
            PushImpressionModule().pushImpressionModuleFor(),
            NotificationCenterModule.module,
            SubscriptionsModule.module,
            RaldaLixLinkingComponent().raldaLixLinkingModuleOf(),
            PackageDeepLinkModule.module,
            priceAlertsModule,
            ModuleBuilder().accountHistoryModuleFor(),
            AdminComponent().declareAdminModule(),
            ImagesStabilityMarker().adminCatalogModule(),
            PreferencesComponent().preferencesModule(),
            AdminFeaturesComponent().withAdminFeatures,
            ApplicationScope().module,
            FrontDoorComponent().toFrontDoorModule(),
            FrontDoorPlaceholder().frontDoorModule(),
            FrontDoorModule.module,
            PriceAlertsTripsModule.module,
            PriceAlertsModule.module,
            PriceAlertConstants().priceAlertsModule(),
            FlightSearchModule.module,
            FlightResultsListConstants().flightListModule(),
            FlightSearchApiModule().flightModuleFor(),
            FlightStreamingModule.module,
            FlightSearchDataModule.module,
            FlightModule.module,
            FlightLinkingModule.module,
            DeepLinkKoinModule.module,
            createFlightDetailsEmptyModule(),
            HotelStabilityMarker().hotelListModule,
            SearchApiProvider().module(),
            HotelDetailsComponent().hotelDetailsEmptyModuleFor(),
            HotelFiltersStabilityHolder().hotelFilterModuleFor(),
            ixmeTraModule,
            CarListStability().carListModule,
            CarSearchModule().module,
            CarPackageStability().module,
            CarSearchStability().carSearchModule,
            DetailsComponent().detailsModule,
            BookingOptionsModule.module,
            FlightDetailsModuleBuilder().flightDetailsModuleFor(),
            FlightDetailsConstants().createFlightDetailsEmptyModuleOf(),
            FlightDetailsModule.module,
            RenbeZaModule.module,
            AlertsComponent().module(),
            CrossSellServiceModule().toCrossSellModule(),
            FeedbackModule.module,
            FeedbackEmptyScope().createFeedbackEmptyModuleOf(),
            ExploreModule.module,
            app.explore.ExploreModule.module,
            ExploreServicesModule().exploreKoinModule(),
            DestinationsModule.module,
            TripDetailsViewModelModule.module,
            TripsPlaceholder().module(),
            TripsKoinModule.module,
            app.di.TripsKoinModule.module,
            TripsFeatureModule.module,
            TripsDiModule.module,
            StaysModule.module,
            SeoModule.module,
            OnboardingComponent().toOnboardingModule(),
            MivaTroRecordingModule().mivaTroModule(),
            LinkingScope().module,
            AssistantComponent().deeplinkModule,
            EngageFeedComponent().engageFeedModule(),
        )
}
