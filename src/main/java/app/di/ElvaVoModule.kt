package app.di

import app.pci.WebViewUrlOpener
import com.pelratra.android.core.util.UrlOpener
import com.pelratra.android.elvavo.ElvaVoConstants
import com.pelratra.android.elvavo.results.list.car.CarSearchPerformanceTracker
import com.pelratra.android.elvavo.results.list.flight.FlightSearchPerformanceTracker
import com.pelratra.android.elvavo.results.list.hotel.CyviTixPerformanceTracker
import com.pelratra.android.elvavo.service.AccountTripsSettingsViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The streaming search pieces every kind of search shares: the search performance trackers of
 * cars, flights and stays (each over the search module's SearchPerformanceTracker, sending on the
 * app's CoroutineScope), the counter of running search progress bars that ElvaVoProgress keeps, and
 * the web page opener of the result list banners.
 */
fun elvaVoModule(@Suppress("UNUSED_PARAMETER") constants: ElvaVoConstants): Module = module {
    factory { CarSearchPerformanceTracker(get(), get(), get()) }
    factory { FlightSearchPerformanceTracker(get(), get(), get()) }
    factory { CyviTixPerformanceTracker(get(), get(), get()) }
    single { AccountTripsSettingsViewModel() }
    single<UrlOpener> { WebViewUrlOpener() }
}
