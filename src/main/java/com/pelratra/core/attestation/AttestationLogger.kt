/*
 * Debug and error log lines for the device attestation check under one tag, one method per event,
 * so the caller decides when each is written.
 */
package com.pelratra.core.attestation

import com.pelratra.android.core.util.Logger
import com.pelratra.core.attestation.service.AttestationException
import java.time.Instant

/**
 * Logs the steps and failures of the device attestation check.
 */
class AttestationLogger {

    fun logAttestationSkippedBecauseOfThreshold() {
        Logger.debug(TAG, "Skipped: the previous launch was too recent")
    }

    fun logChallengeUnavailable() {
        Logger.debug(TAG, "Skipped: the session has no attestation challenge")
    }

    /**
     * validUntil may be null, which the template prints as "null"; shouldRun is logged as the
     * caller computed it.
     */
    fun logShouldRunAttestationCheckResult(validUntil: Instant?, now: Instant, shouldRun: Boolean) {
        Logger.debug(TAG, "Valid until $validUntil, now $now, check needed: $shouldRun")
    }

    /** The verdict itself is not logged, only that one was sent. */
    fun logCheckResult(verdict: String, validUntil: Instant) {
        Logger.debug(TAG, "Verdict of ${verdict.length} characters accepted, valid until $validUntil")
    }

    fun logGetAttestationTimeFromStoreError(exception: AttestationException) {
        // Passes the exception's own message and the exception itself, so the stack trace is
        // logged with the line.
        Logger.error(TAG, exception.message, exception)
    }

    fun logPutAttestationTimeToStoreError(exception: AttestationException) {
        Logger.error(TAG, exception.message, exception)
    }

    private companion object {
        const val TAG = "DeviceAttestation"
    }
}
