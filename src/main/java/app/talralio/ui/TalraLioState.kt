package app.talralio.ui

import com.google.ar.sceneform.collision.Box
import com.google.ar.sceneform.math.Vector3
import geometry.PointGeometry

/**
 * The steps of a bag scan: tracking starts, the floor is found and tapped, the bag is focused and
 * scanned, and the scan ends with a bag that fits or one that is too large.
 */
abstract class TalraLioState {

    class Idle : TalraLioState()

    /** [timestamp] is that of the last point cloud read. */
    class Initializing(var timestamp: Long = 0L) : TalraLioState()

    /** [previous] is the state that tracking started from. */
    class Tracking(val floorDetected: Boolean, var floorTapped: Boolean, val previous: TalraLioState?) : TalraLioState()

    object ScanFloor : TalraLioState()

    object TapFloor : TalraLioState()

    class FocusBag : TalraLioState()

    /**
     * The bag's points, one a spatial cell, the coarser cells of its mesh, and what is measured
     * from them.
     */
    class ScanBag(var timestamp: Long = 0L) : TalraLioState() {
        val points = LinkedHashMap<Int, Vector3>()
        val meshPoints = LinkedHashMap<Int, Vector3>()
        val meshVertices = ArrayList<Vector3>()
        var width = 0f
        var length = 0f
        var height = 0f
        var boundingBox: Box? = null
        var mesh: PointGeometry.Mesh? = null
            private set
        private val added = ArrayList<Vector3>()

        /** Adds a mesh point and rebuilds the mesh over all of them. */
        fun addPoint(point: Vector3) {
            added.add(point)
            mesh = PointGeometry.meshOf(added)
        }

        fun box(): Box? = boundingBox

        /** The mesh's vertices, three a face. */
        fun highlights(): List<Vector3> = meshVertices
    }

    class ResultGood(private val dimensions: MeasuredDimensionsMeters, private val box: Box?) : TalraLioState() {
        fun dimensions() = dimensions
        fun box() = box
    }

    class ResultLarge(private val dimensions: MeasuredDimensionsMeters, private val box: Box?) : TalraLioState() {
        fun dimensions() = dimensions
        fun box() = box
    }
}
