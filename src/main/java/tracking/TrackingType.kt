package tracking

/**
 * The kind of item a save-for-later or trips event is tracked for; [label] is the tracked event label.
 */
enum class TrackingType(val label: String) {
    FLIGHT("flight"),
    FLIGHT_HACKER_FARE("flight-hacker-fare"),
    TRAIN("train"),
    TRANSFER("transfer"),
    HOTEL("hotel"),
    CAR("car"),
}
