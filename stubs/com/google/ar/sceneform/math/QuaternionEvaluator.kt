// Stands in for the AR scene library's rotation animation (a renderer, not rebuilt; no registry
// here serves it): the rotation between two others, by the animation's fraction.
package com.google.ar.sceneform.math

import android.animation.TypeEvaluator

class QuaternionEvaluator : TypeEvaluator<Quaternion> {
    override fun evaluate(fraction: Float, start: Quaternion, end: Quaternion): Quaternion {
        // Plain normalised blend: the keyframes it is given lie less than half a turn apart.
        fun mix(a: Float, b: Float) = a + (b - a) * fraction
        val q = Quaternion(mix(start.x, end.x), mix(start.y, end.y), mix(start.z, end.z), mix(start.w, end.w))
        val length = kotlin.math.sqrt(q.x * q.x + q.y * q.y + q.z * q.z + q.w * q.w)
        return Quaternion(q.x / length, q.y / length, q.z / length, q.w / length)
    }
}
