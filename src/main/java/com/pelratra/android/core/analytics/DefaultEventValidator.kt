package com.pelratra.android.core.analytics

import events.AnalyticsEventParameter

/**
 * Default implementation checking that event and event parameter names follow the Firebase Analytics
 * naming rules and that string parameter values are not longer than 100 characters.
 */
class DefaultEventValidator: EventValidator {

    companion object {
        /**
         * Rejects the reserved ga_, firebase_ and google_ prefixes and requires a letter followed
         * by 0 to 39 letters, digits or underscores. Names are therefore 1 to 40 characters: "a"
         * and "search_click" pass.
         */
        private val EVENT_PARAMETER_NAME_REGEX = Regex(
            "^(?!ga_|firebase_|google_)[a-zA-Z][a-zA-Z0-9_]{0,39}$"
        )
        private const val PARAMETER_VALUE_LENGTH = 100
    }

    /**
     * Event names are held to the same rule as parameter names.
     */
    override fun validateName(name: String): Boolean =  EVENT_PARAMETER_NAME_REGEX.matches(name)

    /**
     * An empty list is Valid, because all() holds when there are no elements.
     */
    override fun validateParameters(parameters: List<AnalyticsEventParameter>): ValidationResult {
        // Names are checked first, so a list that fails both checks reports only the name error.
        if (!areNamesValid(parameters)){
            return ValidationResult.Invalid(
                "Event parameter name must start with an alphabet and should only contain alphanumeric characters and underscores"
            )
        }
        if (!areStringValuesValid(parameters)){
            return ValidationResult.Invalid(
                "String parameter value must not be longer than 100 characters"
            )
        }

        return ValidationResult.Valid
    }

    private fun areNamesValid(parameters: List<AnalyticsEventParameter>): Boolean =
        parameters.all { EVENT_PARAMETER_NAME_REGEX.matches(it.name) }

    private fun areStringValuesValid(parameters: List<AnalyticsEventParameter>): Boolean =
       parameters.all {
            // Only string values are length-checked. Exactly 100 characters passes; 101 fails.
            it !is AnalyticsEventParameter.StringParameter || it.value.length <= PARAMETER_VALUE_LENGTH
        }
}
