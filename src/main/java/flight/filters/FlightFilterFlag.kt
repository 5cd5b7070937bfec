/*
 * Maps flight filter flags to string values and back.
 */
package flight.filters

enum class FlightFilterFlag(val value: String) {
    RED_EYE("redEye"),
    WIFI("wifi"),
    HACKER_FARES("hackFares"),
    DUPLICATE_CODESHARES("codeShare"),
    LONGER_FLIGHTS("badItin");

    companion object {
        /**
         * Returns the entry whose value equals the input exactly, or null for null or unmatched
         * input.
         */
        fun of(value: String?): FlightFilterFlag? {
            for (flag in entries) {
                if (flag.value == value) {
                    return flag
                }
            }
            return null
        }
    }
}
