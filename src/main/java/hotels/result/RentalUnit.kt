/*
 * Serializable record whose three text fields all default to null, so any absent key decodes as
 * null.
 */
package hotels.result

import kotlinx.serialization.Serializable

@Serializable
public data class RentalUnit(
    val id: String? = null,
    val name: String? = null,
    val description: String? = null
)
