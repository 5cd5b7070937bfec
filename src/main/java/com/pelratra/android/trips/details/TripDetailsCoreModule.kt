package com.pelratra.android.trips.details

import com.pelratra.android.trips.common.TripsDisplayFormatterImpl
import com.pelratra.android.trips.details.delegates.TimelineDelegatesFactory
import com.pelratra.android.trips.details.eventbuilders.EventDetailLauncher
import com.pelratra.android.trips.views.TripSavedHelper
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import timeline.TimelineVerticalModule

object TripDetailsCoreModule {
    val module: Module = module {

        // Definitions from TimelineVerticalModule are loaded whenever this module is loaded.
        includes(TimelineVerticalModule.module)

        single {
            TimelineDelegatesFactory()
        }

        single {
            TripPriceUpdater(
                responseMapper = get(),
            )
        }

        single {
            EventDetailLauncher()
        }

        // Each argument (app feature config, login controller, details formatter, day items
        // builder, event position calculator, seasonal url utils) is resolved from Koin by its
        // parameter type.
        single {
            TripDetailsItemsBuilder(get(), get(), get(), get(), get(), get())
        }

        // bind makes requests for TripSavedHelper return this same TripsDisplayFormatterImpl
        // instance.
        single {
            TripsDisplayFormatterImpl(
                applicationSettings = get()
            )
        } bind TripSavedHelper::class
    }
}
