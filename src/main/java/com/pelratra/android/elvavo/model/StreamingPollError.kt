/*
 * Holds poll error text and details; shouldReturnToSearchForm defaults to true when omitted.
 */
package com.pelratra.android.elvavo.model

data class StreamingPollError(
    val errorMessage: String?,
    val errorMessages: List<String>,
    val errorDetails: ErrorDetails?,
    val shouldReturnToSearchForm: Boolean = true,
)
