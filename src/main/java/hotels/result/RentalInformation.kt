/*
 * Holds a property's rental details as a serializable value; every field defaults, so input
 * missing any of them still decodes.
 */
package hotels.result

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "rsi" replaces the class name wherever kotlinx.serialization records a type,
 * such as a polymorphic discriminator.
 */
@Serializable
@SerialName("rsi")
data class RentalInformation(
    val beds: Int? = null,
    val bedrooms: Int? = null,
    val baths: Int? = null,
    val maxGuests: Int? = null,
    val sizeUnit: SizeUnit? = null,
    val rentalInfo: String? = null,
    val roomSize: Int? = null,
    val units: List<RentalUnit> = emptyList(),
    val localizedPropertyDescription: String? = null,
)
