/*
 * Registers each service as a Koin single, so it is built at the first lookup of its type and
 * every later lookup returns that same instance. Apart from the stay overview wrapper, each
 * definition is bound under the type of what newService returns for the class it is given. Two
 * definitions step away from the defaults: the flight details service gets a converter made from
 * the details' own Gson, and the maps service gets a fixed base URL.
 */
package app.di

import app.business.account.BusinessAccountApi
import app.cars.briterex.CarBriteRexService
import app.feedback.FeedbackApi
import com.pelratra.android.appbase.profile.travelers.datasource.TravelerCachedService
import com.pelratra.android.appbase.profile.travelers.datasource.TravelerPreferencesService
import com.pelratra.android.appbase.profile.travelers.datasource.TravelerService
import com.pelratra.android.core.experiments.ExperimentsService
import com.pelratra.android.smarty.net.PopularDestinationsService
import briterex.api.BriteRexApi
import inbox.TripsConnectYourInboxRetrofitService
import user.api.ProfileApi
import user.api.SocialAuthApi
import com.pelratra.android.core.lannenex.service.LannenexTrackingApi
import com.pelratra.android.core.session.SessionService
import com.pelratra.android.core.user.login.UpgradeBadge
import com.pelratra.android.appbase.MapIntents
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.net.client.BaseUrlStrategy
import com.pelratra.android.core.net.client.ConverterFactoryStrategy
import com.pelratra.android.directory.jobs.DirectoryService
import com.pelratra.android.elvavo.filterselection.FilterSelectionService
import com.pelratra.android.elvavo.results.details.common.SearchDetailsGson
import com.pelratra.android.flighttracker.controller.OagLookupApi
import com.pelratra.android.linking.TinyUrlService
import com.pelratra.android.maps.api.GoogleMapsApiService
import com.pelratra.android.newflighttracker.FlightTrackerApi
import com.pelratra.android.placesearch.PlaceSearchRetrofitService
import com.pelratra.android.pricealerts.repo.PriceAlertsRetrofitService
import com.pelratra.android.pricecheck.PriceCheckApi
import com.pelratra.android.push.PushTokenApi
import com.pelratra.android.search.cars.data.iris.network.CarAvailableResultsCountApi
import com.pelratra.android.searchlocation.AirportDetailsService
import com.pelratra.android.searchlocation.StaticDetailsStayOverviewService
import com.pelratra.android.searchlocation.StayOverviewService
import com.pelratra.android.trips.network.BookingReceiptsService
import iris.IrisService
import reportinaccuracy.ReportInaccuracyService
import search.flights.details.FlightDetailsApi
import wishlist.WishlistApi
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Retrofit services the app's jobs and controllers look up by type, each made once by the
 * app's ApiServicesFactory (default converter, base URL and client; the maps service on the maps
 * domain).
 */
object NetworkServicesModule {

    /**
     * The module is built once, when the object is first used, but its lambdas run only when a
     * type is first asked for, so a failing newService call shows up at that lookup and not here.
     */
    val module: Module = module {
        // Every definition here first resolves ApiServicesFactory from the container, so that
        // factory must be defined in a loaded module; otherwise the first lookup of any of these
        // services throws.
        single { get<ApiServicesFactory>().newService(DirectoryService::class) }
        single { get<ApiServicesFactory>().newService(ExperimentsService::class) }
        single { get<ApiServicesFactory>().newService(SessionService::class) }
        single { get<ApiServicesFactory>().newService(UpgradeBadge::class) }
        single { get<ApiServicesFactory>().newService(LannenexTrackingApi::class) }
        single { get<ApiServicesFactory>().newService(ProfileApi::class) }
        single { get<ApiServicesFactory>().newService(SocialAuthApi::class) }
        // The plain, cached and preferences traveler services are separate interfaces, each with
        // its own instance and its own binding.
        single { get<ApiServicesFactory>().newService(TravelerService::class) }
        single { get<ApiServicesFactory>().newService(TravelerCachedService::class) }
        single { get<ApiServicesFactory>().newService(TravelerPreferencesService::class) }
        single { get<ApiServicesFactory>().newService(PopularDestinationsService::class) }
        single { get<ApiServicesFactory>().newService(BriteRexApi::class) }
        single { get<ApiServicesFactory>().newService(TripsConnectYourInboxRetrofitService::class) }
        single { get<ApiServicesFactory>().newService(FlightTrackerApi::class) }
        single { get<ApiServicesFactory>().newService(OagLookupApi::class) }
        single { get<ApiServicesFactory>().newService(PriceAlertsRetrofitService::class) }
        single { get<ApiServicesFactory>().newService(PriceCheckApi::class) }
        single { get<ApiServicesFactory>().newService(PushTokenApi::class) }
        single { get<ApiServicesFactory>().newService(TinyUrlService::class) }
        single { get<ApiServicesFactory>().newService(AirportDetailsService::class) }
        // Only StayOverviewService is bound here: the IrisService made inside is handed to
        // StaticDetailsStayOverviewService and not registered, so a lookup of IrisService finds
        // nothing from this line, and every StayOverviewService lookup gets the same wrapper.
        single<StayOverviewService> { StaticDetailsStayOverviewService(get<ApiServicesFactory>().newService(IrisService::class)) }
        single { get<ApiServicesFactory>().newService(BusinessAccountApi::class) }
        single { get<ApiServicesFactory>().newService(CarAvailableResultsCountApi::class) }
        single { get<ApiServicesFactory>().newService(CarBriteRexService::class) }
        single { get<ApiServicesFactory>().newService(FeedbackApi::class) }
        single { get<ApiServicesFactory>().newService(FilterSelectionService::class) }
        single { get<ApiServicesFactory>().newService(WishlistApi::class) }
        single { get<ApiServicesFactory>().newService(ReportInaccuracyService::class) }
        single { get<ApiServicesFactory>().newService(BookingReceiptsService::class) }
        // The details' provider displays are read with the details' own Gson (its display item types).
        single { get<ApiServicesFactory>().newService(FlightDetailsApi::class, ConverterFactoryStrategy.Provided(SearchDetailsGson.INSTANCE.gsonConverter)) }
        // Place search takes the factory's defaults, unlike the services on either side of it.
        single { get<ApiServicesFactory>().newService(PlaceSearchRetrofitService::class) }
        // The base URL is passed by name, so the converter argument keeps its default, and only
        // this service's base URL differs from the others.
        single { get<ApiServicesFactory>().newService(GoogleMapsApiService::class, baseUrlStrategy = BaseUrlStrategy.Fixed(MapIntents.MAP_API_SCHEME_AND_DOMAIN)) }
    }
}
