// Stands in for the AR services library's pose (no registry here serves it): a position in
// metres in world space, as the device's AR tracking reports it.
package com.google.ar.core

class Pose(private val x: Float, private val y: Float, private val z: Float) {
    fun tx(): Float = x
    fun ty(): Float = y
    fun tz(): Float = z
}
