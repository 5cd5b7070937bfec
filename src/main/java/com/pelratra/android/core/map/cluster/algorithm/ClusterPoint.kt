package com.pelratra.android.core.map.cluster.algorithm

import geometry.Point2

/**
 * Something placed on the flat map plane, for distance checks while clustering.
 */
interface ClusterPoint {
    val point: Point2
}
