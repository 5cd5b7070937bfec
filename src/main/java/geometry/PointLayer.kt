package geometry

import com.google.ar.core.PointCloud
import com.google.ar.sceneform.math.Vector3

/**
 * Reads the feature points of an AR point cloud.
 */
object PointLayer {

    /**
     * The points of [cloud] that [accept] keeps, given each point and its confidence. A cloud
     * whose timestamp equals [lastTimestamp] was already read and gives no points.
     */
    fun filterPoints(cloud: PointCloud, lastTimestamp: Long, accept: (Vector3, Float) -> Boolean): List<Vector3> {
        if (cloud.timestamp == lastTimestamp) return emptyList()
        val buffer = cloud.points.duplicate().apply { rewind() }
        val points = ArrayList<Vector3>(buffer.remaining() / 4)
        while (buffer.remaining() >= 4) {
            val point = Vector3(buffer.get(), buffer.get(), buffer.get())
            if (accept(point, buffer.get())) points.add(point)
        }
        return points
    }
}
