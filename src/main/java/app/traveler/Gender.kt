package app.traveler

/** A traveler's gender as the profile stores it. NON_BINARY and UNDISCLOSED need a [FallbackGender] where a booking asks for one of two. */
enum class Gender {
    MALE,
    FEMALE,
    NON_BINARY,
    UNDISCLOSED,
}
