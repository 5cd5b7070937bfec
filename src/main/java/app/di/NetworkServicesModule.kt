package app.di

import com.pelratra.android.core.experiments.ExperimentsService
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.directory.jobs.DirectoryService
import com.pelratra.android.flighttracker.controller.OagLookupApi
import com.pelratra.android.linking.TinyUrlService
import com.pelratra.android.newflighttracker.FlightTrackerApi
import com.pelratra.android.pricealerts.repo.PriceAlertsRetrofitService
import com.pelratra.android.push.PushTokenApi
import com.pelratra.android.subscriptions.repository.SubscriptionsService
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Retrofit services the app's jobs and controllers look up by type, each made once by the
 * app's ApiServicesFactory (default converter, base URL and client).
 */
object NetworkServicesModule {

    val module: Module = module {
        single { get<ApiServicesFactory>().newService(DirectoryService::class) }
        single { get<ApiServicesFactory>().newService(ExperimentsService::class) }
        single { get<ApiServicesFactory>().newService(FlightTrackerApi::class) }
        single { get<ApiServicesFactory>().newService(OagLookupApi::class) }
        single { get<ApiServicesFactory>().newService(PriceAlertsRetrofitService::class) }
        single { get<ApiServicesFactory>().newService(PushTokenApi::class) }
        single { get<ApiServicesFactory>().newService(SubscriptionsService::class) }
        single { get<ApiServicesFactory>().newService(TinyUrlService::class) }
    }
}
