/*
 * Bundles five nullable Sceneform renderable definitions: one for each confidence level (high,
 * medium, low), plus baggage points and baggage mesh points.
 */
package app.talralio.ui

import com.google.ar.sceneform.rendering.RenderableDefinition

data class FilteredNodeDefs(
    val highConfidenceDef: RenderableDefinition?,
    val mediumConfidenceDef: RenderableDefinition?,
    val lowConfidenceDef: RenderableDefinition?,
    val baggagePointsDef: RenderableDefinition?,
    val baggageMeshPointsDef: RenderableDefinition?
)
