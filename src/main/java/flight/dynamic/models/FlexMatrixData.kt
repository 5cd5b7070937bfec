/*
 * Serializable holder pairing two label lists with a string-keyed entry map, two optional flags,
 * and a count.
 */
package flight.dynamic.models

import kotlinx.serialization.Serializable

/**
 * When decoding, the two Boolean flags may be omitted and become null, but every other field is
 * required.
 */
@Serializable
data class FlexMatrixData(
    val departLabels: List<Label>,
    val returnLabels: List<Label>,
    val matrixEntries: Map<String, MatrixEntry>,
    val roundTrip: Boolean? = null,
    val disableNonstopToggle: Boolean? = null,
    val selectedDateCount: Int
)
