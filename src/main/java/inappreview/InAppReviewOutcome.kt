/*
 * Review flow outcomes; json holds the string written as the event value.
 */
package inappreview

enum class InAppReviewOutcome(val json: String) {
    IMPRESSION("impression"),
    FALLBACK("fallback"),
    FAILED("failed")
}
