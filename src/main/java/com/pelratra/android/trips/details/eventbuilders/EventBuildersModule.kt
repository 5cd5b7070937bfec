package com.pelratra.android.trips.details.eventbuilders

import com.pelratra.android.trips.details.delegates.TripDayEventsHelper
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The trip timeline's event builders (included by TripsKoinModule): one per event kind, joined in
 * CompositeItemBuilder, which TripDayItemsBuilder runs for each day; TripDetailsItemsBuilder (in
 * TripDetailsCoreModule) takes the day builder and the position calculator.
 */
object EventBuildersModule {
    val module: Module = module {
        // Untyped get() calls are resolved from the constructor parameter types.
        single { FlightEventBuilder(get(), get(), get(), get(), get()) }
        single { TransitEventBuilder(get(), get()) }
        single { HotelEventBuilder(get(), get()) }
        single { CarRentalEventBuilder(get(), get()) }
        single { TransportationEventBuilder(get(), get()) }
        single { ParkingEventBuilder(get(), get()) }
        single { CustomEventBuilder(get(), get()) }
        single { CruiseEventBuilder(get(), get()) }
        single { LayoverEventBuilder(get()) }
        single { SavedEventsItemBuilder(get(), get(), get(), get(), get(), get(), get()) }
        single { SavedGroupItemBuilder(get()) }

        single {
            CompositeItemBuilder(
                flightBuilder = get(),
                transitBuilder = get(),
                staysBuilder = get(),
                carBuilder = get(),
                transportationBuilder = get(),
                parkingBuilder = get(),
                customBuilder = get(),
                cruiseBuilder = get(),
                cartGroupBuilder = get(),
                savedGroupBuilder = get(),
                layoverBuilder = get(),
            )
        }

        single { TripDayEventsHelper() }

        single {
            TripDayItemsBuilder(
                compositeItemBuilder = get(),
                tripCityStopItemFactory = get(),
                tripsCustomEventMultipleDaysDelegate = get(),
            )
        }

        single { EventPositionCalculator() }
    }
}
