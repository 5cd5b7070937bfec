/*
 * Enum that separates a per-person amount from a total amount.
 */
package app.flight

enum class FeeScope {
    PER_PERSON, TOTAL,
}
