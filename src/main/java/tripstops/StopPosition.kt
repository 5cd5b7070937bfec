package tripstops

/** Where a city stop sits relative to its event fragment. */
enum class StopPosition {
    BEFORE,
    AFTER,
}
