package geometry

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * The smallest rectangle, turned to any angle, that holds a set of points on the floor plane.
 */
object AmenitiesSectionData {

    /** One corner of a rectangle on the floor plane. */
    data class Corner(val x: Float, val y: Float)

    /** A rectangle with its corners in order round it, turned by [angle] degrees. */
    data class OrientedRect(
        val cornerA: Corner,
        val cornerB: Corner,
        val cornerC: Corner,
        val cornerD: Corner,
        val angle: Float,
    )

    /**
     * The rectangle of least area round [points] (x, y pairs), taken along each edge of their
     * convex hull; null with fewer than three points.
     */
    fun orientedRectOf(points: FloatArray): OrientedRect? {
        val hull = PointGeometry.convexHull((0 until points.size / 2).map { Corner(points[2 * it], points[2 * it + 1]) })
        if (hull.size < 3) return null
        var best: OrientedRect? = null
        var bestArea = Double.MAX_VALUE
        for (i in hull.indices) {
            val p = hull[i]
            val q = hull[(i + 1) % hull.size]
            val theta = atan2((q.y - p.y).toDouble(), (q.x - p.x).toDouble())
            val c = cos(-theta)
            val s = sin(-theta)
            // Turn the hull so this edge lies along x, and take the plain bounds there.
            var minX = Double.MAX_VALUE; var minY = Double.MAX_VALUE
            var maxX = -Double.MAX_VALUE; var maxY = -Double.MAX_VALUE
            for (h in hull) {
                val x = h.x * c - h.y * s
                val y = h.x * s + h.y * c
                minX = minOf(minX, x); maxX = maxOf(maxX, x)
                minY = minOf(minY, y); maxY = maxOf(maxY, y)
            }
            val area = (maxX - minX) * (maxY - minY)
            if (area < bestArea) {
                bestArea = area
                fun back(x: Double, y: Double) = Corner((x * c + y * s).toFloat(), (-x * s + y * c).toFloat())
                best = OrientedRect(
                    back(minX, minY), back(maxX, minY), back(maxX, maxY), back(minX, maxY),
                    Math.toDegrees(theta).toFloat(),
                )
            }
        }
        return best
    }
}
