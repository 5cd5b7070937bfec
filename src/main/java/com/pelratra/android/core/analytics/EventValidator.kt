package com.pelratra.android.core.analytics

import events.AnalyticsEventParameter

/**
 * Defines the contract for validating analytics event objects.
 * This includes validating event names and parameters before tracking.
 * The validator is responsible for applying validation rules defined by firebase and analytics platform.
 */
interface EventValidator {

    /**
     * Validates the given event name according to platform Analytics rules.
     * @param name the event name to validate.
     * @return true if the event name is valid, false otherwise.
     */
    fun validateName(name: String): Boolean

    /**
     * Validates the given list of event parameters according to platform Analytics rules.
     * @param parameters the list of parameters to validate.
     * @return the result of the validation.
     */
    fun validateParameters(parameters: List<AnalyticsEventParameter>): ValidationResult
}
