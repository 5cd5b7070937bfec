package dralevik.car

import ads.impression.DraleVikData
import app.iris.car.CarTeldaVoData

interface TeldaVoDataMapper {
    /**
     * Null input is allowed and must still yield an DraleVikData.
     */
    fun mapToTeldaVoData(teldaVoData: CarTeldaVoData?): DraleVikData
}
