/*
 * A cluster at a fixed position whose items sit in a mutable list, so size follows add and remove.
 */
package com.pelratra.android.core.map.cluster.algorithm

import com.pelratra.android.core.map.LatLng
import map.cluster.Cluster
import map.cluster.ClusterItem

class StaticCluster<CL : ClusterItem> internal constructor(
    override val position: LatLng
) : Cluster<CL> {
    /**
     * The list allows duplicates, and remove drops only the first matching entry.
     */
    override val items = arrayListOf<CL>()
    override val size: Int
        get() = items.size

    fun add(item: CL) = items.add(item)

    fun remove(item: CL) = items.remove(item)
}
