package prediction

/**
 * The advice of a flight price prediction: prices are expected to rise (book now), to fall
 * (wait), or there is no clear advice yet.
 */
enum class PredictionType {
    BUY,
    WAIT,
    UNDECIDED,
}
