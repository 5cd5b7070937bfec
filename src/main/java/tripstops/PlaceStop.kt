package tripstops

/** The city a stop names; city falls back to the region where the place has no city. */
data class PlaceStop(
    val cityId: String?,
    val city: String?,
    val country: String?,
)
