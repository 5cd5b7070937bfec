package com.pelratra.android.core.map.cluster.renderer

import com.pelratra.android.core.map.AppMap
import com.pelratra.android.core.map.MapMarker
import com.pelratra.android.core.map.MapMarkerOptions
import map.cluster.Cluster
import map.cluster.ClusterItem
import map.cluster.ClusterManager
import map.cluster.ClusterRenderer as MapClusterRenderer
import map.cluster.OnClusterClickListener
import map.cluster.OnClusterItemClickListener

/**
 * Puts a cluster manager's clusters on an [AppMap]: one marker per cluster that
 * [shouldRenderAsCluster] accepts, one per item of the others. Markers whose cluster or item is
 * gone are removed; those still shown stay as they are. Markers are placed without animation.
 */
abstract class ClusterRenderer<CL : ClusterItem>(private val map: AppMap) : MapClusterRenderer<CL> {

    companion object {
        /** Smaller clusters show their items one by one. */
        private const val MIN_CLUSTER_SIZE = 4
    }

    private val itemMarkers = MarkerItemCache<CL>()
    private val clusterMarkers = MarkerItemCache<Cluster<CL>>()
    private var shownItems: Set<CL> = emptySet()
    private var shownClusters: Set<Cluster<CL>> = emptySet()
    private var clusterManager: ClusterManager<CL>? = null
    private var clusterClickListener: OnClusterClickListener<CL>? = null
    private var clusterItemClickListener: OnClusterItemClickListener<CL>? = null

    override fun onAdd(clusterManager: ClusterManager<CL>) {
        this.clusterManager = clusterManager
    }

    override fun onRemove() {
        shownItems.forEach { itemMarkers[it]?.let { marker -> marker.remove(); itemMarkers.remove(marker) } }
        shownClusters.forEach { clusterMarkers[it]?.let { marker -> marker.remove(); clusterMarkers.remove(marker) } }
        shownItems = emptySet()
        shownClusters = emptySet()
        clusterManager = null
    }

    override fun onClustersChanged(clusters: Set<Cluster<CL>>) {
        val newClusters = clusters.filter { shouldRenderAsCluster(it) }.toSet()
        val newItems = clusters.filterNot { it in newClusters }.flatMap { it.items }.toSet()

        (shownItems - newItems).forEach { item ->
            itemMarkers[item]?.let { it.remove(); itemMarkers.remove(it) }
        }
        (shownClusters - newClusters).forEach { cluster ->
            clusterMarkers[cluster]?.let { it.remove(); clusterMarkers.remove(it) }
        }
        for (item in newItems) {
            if (itemMarkers[item] == null) {
                val options = map.createMarkerOptions()
                options.position = item.position
                options.title = item.title
                options.snippet = item.snippet
                onBeforeClusterItemRendered(item, options)
                itemMarkers.put(item, map.addMarker(options))
            }
        }
        for (cluster in newClusters) {
            if (clusterMarkers[cluster] == null) {
                val options = map.createMarkerOptions()
                options.position = cluster.position
                onBeforeClusterRendered(cluster, options)
                clusterMarkers.put(cluster, map.addMarker(options))
            }
        }
        shownItems = newItems
        shownClusters = newClusters
    }

    override fun setAnimationState(isOn: Boolean) {
        // Markers are always placed at once.
    }

    override fun setOnClusterClickListener(listener: OnClusterClickListener<CL>) {
        clusterClickListener = listener
    }

    override fun setOnClusterItemClickListener(listener: OnClusterItemClickListener<CL>) {
        clusterItemClickListener = listener
    }

    /**
     * Called before an item's marker is added, to set its looks.
     */
    protected open fun onBeforeClusterItemRendered(item: CL, markerOptions: MapMarkerOptions) {}

    /**
     * Called before a cluster's marker is added, to set its looks.
     */
    protected open fun onBeforeClusterRendered(cluster: Cluster<CL>, markerOptions: MapMarkerOptions) {}

    protected open fun shouldRenderAsCluster(cluster: Cluster<CL>): Boolean = cluster.size >= MIN_CLUSTER_SIZE

    /**
     * The marker showing [item], while it is shown on its own.
     */
    fun getMarker(item: CL): MapMarker? = itemMarkers[item]

    /**
     * Hands a click on one of this renderer's markers to the item or cluster listener; false for
     * any other marker, or when no listener takes it.
     */
    internal fun onMarkerClick(marker: MapMarker): Boolean {
        itemMarkers[marker]?.let { item -> return clusterItemClickListener?.onClusterItemClick(item) ?: false }
        clusterMarkers[marker]?.let { cluster -> return clusterClickListener?.onClusterClick(cluster) ?: false }
        return false
    }
}
