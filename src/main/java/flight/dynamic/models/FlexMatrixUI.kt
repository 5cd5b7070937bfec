/*
 * Serializable model holding one display mode string; toString prints it in data-class form.
 */
package flight.dynamic.models

import kotlinx.serialization.Serializable

@Serializable
data class FlexMatrixUI(
    val displayMode: String
) {
    override fun toString(): String {
        return "FlexMatrixUI(displayMode=$displayMode)"
    }
}
