/*
 * Wraps one item as a cluster of size one that also exposes a projected point, worked out once
 * when the cluster is built.
 */
package com.pelratra.android.core.map.cluster.algorithm

import com.pelratra.android.core.map.LatLng
import map.cluster.Cluster
import map.cluster.ClusterItem
import geometry.Point2
import geometry.Projection

/**
 * A [Cluster] containing only one item.
 *
 * @param clusterItem the single item contained in this cluster
 */
class SingleItemCluster<out CL : ClusterItem>(val clusterItem: CL) : Cluster<CL>, ClusterPoint {

    companion object {
        private val PROJECTION = Projection(1.0)
    }

    override val position: LatLng = clusterItem.position

    /**
     * Position and point are stored at construction, so they do not follow later changes to the
     * item's position.
     */
    override val point: Point2 = PROJECTION.toPoint(position)

    override val items: Set<CL> = setOf(clusterItem)

    override val size = 1

    /**
     * Equality and hashCode use only the wrapped item, so wrappers of equal items count as one
     * entry in a set.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is SingleItemCluster<*>) {
            other.clusterItem == clusterItem
        } else false
    }

    override fun hashCode(): Int {
        return clusterItem.hashCode()
    }
}
