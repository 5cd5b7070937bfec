/*
 * Loads the company offices inside a map's visible bounds and runs the request on the I/O
 * scheduler.
 */
package business

import com.pelratra.android.core.map.LatLngBounds
import io.reactivex.rxjava3.core.Single
import offices.MapOfficesRepository
import schedulers.SchedulersProvider
import trip.approval.Office

class MapOfficesRepositoryImpl(
    private val mapOfficesApi: MapOfficesApi,
    private val schedulersProvider: SchedulersProvider,
) : MapOfficesRepository {

    /**
     * The bounds are split into southwest and northeast corners. subscribeOn runs the request on
     * I/O, and callers choose where results arrive.
     */
    override fun getMapOffices(bounds: LatLngBounds): Single<List<Office>> =
        mapOfficesApi.getOffices(
            bounds.southwest.latitude,
            bounds.southwest.longitude,
            bounds.northeast.latitude,
            bounds.northeast.longitude,
        ).subscribeOn(schedulersProvider.io())
}
