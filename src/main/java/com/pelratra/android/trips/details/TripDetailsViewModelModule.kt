/*
 * Registers Koin bindings for the trip details screen: singletons for the banner, formatter and
 * timeline item factories, plus two view models. Each bare get() resolves a constructor argument
 * by its parameter type, so every type needed must be bound in some loaded module.
 */
package com.pelratra.android.trips.details

import android.content.Context
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.trips.details.tripsbam.TripsBamBannerItemFactory
import com.pelratra.android.trips.details.tripsbam.TripsBamMessageFormatter
import com.pelratra.android.trips.details.tripsbam.TripsBamPreferences
import com.pelratra.android.trips.details.ui.contactairline.ContactAirlineViewModel
import com.pelratra.android.trips.details.viewmodels.TripDetailsViewModel
import app.datetime.DateRangeFormatter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import trips.timeline.LayoverItemFactory
import trips.timeline.PlaceEventItemFactory

object TripDetailsViewModelModule {
    val module: Module = module {
        // The banner preferences need an Android Context, which must be bound in another module.
        single<TripsBamPreferences> { TripsBamPreferences(get<Context>()) }
        single<TripsBamMessageFormatter> { TripsBamMessageFormatter(get<I18NUtils>(), get<DateRangeFormatter>()) }
        // Depends on the formatter and preferences registered just above. Koin resolves them only
        // when this is first requested, so their order here does not matter.
        single<TripsBamBannerItemFactory> { TripsBamBannerItemFactory(get<AppFeatureConfig>(), get<TripsBamMessageFormatter>(), get<TripsBamPreferences>()) }
        single<TripDetailsFormatter> { TripDetailsFormatter(get(), get(), get()) }
        single<LayoverItemFactory> { LayoverItemFactory(get(), get()) }
        single<PlaceEventItemFactory> { PlaceEventItemFactory(get()) }
        viewModel<TripDetailsViewModel> { TripDetailsViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
        ) }
        viewModel<ContactAirlineViewModel> { ContactAirlineViewModel(
            app = get(),
            i18NUtils = get(),
            dialerLauncher = get(),
            websiteLauncher = get()
        ) }
    }
}
