package com.pelratra.android.core.deeplink.action

/**
 * Every outcome of handling; thrown exceptions are turned into Error rather than propagated.
 */
sealed interface DeepLinkActionResult {

    /**
     * Returned when processing is done.
     */
    data class ProcessingDone(val isNewActivityLaunchRequired: Boolean = true) : DeepLinkActionResult

    /**
     * Processing is done, and an intent has been launched that handles further processing.
     */
    data object IntentLaunched : DeepLinkActionResult

    /**
     * Processing has completely terminated with an error.
     */
    data class Error(val tr: Throwable) : DeepLinkActionResult
}
