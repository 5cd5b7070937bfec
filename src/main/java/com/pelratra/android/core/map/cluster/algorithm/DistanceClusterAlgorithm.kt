package com.pelratra.android.core.map.cluster.algorithm

import map.cluster.Cluster
import map.cluster.ClusterItem

/**
 * Clusters by screen distance: taking the items in the order they were added, each item not yet
 * in a cluster gathers the free items within [maxDistanceBetweenClusterItems] pixels of it (a
 * square around it at the zoom asked for) into a cluster at its own position.
 */
internal class DistanceClusterAlgorithm<CL : ClusterItem> : BaseClusterAlgorithm<CL>() {

    private val points = LinkedHashMap<CL, SingleItemCluster<CL>>()

    override val items: Collection<CL>
        get() = synchronized(points) { ArrayList(points.keys) }

    override fun addItem(item: CL): Boolean = synchronized(points) {
        points.put(item, SingleItemCluster(item)) == null
    }

    override fun addItems(items: Collection<CL>): Boolean {
        var added = false
        items.forEach { added = addItem(it) || added }
        return added
    }

    override fun clearItems() = synchronized(points) { points.clear() }

    override fun removeItem(item: CL): Boolean = synchronized(points) { points.remove(item) != null }

    override fun removeItems(items: Collection<CL>): Boolean {
        var removed = false
        items.forEach { removed = removeItem(it) || removed }
        return removed
    }

    override fun updateItem(item: CL): Boolean = synchronized(points) {
        if (points.containsKey(item)) {
            points[item] = SingleItemCluster(item)
            true
        } else {
            false
        }
    }

    override fun getClusters(zoom: Float): Set<Cluster<CL>> {
        // Points are projected on a world of side 1; at zoom z the world is 256 * 2^z pixels wide.
        val span = maxDistanceBetweenClusterItems / (256.0 * Math.pow(2.0, zoom.toDouble())) / 2
        val candidates = synchronized(points) { ArrayList(points.values) }
        val taken = HashSet<CL>()
        val clusters = LinkedHashSet<Cluster<CL>>()
        for (candidate in candidates) {
            if (!taken.add(candidate.clusterItem)) continue
            val near = candidates.filter {
                it.clusterItem !in taken &&
                    Math.abs(it.point.x - candidate.point.x) <= span &&
                    Math.abs(it.point.y - candidate.point.y) <= span
            }
            if (near.isEmpty()) {
                clusters.add(candidate)
            } else {
                val cluster = StaticCluster<CL>(candidate.position)
                cluster.add(candidate.clusterItem)
                near.forEach {
                    taken.add(it.clusterItem)
                    cluster.add(it.clusterItem)
                }
                clusters.add(cluster)
            }
        }
        return clusters
    }
}
