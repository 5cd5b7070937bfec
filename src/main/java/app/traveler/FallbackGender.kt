package app.traveler

/** The gender sent where only two are accepted, for a traveler whose [Gender] is NON_BINARY or UNDISCLOSED. */
enum class FallbackGender {
    MALE,
    FEMALE,
}
