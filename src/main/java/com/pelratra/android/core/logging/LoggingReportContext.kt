/*
 * Exception that carries only a message, empty by default.
 */
package com.pelratra.android.core.logging

class LoggingReportContext(
        message: String = "",
) : Exception(message)
