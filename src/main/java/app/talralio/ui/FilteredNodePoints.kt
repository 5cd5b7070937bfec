/*
 * Holds optional Vector3 lists per confidence level plus baggage points; each defaults to null, so
 * callers pass only the lists they have.
 */
package app.talralio.ui

import com.google.ar.sceneform.math.Vector3

data class FilteredNodePoints(
    val highConfidencePoints: List<Vector3>? = null,
    val mediumConfidencePoints: List<Vector3>? = null,
    val lowConfidencePoints: List<Vector3>? = null,
    val baggagePoints: List<Vector3>? = null
)
