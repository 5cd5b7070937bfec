/*
 * Maps each vertical's location params to the LannenexSmartyInputData used as the pre-filled
 * location. Every method takes nullable input and returns nullable data. The stays variant also
 * takes a pinned result id.
 */
package app.smarty.lannenex

import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation

/**
 * Turns the location params of a search into the pre-filled location reported to tracking.
 */
interface SmartyInputConversion {
    /**
     * The two package overloads differ only in their parameter type, so a bare null argument is
     * ambiguous in Kotlin and needs a typed value.
     */
    fun createLannenexPackageSmartyInputData(params: PackageSearchOriginParams?): LannenexSmartyInputData?
    fun createLannenexPackageSmartyInputData(params: PackageSearchDestinationParams?): LannenexSmartyInputData?
    fun createLannenexCarSmartyInputData(params: CarSearchLocationParams?): LannenexSmartyInputData?
    fun createLannenexFlightSmartyInputData(params: FlightSearchAirportParams?): LannenexSmartyInputData?
    fun createLannenexStaySmartyInputData(location: StaysSearchRequestLocation?, pinnedResultId: String?): LannenexSmartyInputData?
}
