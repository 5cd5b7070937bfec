// Stands in for the AR services library's point cloud (no registry here serves it): the feature
// points of one camera frame, four floats each (x, y, z in metres, then the confidence).
package com.google.ar.core

import java.nio.FloatBuffer

class PointCloud(val timestamp: Long, val points: FloatBuffer) {
    /** Hands the cloud back; the stand-in's cloud holds no device memory. */
    fun release() = Unit
}
