package app.carsearch.ui

/**
 * Only locationSecondary may be null; location is always present.
 */
data class CarLocationUI(
    val location: String,
    val locationSecondary: String?
)

/** The name the search state and the result list give a shown car location. */
typealias CarLocation = CarLocationUI
