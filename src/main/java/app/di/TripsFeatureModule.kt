/*
 * Registers each trips service as a Koin single under its declared interface, built at its first
 * lookup and shared after that. The trips, trip details and trip share services read responses
 * with one shared GsonHolder.TRIPS_GSON. The save-for-later service gets a Gson put together in
 * its own definition, and the rest use the factory's default converter. The cached travel stat
 * service is the only definition not made by ApiServicesFactory.
 */
package app.di

import api.BoardingPassService
import api.ConnectYourInboxService
import business.MapOfficesApi
import business.TripApprovalApi
import checkin.CheckInApiService
import com.google.gson.GsonBuilder
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.net.client.ConverterFactoryStrategy
import com.pelratra.android.elvavo.model.StreamingPollResponse
import com.pelratra.android.trips.network.StreamingPollResponseDeserializer
import com.pelratra.android.trips.network.TripsSaveForLaterService
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.TransitSegment
import com.pelratra.android.trips.network.deserializers.EventDetailsDeserializer
import com.pelratra.android.trips.network.deserializers.TransitTravelSegmentDeserializer
import com.pelratra.android.trips.savetotrips.repository.CartApiService
import org.koin.core.module.Module
import org.koin.dsl.module
import savedresults.TripsSavedResultsRetrofitService
import travelstatservices.UserTravelStatService
import travelstatservices.UserTravelerStatCachedService
import services.TripsPreferenceService
import travelers.TravelersRetrofitService
import trips.api.TripsService
import tripsapi.TripsDetailsRetrofitService
import tripshare.TripShareRetrofitService
import app.trips.display.GsonHolder
import com.pelratra.android.trips.TripsNotesRetrofitService

/**
 * The trips part's travel service calls. The save-for-later service reads the price update's
 * poll responses, whose concrete type (car, flight or stay) only their JSON tells: its Gson picks
 * it with [StreamingPollResponseDeserializer], and the trips its answers carry, whose events it
 * reads as their kinds' classes.
 */
object TripsFeatureModule {

    /**
     * Built once, when the object is first used; no service is made until its type is asked for.
     */
    val module: Module = module {
        single<TripsService> { get<ApiServicesFactory>().newService(TripsService::class, ConverterFactoryStrategy.GsonConverter(GsonHolder.TRIPS_GSON)) }
        single<TripsSaveForLaterService> {
            // registerTypeAdapter matches only the exact declared type, so these deserializers run
            // where a field or response is declared as StreamingPollResponse, EventDetails or
            // TransitSegment, not where a subclass is declared.
            val gson = GsonBuilder()
                .registerTypeAdapter(StreamingPollResponse::class.java, StreamingPollResponseDeserializer())
                .registerTypeAdapter(EventDetails::class.java, EventDetailsDeserializer())
                .registerTypeAdapter(TransitSegment::class.java, TransitTravelSegmentDeserializer())
                .create()
            // The Gson exists only inside this definition, so no other service's responses go
            // through these three deserializers.
            get<ApiServicesFactory>().newService(TripsSaveForLaterService::class, ConverterFactoryStrategy.GsonConverter(gson))
        }
        // Services from here on that pass no converter strategy read responses with the factory's
        // default converter.
        single<TripsSavedResultsRetrofitService> { get<ApiServicesFactory>().newService(TripsSavedResultsRetrofitService::class) }
        single<CheckInApiService> { get<ApiServicesFactory>().newService(CheckInApiService::class) }
        single<TravelersRetrofitService> { get<ApiServicesFactory>().newService(TravelersRetrofitService::class) }
        single<CartApiService> { get<ApiServicesFactory>().newService(CartApiService::class) }
        single<BoardingPassService> { get<ApiServicesFactory>().newService(BoardingPassService::class) }
        single<TripApprovalApi> { get<ApiServicesFactory>().newService(TripApprovalApi::class) }
        single<MapOfficesApi> { get<ApiServicesFactory>().newService(MapOfficesApi::class) }
        single<UserTravelStatService> { get<ApiServicesFactory>().newService(UserTravelStatService::class) }
        // Built directly from the container's instance for its constructor parameter; if that type
        // has no definition, the first lookup of this service fails.
        single { UserTravelerStatCachedService(get()) }
        single<TripsPreferenceService> { get<ApiServicesFactory>().newService(TripsPreferenceService::class) }
        single<ConnectYourInboxService> { get<ApiServicesFactory>().newService(ConnectYourInboxService::class) }
        // The trips they answer with hold events, read as their kinds' classes.
        single<TripsDetailsRetrofitService> {
            // Shares the trips service's Gson instance, so trip details and trips are read by
            // identical rules.
            get<ApiServicesFactory>().newService(TripsDetailsRetrofitService::class, ConverterFactoryStrategy.GsonConverter(GsonHolder.TRIPS_GSON))
        }
        // The notes service passes no strategy and so uses the default converter, unlike the trips
        // services around it.
        single<TripsNotesRetrofitService> { get<ApiServicesFactory>().newService(TripsNotesRetrofitService::class) }
        single<TripShareRetrofitService> {
            get<ApiServicesFactory>().newService(TripShareRetrofitService::class, ConverterFactoryStrategy.GsonConverter(GsonHolder.TRIPS_GSON))
        }
    }
}
