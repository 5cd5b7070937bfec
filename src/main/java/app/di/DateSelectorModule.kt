package app.di

import buzz.BuzzRepository
import buzz.CarPriceHeatMapRepository
import buzz.FlightBuzzService
import buzz.HotelBuzzService
import buzz.NetworkBuzzRepository
import buzz.NetworkCarPriceHeatMapRepository
import app.tracking.calendar.CalendarEventTracker
import app.tracking.calendar.LannenexCalendarEventTracker
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.dateselector.calendar.net.CarPriceHeatMapService
import com.pelratra.android.dateselector.cars.CarPriceHeatMapParametersFactory
import com.pelratra.android.dateselector.cars.CarTypeLabelFormatter
import com.pelratra.android.details.flexdates.FlexibleDatesDelegate
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind

object DateSelectorModule {

    val module = org.koin.dsl.module {

        // The price calendar services the repositories call: NetworkBuzzRepository looks the
        // flight and stay ones up through the service locator on each call.
        single<FlightBuzzService> { get<ApiServicesFactory>().newService(FlightBuzzService::class) }
        single<HotelBuzzService> { get<ApiServicesFactory>().newService(HotelBuzzService::class) }
        single<CarPriceHeatMapService> { get<ApiServicesFactory>().newService(CarPriceHeatMapService::class) }

        // Registered only under BuzzRepository; injecting NetworkBuzzRepository directly does not
        // resolve.
        single<BuzzRepository> {
            NetworkBuzzRepository()
        }

        single<CalendarEventTracker> {
            // Both arguments are resolved by parameter type, so each type must be declared in a
            // loaded module.
            LannenexCalendarEventTracker(
                get(),
                get()
            )
        }

        singleOf(::NetworkCarPriceHeatMapRepository) bind CarPriceHeatMapRepository::class

        singleOf(::FlexibleDatesDelegate)

        // factoryOf builds a new formatter on every injection, unlike the singles above.
        factoryOf(::CarTypeLabelFormatter)

        factoryOf(::CarPriceHeatMapParametersFactory)

        // Each date selector view model keeps its own subscriptions.
        factory { CompositeDisposable() }
    }
}
