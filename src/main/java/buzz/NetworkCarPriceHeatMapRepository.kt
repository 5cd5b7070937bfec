/*
 * Network-backed car heat map repository that unpacks a request into the service's separate
 * parameters and runs the call on the io scheduler.
 */
package buzz

import com.pelratra.android.dateselector.calendar.net.CarPriceHeatMapRequest
import com.pelratra.android.dateselector.calendar.net.CarPriceHeatMapResponse
import com.pelratra.android.dateselector.calendar.net.CarPriceHeatMapService
import io.reactivex.rxjava3.core.Single
import schedulers.SchedulersProvider

internal class NetworkCarPriceHeatMapRepository(
    private val carPriceHeatMapService: CarPriceHeatMapService,
    private val rx3SchedulersProvider: SchedulersProvider,
) : CarPriceHeatMapRepository {

    override fun fetchPriceHeatMapData(request: CarPriceHeatMapRequest): Single<CarPriceHeatMapResponse> {
        // Fields are passed by position, so their order must match the service method's
        // parameters; subscribeOn moves the subscription, and so the call, onto the provider's
        // io() scheduler.
        return carPriceHeatMapService.getCarPriceHeatMapData(
            request.pickupLocId,
            request.dropoffLocId,
            request.carClass,
            request.currency,
            request.locale
        ).subscribeOn(rx3SchedulersProvider.io())
    }
}
