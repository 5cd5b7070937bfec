package app.talralio.rendering

import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.RenderableDefinition

/** Builds the scanned bag's mesh shape. */
object PointMeshBuilder {

    /**
     * The mesh of [vertices], three a face, raised by [lift] metres so that it shows over the
     * points it covers; null while there is no whole face.
     */
    fun buildMeshDefinition(lift: Float, vertices: List<Vector3>, material: Material): RenderableDefinition? {
        val count = vertices.size - vertices.size % 3
        if (count == 0) return null
        val raised = vertices.take(count).map { Vector3(it.x, it.y + lift, it.z) }
        return RenderableDefinition(raised, (0 until count).toList(), material)
    }
}
