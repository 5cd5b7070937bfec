/*
 * Contract that turns a car price heat map request into a Single emitting the response.
 */
package buzz

import com.pelratra.android.dateselector.calendar.net.CarPriceHeatMapRequest
import com.pelratra.android.dateselector.calendar.net.CarPriceHeatMapResponse
import io.reactivex.rxjava3.core.Single

internal interface CarPriceHeatMapRepository {

    fun fetchPriceHeatMapData(request: CarPriceHeatMapRequest): Single<CarPriceHeatMapResponse>
}
