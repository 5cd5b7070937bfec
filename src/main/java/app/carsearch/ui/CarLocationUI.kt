package app.carsearch.ui

/**
 * Only locationSecondary may be null; location is always present.
 */
data class CarLocationUI(
    val location: String,
    val locationSecondary: String?,
    /** The place's id where the form knows it (the form's previews give one). */
    val locationId: String? = null,
)

/** The name the search state and the result list give a shown car location. */
typealias CarLocation = CarLocationUI
