package geometry

import com.google.ar.sceneform.math.Vector3
import kotlin.math.floor
import kotlin.math.sqrt

/**
 * Measures on scanned points, in metres, with y up from the floor.
 */
object PointGeometry {

    /** The points of the top of a scan: [points] holds their x and z as pairs. */
    class TopGroup(
        val points: FloatArray,
        val minX: Float,
        val minY: Float,
        val maxX: Float,
        val maxY: Float,
        val heightMin: Float,
    )

    /** A triangle of a mesh. */
    class Face(val vertexA: Vector3, val vertexB: Vector3, val vertexC: Vector3)

    /** A surface of triangles. */
    class Mesh(val faces: List<Face>)

    fun distance(a: AmenitiesSectionData.Corner, b: AmenitiesSectionData.Corner): Double {
        val dx = (a.x - b.x).toDouble()
        val dy = (a.y - b.y).toDouble()
        return sqrt(dx * dx + dy * dy)
    }

    /** The distance between two points seen from above (y left out). */
    fun horizontalDistance(a: Vector3, b: Vector3): Float {
        val dx = a.x - b.x
        val dz = a.z - b.z
        return sqrt(dx * dx + dz * dz)
    }

    /**
     * The key, below [size], of the cell of [cellsPerMetre] cells a metre that holds [point].
     */
    fun spatialHash(point: Vector3, size: Int, cellsPerMetre: Float = 100f): Int {
        val x = floor(point.x * cellsPerMetre).toInt()
        val y = floor(point.y * cellsPerMetre).toInt()
        val z = floor(point.z * cellsPerMetre).toInt()
        return Math.floorMod((x * 73856093) xor (y * 19349663) xor (z * 83492791), size)
    }

    /**
     * The points of the upper half of a scan above [floorY] (at least three), or null.
     */
    fun findTopGroup(points: List<Vector3>, floorY: Float): TopGroup? {
        val top = points.maxOfOrNull { it.y } ?: return null
        val group = points.filter { it.y - floorY >= (top - floorY) / 2f }
        if (group.size < 3) return null
        val xy = FloatArray(group.size * 2)
        group.forEachIndexed { i, p -> xy[2 * i] = p.x; xy[2 * i + 1] = p.z }
        return TopGroup(
            xy, group.minOf { it.x }, group.minOf { it.z }, group.maxOf { it.x }, group.maxOf { it.z },
            group.minOf { it.y },
        )
    }

    /** The convex hull of [points], counter-clockwise (monotone chain). */
    fun convexHull(points: List<AmenitiesSectionData.Corner>): List<AmenitiesSectionData.Corner> {
        val sorted = points.distinct().sortedWith(compareBy({ it.x }, { it.y }))
        if (sorted.size < 3) return sorted
        fun cross(o: AmenitiesSectionData.Corner, a: AmenitiesSectionData.Corner, b: AmenitiesSectionData.Corner) =
            (a.x - o.x) * (b.y - o.y) - (a.y - o.y) * (b.x - o.x)
        val hull = ArrayList<AmenitiesSectionData.Corner>()
        for (pass in 0..1) {
            val start = hull.size
            for (p in if (pass == 0) sorted else sorted.asReversed()) {
                while (hull.size >= start + 2 && cross(hull[hull.size - 2], hull[hull.size - 1], p) <= 0) hull.removeAt(hull.size - 1)
                hull.add(p)
            }
            hull.removeAt(hull.size - 1)
        }
        return hull
    }

    /**
     * A cap over [points]: the fan of triangles over their outline seen from above, each corner
     * at its point's own height; null with fewer than three points.
     */
    fun meshOf(points: Collection<Vector3>): Mesh? {
        val byCorner = points.associateBy { AmenitiesSectionData.Corner(it.x, it.z) }
        val outline = convexHull(byCorner.keys.toList()).map { byCorner.getValue(it) }
        if (outline.size < 3) return null
        return Mesh((1 until outline.size - 1).map { Face(outline[0], outline[it], outline[it + 1]) })
    }
}
