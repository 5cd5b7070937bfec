package com.pelratra.android.core.map.cluster.algorithm

import map.cluster.ClusterItem

/**
 * The base of the cluster algorithms: the distance they start with.
 */
abstract class BaseClusterAlgorithm<CL : ClusterItem> : ClusterAlgorithm<CL> {

    override var maxDistanceBetweenClusterItems: Int = DEFAULT_MAX_DISTANCE_AT_ZOOM

    companion object {
        /**
         * In screen pixels.
         */
        const val DEFAULT_MAX_DISTANCE_AT_ZOOM = 100
    }
}
