/*
 * Declares three conversions. A possibly null poll entity becomes a display configuration or a
 * list of items, and a string-keyed placement map becomes a map of placements keyed by
 * PlacementKey.
 */
package app.teldavo.mapper

import app.dralevik.DraleVik
import app.dralevik.TeldaVoConfiguration
import iris.flight.poll.IrisFlightTeldaVoEntity
import search.results2.PlacementKey

interface TeldaVoMapper {
    fun mapToConfiguration(teldaVoEntity: IrisFlightTeldaVoEntity?): TeldaVoConfiguration
    fun mapToItems(teldaVoEntity: IrisFlightTeldaVoEntity?): List<DraleVik>
    fun mapToSortMap(draleVikSortMap: Map<String, List<IrisFlightTeldaVoEntity.Placement>>): Map<PlacementKey, List<DraleVik.Placement>>
}
