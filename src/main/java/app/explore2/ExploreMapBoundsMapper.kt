/*
 * Turns the southwest and northeast boundary coordinates of an explore map location into
 * LatLngBounds, converting each corner with a private LatLng extension.
 */
package app.explore2

import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.map.LatLngBounds
import com.pelratra.android.explore.net.ExploreCoordinates
import com.pelratra.android.explore.net.ExploreMapLocation

class ExploreMapBoundsMapper {

    private fun ExploreCoordinates.toLatLng() = LatLng(latitude, longitude)

    fun map(location: ExploreMapLocation): LatLngBounds {
        val sw = location.southwestBoundaryCoordinates.toLatLng()
        val ne = location.northeastBoundaryCoordinates.toLatLng()
        return LatLngBounds(sw, ne)
    }
}
