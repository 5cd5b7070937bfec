// Stands in for the AR scene library's shape maker (a renderer, not rebuilt; no registry here
// serves it): a box of the given size around a centre, as a model of its corners and faces.
package com.google.ar.sceneform.rendering

import com.google.ar.sceneform.math.Vector3

object ShapeFactory {
    /** The eight corners, and two triangles on each of the six faces. */
    @JvmStatic
    fun makeCube(size: Vector3, center: Vector3, material: Material): ModelRenderable {
        val corners = (0 until 8).map { i ->
            Vector3(center.x + size.x * ((i and 1) - 0.5f), center.y + size.y * ((i shr 1 and 1) - 0.5f), center.z + size.z * ((i shr 2 and 1) - 0.5f))
        }
        val faces = listOf(0, 1, 3, 2, 4, 5, 7, 6, 0, 1, 5, 4, 2, 3, 7, 6, 0, 2, 6, 4, 1, 3, 7, 5)
        val triangles = faces.chunked(4).flatMap { (a, b, c, d) -> listOf(a, b, c, a, c, d) }
        return ModelRenderable(RenderableDefinition(corners, triangles, material))
    }
}
