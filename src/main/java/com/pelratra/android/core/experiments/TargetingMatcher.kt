/*
 * Base class for targeting matchers, which pull the value of one "dimension(...)" entry out of an
 * experiment's targeting string.
 */
package com.pelratra.android.core.experiments

abstract class TargetingMatcher {

    abstract fun matches(xpName: String, targetingString: String): Boolean

    fun getTargetingValue(dimension: String, targetingString: String): String? {
        // The space-prefixed form is tried first so that a dimension name embedded in a longer
        // word is not picked up.
        var dimensionIndex = targetingString.indexOf(" $dimension(")
        if (dimensionIndex == -1) {
            dimensionIndex = targetingString.indexOf("$dimension(")
        }
        // A match found without the leading space is accepted only at index 0. For example,
        // "xcc(us)" yields null for "cc", while "platform(ma) cc(us)" yields "us".
        return if (dimensionIndex != -1 &&
                (dimensionIndex == 0 ||
                        targetingString[dimensionIndex].isWhitespace())) {
            val startParensIndex = targetingString.indexOf("(", dimensionIndex)
            val endParensIndex = targetingString.indexOf(")", startParensIndex)
            if (endParensIndex > startParensIndex) {
                targetingString.substring(startParensIndex + 1, endParensIndex)
            } else {
                null
            }
        } else {
            // An empty or blank value, such as "cc()", becomes null, which the matchers treat as
            // no targeting.
            null
        }.takeUnless { it.isNullOrBlank() }
    }

}
