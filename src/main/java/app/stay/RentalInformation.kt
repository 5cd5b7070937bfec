/*
 * Immutable rental details: nullable bed, room, bath and guest counts, size unit and texts, plus
 * non-nullable units.
 */
package app.stay

data class RentalInformation(
    val beds: Int?,
    val bedrooms: Int?,
    val baths: Int?,
    val maxGuests: Int?,
    val sizeUnit: DistanceUnit?,
    val rentalInfo: String?,
    val roomSize: Int?,
    val units: List<RentalUnit>,
    val localizedPropertyDescription: String?,
)
