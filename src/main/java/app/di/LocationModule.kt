/*
 * Wires location support into Koin: one LocationLiveData singleton is shared by a
 * last-known-location source, a live provider source and the LocationRepository built from them,
 * which is exposed as LocationProvider, while LocationUtils supplies the on/off check.
 */
package app.di

import android.content.Context
import com.pelratra.android.core.location.LastLocationMaybe
import com.pelratra.android.core.location.LocationLiveData
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.core.location.LocationRepository
import com.pelratra.android.core.location.ProviderLocationSource
import com.pelratra.android.preferences.ReadablePreferences
import location.LocationUtils
import location.LocationUtilsImpl
import org.koin.core.module.Module
import org.koin.dsl.module
import schedulers.SchedulersProvider

object LocationModule {

    val module: Module = module {

        single { LocationLiveData() }

        single<LocationProvider> {
            // The get() calls run only when this singleton is first created, so the LocationUtils
            // definition below is registered by then.
            getLocationImpl(
                appContext = get(),
                locationLiveData = get(),
                coreSettings = get(),
                schedulersProvider = get(),
                locationUtils = get()
            )
        }

        single<LocationUtils> {
            LocationUtilsImpl(get())
        }
    }

    private fun getLocationImpl(
        appContext: Context,
        locationLiveData: LocationLiveData,
        coreSettings: ReadablePreferences,
        schedulersProvider: SchedulersProvider,
        locationUtils: LocationUtils
    ): LocationProvider {
        val maybeLocationSource = LastLocationMaybe(appContext, locationLiveData, coreSettings, schedulersProvider)
        val liveLocationSource = ProviderLocationSource(appContext, coreSettings)
        // The live source is attached to the shared LiveData before the repository is built, so
        // the repository receives a LiveData that already has its generator.
        locationLiveData.setLocationGenerator(liveLocationSource)

        // The lambda calls LocationUtils each time it runs, so the repository reads the current
        // setting rather than a value fixed at creation.
        return LocationRepository(
            locationLiveData,
            maybeLocationSource,
            liveLocationSource,
            schedulersProvider,
            { locationUtils.hasLocationTurnedOn() }
        )
    }
}
