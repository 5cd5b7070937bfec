package offices

import com.pelratra.android.core.map.LatLngBounds
import io.reactivex.rxjava3.core.Single
import trip.approval.Office

/** Loads the company offices that lie within the map's visible bounds. */
interface MapOfficesRepository {
    fun getMapOffices(bounds: LatLngBounds): Single<List<Office>>
}
