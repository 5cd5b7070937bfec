// Stands in for the AR scene library's rotation (no registry here serves it): a unit quaternion.
package com.google.ar.sceneform.math

import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

data class Quaternion(val x: Float = 0f, val y: Float = 0f, val z: Float = 0f, val w: Float = 1f) {
    companion object {
        /** The rotation by [degrees] about [axis]. */
        @JvmStatic
        fun axisAngle(axis: Vector3, degrees: Float): Quaternion {
            val length = sqrt(axis.x * axis.x + axis.y * axis.y + axis.z * axis.z)
            val half = Math.toRadians(degrees.toDouble()).toFloat() / 2f
            val s = sin(half) / length
            return Quaternion(axis.x * s, axis.y * s, axis.z * s, cos(half))
        }
    }
}
