package prediction

/**
 * The advice of a flight price prediction: prices are expected to rise (book now), to fall
 * (wait), there is no clear advice yet, or the fare is already low for the route (book now).
 */
enum class PredictionType {
    BUY,
    WAIT,
    UNDECIDED,
    LOW_ABW_BUY,
}
