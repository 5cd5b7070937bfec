package geometry

import com.pelratra.android.core.map.LatLng
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.sin

/**
 * The spherical Mercator projection of the earth onto a square of side [worldWidth]: longitude
 * -180 maps to x 0 and 180 to [worldWidth]; the equator maps to y [worldWidth] / 2, north upwards
 * to smaller y.
 */
class Projection(private val worldWidth: Double) {

    fun toPoint(latLng: LatLng): Point2 {
        val x = latLng.longitude / 360 + 0.5
        val siny = sin(Math.toRadians(latLng.latitude))
        val y = 0.5 * ln((1 + siny) / (1 - siny)) / -(2 * PI) + 0.5
        return Point2(x * worldWidth, y * worldWidth)
    }
}
