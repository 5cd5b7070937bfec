/*
 * Maps raw event value strings to known constants.
 */
package unit

enum class LannenexEventValue(val value: String) {
    SCROLL("scroll"),
    IMPRESSION("impression"),
    LONG_IMPRESSION("longImpression");

    companion object {
        /**
         * Gives null for null or unknown strings, and the match is case-sensitive.
         */
        fun of(value: String?) = values().firstOrNull { it.value == value }
    }
}
