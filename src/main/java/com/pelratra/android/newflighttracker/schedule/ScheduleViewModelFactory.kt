/*
 * Creates view models through the given factory and, when the result is a ScheduleViewModel, wires
 * its dependencies before returning it. Services come from Koin, the loader is built here around
 * the flight tracker API, and the status cache is the shared singleton. Other model classes come
 * back from the provider untouched.
 */
package com.pelratra.android.newflighttracker.schedule

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.viewmodel.SavedStateViewModelFactory
import com.pelratra.android.newflighttracker.FlightTrackerApi
import com.pelratra.android.smarty.NearbyAirportsService
import user.UserResourcesProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import schedulers.SchedulersProvider

internal class ScheduleViewModelFactory(bundle: Bundle?, private val provider: ViewModelProvider.Factory) :
    SavedStateViewModelFactory(bundle, provider), KoinComponent {

    /**
     * Each create call builds a new FlightScheduleLoader, so view models do not share one; a
     * missing Koin definition makes get throw here.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = provider.create(modelClass).apply {
        if (this is ScheduleViewModel) {
            val service = get<FlightTrackerApi>()
            val loader = FlightScheduleLoader(service)
            val statusCache = StatusDescriptionCache.INSTANCE
            val schedulersProvider = get<SchedulersProvider>()
            val locationProvider = get<LocationProvider>()
            val nearbyAirportsService = get<NearbyAirportsService>()
            val userResourcesProvider = get<UserResourcesProvider>()
            val i18NUtils = get<I18NUtils>()
            initialize(loader, statusCache, schedulersProvider, locationProvider, nearbyAirportsService, userResourcesProvider, i18NUtils)
        }
    }
}
