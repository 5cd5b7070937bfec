package app.talralio.rendering

import android.content.Context
import com.google.ar.core.PointCloud
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.MaterialFactory
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.rendering.RenderableDefinition

/**
 * One layer of scanned feature points in the scene, drawn in one colour: the points of a cloud
 * whose confidence lies from [minConfidence] up to [maxConfidence] (a top of 1 takes 1 too), each
 * a small square lying flat at its place.
 */
class PointLayer(
    context: Context,
    color: Color,
    private val minConfidence: Float,
    private val maxConfidence: Float,
) : Node() {

    private val material = MaterialFactory.makeOpaqueWithColor(context, color)

    /** The cloud's points in this layer's confidence range. */
    fun pointsFromCloud(cloud: PointCloud): List<Vector3> =
        geometry.PointLayer.filterPoints(cloud, Long.MIN_VALUE) { _, confidence ->
            confidence >= minConfidence && (confidence < maxConfidence || maxConfidence >= 1f)
        }

    /** Two triangles a point; null until the layer's material has loaded. */
    fun buildDefinition(points: List<Vector3>): RenderableDefinition? {
        val material = material.getNow(null) ?: return null
        val vertices = ArrayList<Vector3>(points.size * 4)
        val triangles = ArrayList<Int>(points.size * 6)
        points.forEach { point ->
            val first = vertices.size
            vertices += Vector3(point.x - HALF_SIZE, point.y, point.z - HALF_SIZE)
            vertices += Vector3(point.x + HALF_SIZE, point.y, point.z - HALF_SIZE)
            vertices += Vector3(point.x + HALF_SIZE, point.y, point.z + HALF_SIZE)
            vertices += Vector3(point.x - HALF_SIZE, point.y, point.z + HALF_SIZE)
            triangles += listOf(first, first + 1, first + 2, first, first + 2, first + 3)
        }
        return RenderableDefinition(vertices, triangles, material)
    }

    /** Shows [definition] as this layer's shape, replacing the one before. */
    fun update(definition: RenderableDefinition) {
        val model = renderable as? ModelRenderable
        if (model != null) {
            model.definition = definition
        } else {
            renderable = ModelRenderable(definition).apply { isShadowCaster = false }
        }
    }

    private companion object {
        /** Half a point's side, in metres. */
        const val HALF_SIZE = 0.003f
    }
}
