// Stands in for the AR scene library's shape definition (a renderer, not rebuilt; no registry here
// serves it): vertices, the triangles over them (three indices each) and their material.
package com.google.ar.sceneform.rendering

import com.google.ar.sceneform.math.Vector3

class RenderableDefinition(val vertices: List<Vector3>, val triangleIndices: List<Int>, val material: Material)
