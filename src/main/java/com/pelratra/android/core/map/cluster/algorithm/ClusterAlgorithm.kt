package com.pelratra.android.core.map.cluster.algorithm

import map.cluster.Cluster
import map.cluster.ClusterItem

/**
 * Groups map items that lie close together at a zoom level into clusters. The item changes return
 * whether the items changed.
 */
interface ClusterAlgorithm<CL : ClusterItem> {

    /**
     * How close, in screen pixels, items must be to fall in one cluster.
     */
    var maxDistanceBetweenClusterItems: Int

    val items: Collection<CL>

    fun addItem(item: CL): Boolean

    fun addItems(items: Collection<CL>): Boolean

    fun clearItems()

    fun removeItem(item: CL): Boolean

    fun removeItems(items: Collection<CL>): Boolean

    fun updateItem(item: CL): Boolean

    fun getClusters(zoom: Float): Set<Cluster<CL>>
}
