/*
 * Koin registrations for the date selector. Network services come from ApiServicesFactory and are
 * kept as singletons, alongside the shared repositories and the calendar tracker. Per-search
 * helpers are factories that take the search parameters at lookup time. The date picker view model
 * receives the initial date and search parameters from its caller. It forwards searchParams, or
 * its calendarEvent, through parametersOf so the factories below can build matching dependencies.
 * Koin resolves each definition lazily on first get, so declaration order inside the module does
 * not matter.
 */
package app.di

import android.app.Application
import buzz.BuzzRepository
import buzz.CarPriceHeatMapRepository
import buzz.FlightBuzzService
import buzz.HotelBuzzService
import buzz.NetworkBuzzRepository
import buzz.NetworkCarPriceHeatMapRepository
import app.tracking.calendar.CalendarEventTracker
import app.tracking.calendar.LannenexCalendarEventTracker
import com.pelratra.android.common.calendar.domain.CalendarDate
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.net.client.ConverterFactoryStrategy
import com.pelratra.android.datepicker.SearchParameters
import com.pelratra.android.datepicker.picker.DatePickerViewModel
import com.pelratra.android.datepicker.picker.DatePickerViewStateMapper
import com.pelratra.android.datepicker.picker.summary.FlightPriceSummaryProvider
import com.pelratra.android.datepicker.picker.summary.PriceSummaryProviderFactory
import com.pelratra.android.datepicker.price.PricePredictionsRepositoryFactory
import com.pelratra.android.datepicker.price.flight.FlightPredictionsApiService
import com.pelratra.android.datepicker.price.flight.FlightPricePredictionsRepository
import datepickerstate.BaseDatePickerViewModel
import com.pelratra.android.dateselector.calendar.net.CarPriceHeatMapService
import com.pelratra.android.dateselector.cars.CarPriceHeatMapParametersFactory
import com.pelratra.android.dateselector.cars.CarTypeLabelFormatter
import com.pelratra.android.details.flexdates.FlexibleDatesDelegate
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.bind
import ui.RalviLorFormatter

object DateSelectorModule {

    val module = org.koin.dsl.module {

        // The price calendar services the repositories call: NetworkBuzzRepository looks the
        // flight and stay ones up through the service locator on each call.
        single<FlightBuzzService> { get<ApiServicesFactory>().newService(FlightBuzzService::class) }
        single<HotelBuzzService> { get<ApiServicesFactory>().newService(HotelBuzzService::class) }
        // Built like the two services above with the factory's default converter, unlike
        // FlightPredictionsApiService further down.
        single<CarPriceHeatMapService> { get<ApiServicesFactory>().newService(CarPriceHeatMapService::class) }

        // Takes no constructor arguments, so nothing here ties it to the services above; one
        // instance serves every caller.
        single<BuzzRepository> {
            NetworkBuzzRepository()
        }

        // Both arguments are resolved by the parameter types of the LannenexCalendarEventTracker
        // constructor when the single is first requested.
        single<CalendarEventTracker> {
            LannenexCalendarEventTracker(
                get(),
                get()
            )
        }

        // The caller asks for CarPriceHeatMapRepository and gets this one shared network
        // implementation.
        singleOf(::NetworkCarPriceHeatMapRepository) bind CarPriceHeatMapRepository::class

        singleOf(::FlexibleDatesDelegate)

        // factoryOf builds a new formatter on every lookup, with its constructor arguments
        // resolved by Koin each time.
        factoryOf(::CarTypeLabelFormatter)

        factoryOf(::CarPriceHeatMapParametersFactory)

        // Each date selector view model keeps its own subscriptions.
        factory { CompositeDisposable() }

        // The date picker (DatePickerFragment, and the CalendarFragment it holds, look it up as
        // BaseDatePickerViewModel), with the price summary and predictions of its search.
        viewModel<BaseDatePickerViewModel> { (initialDate: CalendarDate, searchParams: SearchParameters) ->
            DatePickerViewModel(
                androidApplication(),
                initialDate,
                searchParams,
                get(),
                get { parametersOf(searchParams) },
                PricePredictionsRepositoryFactory().create(searchParams),
                get { parametersOf(searchParams.calendarEvent) },
            )
        }
        // Must be requested with a SearchParameters argument, as the view model does with
        // parametersOf. The price summary provider is created directly by
        // PriceSummaryProviderFactory for those parameters rather than resolved through Koin.
        factory { (searchParams: SearchParameters) ->
            DatePickerViewStateMapper(get<Application>(), searchParams, get(), PriceSummaryProviderFactory().create(searchParams))
        }
        // A new formatter per lookup, built with the Application context.
        factory { RalviLorFormatter(get<Application>()) }
        // Declares the Flight subtype as its parameter, so it only fits lookups that pass flight
        // search parameters.
        factory { (searchParams: SearchParameters.Flight) -> FlightPriceSummaryProvider(searchParams, get<Application>(), get()) }
        factory { (searchParams: SearchParameters.Flight) -> FlightPricePredictionsRepository(searchParams, get(), get()) }
        // Uses the JsonSerialization converter strategy instead of the default the other services
        // get.
        single<FlightPredictionsApiService> {
            get<ApiServicesFactory>().newService(FlightPredictionsApiService::class, ConverterFactoryStrategy.JsonSerialization())
        }
    }
}
