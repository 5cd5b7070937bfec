// Stands in for the AR scene library's vector (no registry here serves it): three floats.
package com.google.ar.sceneform.math

data class Vector3(@JvmField var x: Float = 0f, @JvmField var y: Float = 0f, @JvmField var z: Float = 0f) {
    companion object {
        @JvmStatic
        fun zero() = Vector3()
    }
}
