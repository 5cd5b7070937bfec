// Stands in for the AR services library's frame data (a device service, not rebuilt; no registry
// here serves it): one camera frame's planes, feature points and camera pose. Only a device's AR
// session makes frames, and the stand-in has none.
package com.google.ar.core

/** The state a tracked thing is in. */
enum class TrackingState { TRACKING, PAUSED, STOPPED }

/** Where the camera was when the frame was taken, as the screen is turned. */
class Camera(val displayOrientedPose: Pose)

/** A flat surface the device found. */
class Plane(val type: Type, val trackingState: TrackingState, val centerPose: Pose) {
    enum class Type { HORIZONTAL_UPWARD_FACING, HORIZONTAL_DOWNWARD_FACING, VERTICAL }

    fun createAnchor(pose: Pose): Anchor = Anchor(pose)
}

/** A tap's hit on a plane. */
class HitResult(val hitPose: Pose) {
    fun createAnchor(): Anchor = Anchor(hitPose)
}

class Frame(val camera: Camera, private val planes: List<Plane>, private val pointCloud: PointCloud) {
    /** The frame's planes of [type] (the only trackables the stand-in has). */
    fun <T> getUpdatedTrackables(type: Class<T>): Collection<T> = planes.filterIsInstance(type)

    fun acquirePointCloud(): PointCloud = pointCloud
}
