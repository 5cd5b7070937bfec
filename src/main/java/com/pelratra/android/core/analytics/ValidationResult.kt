package com.pelratra.android.core.analytics

/**
 * Represents the result of validating event names or parameters.
 *
 * @see EventValidator
 */
sealed interface ValidationResult {

    /**
     * Represents a valid result, instance of this class should be used when the event validation passes.
     */
    object Valid : ValidationResult

    /**
     * Represents an invalid result, instances of this class should be used when the event validation fails.
     */
    class Invalid(val reason: String = "Event include invalid parameters") : ValidationResult
}
