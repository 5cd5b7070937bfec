package com.pelratra.android.core.util

/**
 * Collects the keyed values attached to an error report; see [Logger.errorWithExtras].
 */
fun interface ErrorExtrasBuilder {

    /** Attaches [value] under [key] to the error about to be logged. */
    fun addExtra(key: String, value: Any?)
}
