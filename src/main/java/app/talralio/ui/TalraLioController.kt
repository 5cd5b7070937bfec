/*
 * Turns ARCore point clouds into a bag's footprint and height while the state is ScanBag.
 * filterPointCloud keeps feature points near the camera and above the floor, then processPoints
 * adds them to the scan state's deduplicated point maps. New points trigger publishOverlay, which
 * measures the top face's oriented rectangle and stores width, length, height and a Box, and new
 * mesh points refresh the mesh vertices. Progress is posted through pointCount, and debug plot
 * data through overlayData.
 */
package app.talralio.ui

import androidx.lifecycle.MutableLiveData
import app.talralio.ui.TalraLioState.Initializing
import app.talralio.ui.TalraLioState.ScanBag
import geometry.AmenitiesSectionData
import geometry.PointGeometry
import geometry.PointLayer
import com.google.ar.core.PointCloud
import com.google.ar.core.Pose
import com.google.ar.sceneform.collision.Box
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.util.Logger
import app.settings.ApplicationSettings
import kotlin.math.max
import kotlin.math.min

class TalraLioController(private val appSettings: ApplicationSettings, private val buildConfigHelper: AppConfiguration) {

    /**
     * Entering Initializing resets progress to 0, so a new scan starts at zero before any points
     * arrive.
     */
    var state: TalraLioState = TalraLioState.Idle()
        set(talraLioState) {
            if (talraLioState is Initializing) {
                pointCount.value = 0
            }
            field = talraLioState
        }

    /**
     * Scan progress as a percentage from 0 to 100, posted by addBagPoints.
     */
    val pointCount = MutableLiveData<Int?>()

    val overlayData = MutableLiveData<BoundingBoxPlotData>()

    /**
     * In Initializing and ScanBag the filtered points are returned, but only ScanBag accumulates
     * them, because processPoints ignores every other state. Any other state returns an empty
     * list.
     */
    fun filterPointCloud(cloud: PointCloud, cameraPose: Pose, floorPose: Pose): List<Vector3> {
        when (val state = state) {
			is Initializing, is ScanBag -> {
				// Initializing reads the previous timestamp and stores the cloud's current one
				val timestamp = when (val initState = state as? Initializing) {
					null -> (state as ScanBag).timestamp
					else -> initState.timestamp.also { initState.timestamp = cloud.timestamp }
				}
				val cameraPosition = Vector3(cameraPose.tx(), cameraPose.ty(), cameraPose.tz())

				val points = PointLayer.filterPoints(cloud, timestamp) { featurePoint, confidence ->
					isValidFeature(cameraPosition, floorPose, featurePoint, confidence)
				}
				processPoints(points, floorPose)
				return points
			}
		}
		return emptyList()
    }

    private fun processPoints(points: List<Vector3>, floor: Pose) {
        if (state !is ScanBag) {
            return
        }
        // The overlay is rebuilt only when a new bag point was stored, and the mesh only when a
        // new mesh point was, so frames that repeat known points change nothing.
        if (addBagPoints(points)) {
            publishOverlay(floor)
            if (addMeshPoints(points)) { refreshBagMesh() }
        }
    }

    private fun refreshBagMesh() {
        val state = state
        // More than three mesh points are required before faces are read. A null mesh leaves
        // meshVertices unchanged.
        if (state !is ScanBag || state.meshPoints.size <= 3) return
        val newFaces = state.mesh?.faces ?: return
        // Each face contributes its three vertices in order, so 4 faces yield 12 vertices, and
        // these replace the old list instead of being appended.
        val vertexList = newFaces.flatMap { listOf(it.vertexA, it.vertexB, it.vertexC) }
        val vector = vertexList.map { Vector3(it.x.toFloat(), it.y.toFloat(), it.z.toFloat()) }.toList()

        state.meshVertices.clear()
        state.meshVertices.addAll(vector)
    }

    private fun publishOverlay(floor: Pose) {
        val state = state
        var bagHeight = 0f
        if (state is ScanBag) {
            updateHeight(state, floor)
            bagHeight = state.height
        }
        val averageFloorY = floor.ty()
        val points = if (state is ScanBag) state.points.values.toList() else emptyList()
        // Without a top group there is nothing to measure, so width, length and Box keep their
        // previous values.
        val face = PointGeometry.findTopGroup(points, averageFloorY) ?: return

        // ===== Bounding-rect dimensions =====
        val obb = AmenitiesSectionData.orientedRectOf(face.points)!!
        val a = obb.cornerA; val b = obb.cornerB; val c = obb.cornerC; val d = obb.cornerD

        val width = PointGeometry.distance(c, d).toFloat()  // width is C–D edge
        val length = PointGeometry.distance(c, b).toFloat()  // length is C–B edge
        setBoundingBox(width, length)

        if (state is ScanBag) {
            state.boundingBox = buildBox(obb, width, length, bagHeight, floor)
        }

        // === Debug overlay ===
        if (appSettings.isDebugMode) {
            // Lists the edges A–B, B–C, C–D and D–A as pairs of segment endpoints, 16 floats in
            // all.
            val coords = floatArrayOf(
                a.x, a.y, b.x, b.y,
                b.x, b.y, c.x, c.y,
                c.x, c.y, d.x, d.y,
                d.x, d.y, a.x, a.y
            )
            // The plot bounds cover both the face extents and the rectangle corners, so neither
            // one is clipped.
            val minX = min(
                min(min(min(face.minX, a.x), b.x), c.x), d.x
            )
            val minY = min(
                min(min(min(face.minY, a.y), b.y), c.y), d.y
            )
            val maxX = max(
                max(max(max(face.maxX, a.x), b.x), c.x), d.x
            )
            val maxY = max(
                max(max(max(face.maxY, a.y), b.y), c.y), d.y
            )

            val plotData = BoundingBoxPlotData(
                angle = obb.angle,
                xMin = minX,
                yMin = minY,
                xMax = maxX,
                yMax = maxY,
                xyPoints = face.points,
                heightMin = face.heightMin,
                heightMax = points.maxOfOrNull { it.y } ?: averageFloorY,
                boundingBoxPoints = coords,
                orientedBoundingBoxWidth = width,
                orientedBoundingBoxHeight = length
            )
            overlayData.postValue(plotData)
        }
    }

