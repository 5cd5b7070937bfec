/*
 * A narrow interface over Sentry for capturing events, tracing and user identity. Trace handles
 * are typed Any.
 */
package com.pelratra.android.core.logging.sentry

import app.logging.LogLevel
import io.sentry.Breadcrumb

internal interface SentryReporter {
    fun captureEvent(throwable: Throwable, level: LogLevel, breadcrumbs: List<Breadcrumb>)
    fun startTrace(name: String): Any
    fun endTrace(transaction: Any)
    fun traceThrowable(transaction: Any, t: Throwable)
    fun setUserId(userId: String?)
}
