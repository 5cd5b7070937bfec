/*
 * Sends events to the static Sentry API with a mapped level and breadcrumbs. The trace methods act
 * only on handles that are ITransaction instances.
 */
package com.pelratra.android.core.logging.sentry

import app.logging.LogLevel
import io.sentry.Breadcrumb
import io.sentry.ITransaction
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.SpanStatus
import io.sentry.protocol.User

/**
 * Simple layer of abstraction for Sentry API.
 */
internal class SentryReporterImpl : SentryReporter {

    override fun captureEvent(throwable: Throwable, level: LogLevel, breadcrumbs: List<Breadcrumb>) {
        // The event takes its level from the LogLevel mapping, and the breadcrumbs are added in
        // list order.
        val sentryEvent = SentryEvent(throwable).apply {
            setLevel(level.sentry)
        }
        breadcrumbs.forEach {
            sentryEvent.addBreadcrumb(it)
        }
        Sentry.captureEvent(sentryEvent)
    }

    override fun startTrace(name: String): Any = Sentry.startTransaction(name, "trace")

    /**
     * A handle that is not an ITransaction is ignored without any error.
     */
    override fun endTrace(transaction: Any) {
        when (transaction) {
            is ITransaction -> transaction
            else -> null
        }.let {
            it?.finish()
        }
    }

    override fun traceThrowable(transaction: Any, t: Throwable) {
        when (transaction) {
            is ITransaction -> transaction
            else -> null
        }.let {
            it?.setThrowable(t)
            // Besides storing the throwable, the transaction is marked INTERNAL_ERROR.
            it?.status = SpanStatus.INTERNAL_ERROR
        }
    }

    override fun setUserId(userId: String?) {
        // A null userId passes null to setUser, so no user is set.
        Sentry.setUser(userId?.let { User().apply { id = it } })
    }

    /**
     * The when covers all four LogLevel values, and WARN maps to WARNING.
     */
    private val LogLevel.sentry
        get() = when (this) {
            LogLevel.DEBUG -> SentryLevel.DEBUG
            LogLevel.INFO -> SentryLevel.INFO
            LogLevel.WARN -> SentryLevel.WARNING
            LogLevel.ERROR -> SentryLevel.ERROR
        }
}
