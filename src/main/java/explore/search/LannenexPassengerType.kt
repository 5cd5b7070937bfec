package explore.search

/**
 * The traveller types a flight search form counts, as the search form tracking reports them.
 */
enum class LannenexPassengerType {
    ADULTS,
    ADULTS_NO_SENIORS,
    STUDENTS,
    SENIORS,
    YOUTHS,
    CHILDREN,
    SEAT_INFANTS,
    LAP_INFANTS,
}
