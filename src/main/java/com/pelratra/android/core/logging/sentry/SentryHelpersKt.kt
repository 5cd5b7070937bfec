/*
 * Helpers for Sentry reporting. They hash a list of exceptions into a fingerprint string, classify
 * a hint as fatal, ANR or non-fatal, and attach a throwable at the end of a cause chain.
 */
package com.pelratra.android.core.logging.sentry

import android.util.Base64
import androidx.annotation.VisibleForTesting
import com.google.gson.Gson
import io.sentry.Hint
import io.sentry.UncaughtExceptionHandlerIntegration
import io.sentry.hints.AbnormalExit
import io.sentry.protocol.SentryException
import java.security.MessageDigest

@VisibleForTesting
internal fun List<SentryException>?.generateFingerprint(gson: Gson, digest: MessageDigest): String {
    // Each exception is serialized to JSON and joined with ", ". A null list hashes the same as an
    // empty one.
    val data = this.orEmpty().joinToString { it.asString(gson) }
    // The digest may be shared, so the lock keeps update, digest and reset from interleaving
    // between callers.
    return synchronized(digest) {
        digest
            .apply {
                val bytes = data.toByteArray()
                update(bytes)
            }
            .let { messageDigest ->
                Base64.encodeToString(messageDigest.digest(), Base64.NO_WRAP or Base64.URL_SAFE).also {
                    digest.reset()
                }
            }
    }
}

private fun SentryException.asString(gson: Gson): String = gson.toJson(this)

/**
 * Gets the current log layer for the hint object.
 *
 * Values: `non-fatal`, `fatal` or `ANR`.
 *
 * @property hint
 */
internal val Hint.layer: String
    get() = when (get("sentry:typeCheckHint")) {
        is UncaughtExceptionHandlerIntegration.UncaughtExceptionHint -> TAG_ERROR_LAYER_FATAL
        is AbnormalExit -> TAG_ERROR_LAYER_ANR
        else -> TAG_ERROR_LAYER_NON_FATAL
    }

/**
 * Recurses down the cause chain and sets tr as the cause of the deepest throwable.
 */
internal fun Throwable.initRootCause(tr: Throwable) {
    val cause = this.cause
    // A throwable whose cause is itself counts as the end of the chain, which stops the recursion
    // there.
    if (cause == null || cause == this) {
        initCause(tr)
    } else {
        cause.initRootCause(tr)
    }
}

const val TAG_ERROR_LAYER_NON_FATAL = "non-fatal"
const val TAG_ERROR_LAYER_FATAL = "fatal"
const val TAG_ERROR_LAYER_ANR = "ANR"
