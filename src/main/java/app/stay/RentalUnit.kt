package app.stay

/**
 * All three fields are nullable, so even the id may be absent.
 */
public data class RentalUnit(
    /** Identifier of the rental unit */
    val id: String?,
    /** Name of the rental unit */
    val name: String?,
    /** Description of the rental unit */
    val description: String?,
)
