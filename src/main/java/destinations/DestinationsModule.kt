package destinations

import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.elvavo.results.list.flight.dayofweeksearch.DayOfWeekService
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The destination screens' price insights service (cheapest dates and price graph of a destination,
 * day-of-week search).
 */
object DestinationsModule {
    val module: Module = module {
        single { get<ApiServicesFactory>().newService(DayOfWeekService::class) }
    }
}
