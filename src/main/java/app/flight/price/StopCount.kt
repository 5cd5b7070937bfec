/*
 * Maps stop-count strings to StopCount; any value other than "0" or "1", null included, falls back
 * to MULTIPLE_STOPS.
 */
package app.flight.price

enum class StopCount(val value: String?) {
    NON_STOP("0"),
    ONE_STOP("1"),
    MULTIPLE_STOPS(null),
    ;

    companion object {
        fun of(value: String?): StopCount {
            return entries.find { it.value == value } ?: MULTIPLE_STOPS
        }
    }
}
