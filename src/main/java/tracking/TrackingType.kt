package tracking

/**
 * The kind of a saved or booked item as the trips and save-for-later events track it: each kind
 * has the label its events carry.
 */
enum class TrackingType(val label: String) {
    FLIGHT("flight"),
    FLIGHT_HACKER_FARE("flight-hacker-fare"),
    TRAIN("train"),
    HOTEL("hotel"),
    CAR("car"),
    TRANSFER("transfer"),
}