    private fun buildBox(
        obb: AmenitiesSectionData.OrientedRect,
        width: Float,
        length: Float,
        height: Float,
        floor: Pose
    ): Box {

        // The rectangle lies in the horizontal plane, so its x and y become world x and z, and the
        // bag height goes on the vertical axis.
        val extents = Vector3(width, height, length)

        // The center is the midpoint of diagonal B–D, placed halfway up the bag. For example,
        // floor y 0.1 and height 0.6 give a center y of 0.4.
        val center = Vector3(
            (obb.cornerB.x + obb.cornerD.x) / 2f,
            floor.ty() + height / 2f,
            (obb.cornerB.y + obb.cornerD.y) / 2f,
        )

        val yaw = -obb.angle
        val rotation = Quaternion.axisAngle(Vector3(0f, 1f, 0f), yaw)

        return Box().apply {
            size = extents
            this.center = center
            this.rotation = rotation
        }
    }

    private fun setBoundingBox(
        boundingBoxWidth: Float,
        boundingBoxLength: Float
    ) {
        check(state is ScanBag)
        val scanbag = this.state as ScanBag
        // The larger side always becomes width, e.g. 0.3 and 0.5 give width 0.5 and length 0.3.
        if (boundingBoxWidth > boundingBoxLength) {
            scanbag.width = boundingBoxWidth
            scanbag.length = boundingBoxLength
        } else {
            scanbag.width = boundingBoxLength
            scanbag.length = boundingBoxWidth
        }
    }

    private fun updateHeight(state: ScanBag, averageFloor: Pose) {
        // Height is measured only after more than 64 points, as the highest y minus the floor y,
        // e.g. 0.85 − 0.2 = 0.65.
        if (state.points.size > 64) {
            val top = state.points.values.toList()
                .map { it.y }
                .maxOrNull() ?: return
            state.height = top - averageFloor.ty()
        }
    }

    private fun addBagPoints(points: List<Vector3>): Boolean {
        val state = this.state as ScanBag
        val bagPoints = state.points

        var addedNewPoint = false
        for (point in points) {
            if (bagPoints.size < bagSpatialSize) {
                val bagPointKey = PointGeometry.spatialHash(point, bagSpatialSize)
                if (buildConfigHelper.isDebugBuild) Logger.debug("TalraLioController", ("bagpoint hash key#: $bagPointKey"), null)
                // A point whose key is already present is dropped, so each cell keeps its first
                // point. No point is added once the map holds 2048 entries.
                if (!bagPoints.containsKey(bagPointKey)) {
                    bagPoints[bagPointKey] = point
                    addedNewPoint = true
                }
                // Progress reaches 100 at 64 points, e.g. 32 points post 50, and stays capped at
                // 100 beyond that.
                pointCount.postValue(min(100, bagPoints.size * 100 / BAG_POINTS_MAX))
            }
        }
        if (addedNewPoint && buildConfigHelper.isDebugBuild) Logger.debug("TalraLioController", ("#Baggage Points: " + bagPoints.size), null)
        return addedNewPoint
    }

    private fun addMeshPoints(points: List<Vector3>): Boolean {
        val state = this.state as ScanBag
        val bagPoints = state.points
        val meshPoints = state.meshPoints
        var addedNewPoint = false
        for (point in points) {
            if (bagPoints.size < bagSpatialSize) {
                // A separate hash with an extra argument keys the mesh map, and each point that is
                // new to that map is also passed to addPoint.
                val bagPointKey = PointGeometry.spatialHash(point, bagSpatialSize, 15f)
                if (buildConfigHelper.isDebugBuild) Logger.debug("TalraLioController", ("Mesh hask key#: $bagPointKey"), null)

                if (!meshPoints.containsKey(bagPointKey)) {
                    meshPoints[bagPointKey] = point
                    state.addPoint(point)
                    addedNewPoint = true
                }
            }
        }
        if (addedNewPoint && buildConfigHelper.isDebugBuild) Logger.debug("TalraLioController", ("#Baggage Mesh Points: " + bagPoints.size), null)
        return addedNewPoint
    }

    companion object {

        private const val bagSpatialSize = 2048
        private const val BAG_POINTS_MAX = 64

        private fun isValidFeature(cameraPosition: Vector3, floor: Pose, point: Vector3, confidence: Float): Boolean {
            val flattenedDistance = PointGeometry.horizontalDistance(point, cameraPosition)
            val heightFromFloor = point.y - floor.ty()
            // A feature passes only if it lies within 0.5 of the camera horizontally, sits more
            // than 0.1 above the floor, and has confidence above 0.6.
            return flattenedDistance <= 0.5 && heightFromFloor > 0.1f && confidence > 0.6f
        }
    }
}
