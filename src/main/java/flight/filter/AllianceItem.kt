/*
 * Pairs an alliance name with its airlines, visibility and selection state.
 */
package flight.filter

data class AllianceItem(
    val name: String,
    val airlines: Set<String>,
    val isVisible: Boolean = true,
    val isSelected: Boolean
)
