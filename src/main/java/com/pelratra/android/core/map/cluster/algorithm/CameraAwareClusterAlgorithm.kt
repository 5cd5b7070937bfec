package com.pelratra.android.core.map.cluster.algorithm

import com.pelratra.android.core.map.CameraPosition
import map.cluster.Cluster
import map.cluster.ClusterItem

/**
 * A [ClusterAlgorithm] that is able to be made aware of camera updates.
 */
interface CameraAwareClusterAlgorithm<CL : ClusterItem> : ClusterAlgorithm<CL> {
    /**
     * Notifies an algorithm that the camera needs to synchronize
     * with the given camera position
     */
    fun onCameraChange(position: CameraPosition)

    /**
     * Returns whether the camera has moved and the items
     * managed by this algorithm need to be reclustered.
     */
    fun isReclusterOnMapMovementRequired(): Boolean
}
