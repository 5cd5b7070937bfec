/*
 * Builds price heat map parameters from the pickup and drop-off search locations, the selected car
 * types, the repository's selected currency and the device's default locale. Each location id is
 * the airport code when present and the city id otherwise. A missing or blank pickup id makes the
 * whole result null, while a missing drop-off id is passed on as null.
 */
package com.pelratra.android.dateselector.cars

import com.pelratra.android.core.server.model.business.CarsConfigClassType
import com.pelratra.android.core.util.Logger
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import server.ServerConfigProvider
import java.util.Locale

class CarPriceHeatMapParametersFactory(
    private val currencyRepository: CurrencyRepository,
    private val serverMonitor: ServerConfigProvider,
) {

    /**
     * Returns a filter only for a partial selection. For example, 2 of 5 configured types gives
     * their filterKeys joined as "a,b". A null or empty selection, or one the same size as the
     * full list, gives null, meaning no class filter. Only the sizes are compared, not the
     * members.
     */
    private fun formatCarClassParameter(
        allCarTypes: List<CarsConfigClassType>,
        selectedCarTypes: List<CarsConfigClassType>?,
    ): String? {
        return if (!selectedCarTypes.isNullOrEmpty() && selectedCarTypes.size != allCarTypes.size) {
            selectedCarTypes.joinToString(",") { carClassType -> carClassType.filterKey }
        } else {
            null
        }
    }

    /**
     * The airport code wins over the city id whenever it is non-null.
     */
    private fun getLocationId(locationParams: CarSearchLocationParams): String? {
        return locationParams.airportCode ?: locationParams.cityId
    }

    fun createHeatMapParams(
        pickUp: CarSearchLocationParams?,
        dropOff: CarSearchLocationParams?,
        selectedCarTypes: List<CarsConfigClassType>?,
    ): CarPriceHeatMapParameters? {
        // A blank pickup id is logged and treated like a missing one, so no parameters are built.
        val pickUpCode: String? = pickUp?.let { getLocationId(it) }?.let {
            if (it.isBlank()) {
                Logger.error(message = "pickup location for car search must not be blank")
                null
            } else it
        }
        // Unlike the pickup id, the drop-off id is not checked for blank.
        val dropOffCode: String? = dropOff?.let { getLocationId(it) }

        // Without a usable pickup id, null is returned rather than parameters with no location.
        return if (pickUpCode != null) {
            CarPriceHeatMapParameters(
                pickUpCode,
                dropOffCode,
                formatCarClassParameter(serverMonitor.serverConfig().cars.classTypes, selectedCarTypes),
                currencyRepository.selectedCurrencyCode,
                Locale.getDefault().toString()
            )
        } else {
            null
        }
    }

}
