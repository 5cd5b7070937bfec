package app.flight

/**
 * Defines the sorting options available for displaying flight results.
 */
enum class FlightSortOption {
    /**
     * Each option has A and B variants. Reordering them changes their ordinals.
     */
    BEST_FLIGHT_A,
    BEST_VALUE_B,
    PRICE_A,
    PRICE_B,
    DURATION_A,
    DURATION_B,
    DEPART_A,
    DEPART_B,
    ARRIVE_A,
    ARRIVE_B,
    DEPART_RETURN_A,
    DEPART_RETURN_B,
    ARRIVE_RETURN_A,
    ARRIVE_RETURN_B,
    DURATION_AND_PRICE_RATIO_A,
    DURATION_AND_PRICE_RATIO_B;
}
