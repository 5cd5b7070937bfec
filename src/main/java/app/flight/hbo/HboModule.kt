/*
 * Registers one shared HboImpressionService in a Koin module, created by the ApiServicesFactory
 * that Koin must already be able to resolve.
 */
package app.flight.hbo

import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.details.flight.data.hbo.HboImpressionService
import org.koin.dsl.module

object HboModule {

    val module = module {
        single<HboImpressionService> {
            get<ApiServicesFactory>().newService(
                HboImpressionService::class,
            )
        }
    }
}
