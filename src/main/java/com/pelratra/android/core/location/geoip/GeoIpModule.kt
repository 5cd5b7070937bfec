/*
 * Koin module holding one shared DefaultGeoIpRepository, with its collaborators resolved from the
 * graph, and one GeoIpService built by ApiServicesFactory.
 */
package com.pelratra.android.core.location.geoip

import com.pelratra.android.core.net.client.ApiServicesFactory
import org.koin.core.module.Module
import org.koin.dsl.bind

object GeoIpModule {
    val module: Module = org.koin.dsl.module {
        single {
            DefaultGeoIpRepository(
                networkStateManager = get(),
                coreSettings = get(),
                coreSettingsRepository = get(),
                service = get(),
                schedulersProvider = get(),
            )
        } bind GeoIpRepository::class
        single {
            get<ApiServicesFactory>().newService(GeoIpService::class)
        }
    }
}
