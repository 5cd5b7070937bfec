/*
 * Id and label of a filterable entity, with type defaulting to UNKNOWN.
 */
package hotel.filter.config

data class IdentityFilterSelection(
    val id: String,
    val label: String,
    val type: IdentityType = IdentityType.UNKNOWN,
)
