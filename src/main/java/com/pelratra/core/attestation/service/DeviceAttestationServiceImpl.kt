/*
 * Decides whether to run a device attestation check and, if so, requests a verdict string, uploads
 * it, and stores the validity instant returned by the upload so later calls wait until that
 * instant passes. runAttestationCheckIfNeeded runs on the IO dispatcher and applies three gates in
 * order: a one-second gap between launches, the presence of a challenge, and the stored validity
 * time. Provider and uploader failures are rethrown wrapped in AttestationException subtypes,
 * while store read and write failures are only logged.
 */
package com.pelratra.core.attestation.service

import android.os.SystemClock
import com.google.android.play.core.integrity.IntegrityServiceException
import com.pelratra.android.preferences.ReadablePreferences
import com.pelratra.core.attestation.AttestationLogger
import com.pelratra.core.attestation.api.VerdictUploader
import com.pelratra.core.attestation.store.AttestationStore
import com.pelratra.core.attestation.verdict.VerdictProvider
import com.pelratra.core.coroutines.CoroutineDispatchers
import java.time.Instant
import kotlinx.coroutines.withContext
import app.init.trace.endTrace
import app.init.trace.startTrace

class DeviceAttestationServiceImpl(
    private val verdictProvider: VerdictProvider,
    private val verdictUploader: VerdictUploader,
    private val attestationStore: AttestationStore,
    private val attestationLogger: AttestationLogger,
    private val coreSettings: ReadablePreferences,
    private val dispatchers: CoroutineDispatchers,
) : DeviceAttestationService {

    /**
     * Holds the elapsedRealtime of the previous call and starts at 0, so only a call within the
     * first second after boot is skipped on first use.
     */
    @Volatile
    private var lastLaunchTimestamp: Long = 0L

    override suspend fun runAttestationCheckIfNeeded() {
        withContext(dispatchers.io) {
            val now = SystemClock.elapsedRealtime()
            val lastRun = lastLaunchTimestamp
            // Updated before the gap check, so skipped calls also move the window: calls at 10_000
            // and 10_600 skip the second (600 < 1000), and a third at 11_200 is skipped too.
            lastLaunchTimestamp = now

            // Launches that follow the previous one too closely are skipped
            if (now - lastRun < ATTESTATION_LAUNCH_SKIP_THRESHOLD_MS) {
                attestationLogger.logAttestationSkippedBecauseOfThreshold()
                return@withContext
            }

            // Without a stored challenge, no verdict is requested.
            if (coreSettings.getAttestationChallenge() == null) {
                attestationLogger.logChallengeUnavailable()
                return@withContext
            }

            if (shouldRunAttestation()) {
                runAttestationCheckInternal()
            }
        }
    }

    /**
     * If the verdict request or upload throws, the exception reaches the caller and no validity
     * time is recorded.
     */
    suspend fun runAttestationCheckInternal() {
        val attestationTraceHandle = startTrace("Attestation-check")

        val verdictTraceHandle = startTrace("Attestation-verdict")
        val verdict = requestAttestationVerdict()
        endTrace(verdictTraceHandle)

        val nextValidTime = uploadAttestationVerdict(verdict)
        endTrace(attestationTraceHandle)

        recordAttestationValidUntilTime(nextValidTime)
        attestationLogger.logCheckResult(verdict, nextValidTime)
    }

    private suspend fun shouldRunAttestation(): Boolean {
        val savedTimestamp = getAttestationValidUntilTime()
        val currentTime = Instant.now()
        // A null time from a missing value or a failed read forces a run, and a current time equal
        // to the stored instant does not.
        val shouldRun = savedTimestamp == null || (currentTime > savedTimestamp)
        attestationLogger.logShouldRunAttestationCheckResult(savedTimestamp, currentTime, shouldRun)
        return shouldRun
    }

    /**
     * Catches Throwable and returns null, so an unreadable store leads to a new check instead of a
     * failure.
     */
    private suspend fun getAttestationValidUntilTime(): Instant? = try {
        attestationStore.getValidUntilTime()
    } catch (e: Throwable) {
        attestationLogger.logGetAttestationTimeFromStoreError(AttestationException.AttestationStore("Failed to read attestation validity time from the Store", e))
        null
    }

    /**
     * A failed write is only logged, so the next call still compares against the older stored
     * value.
     */
    private suspend fun recordAttestationValidUntilTime(instant: Instant) = try {
        attestationStore.putValidUntilTime(instant)
    } catch (e: Exception) {
        attestationLogger.logPutAttestationTimeToStoreError(AttestationException.AttestationStore("Failed to persist attestation validity time", e))
    }

    private suspend fun requestAttestationVerdict(): String = try {
        // A null verdict raises IllegalArgumentException, which the catch below wraps as
        // VerdictApi.
        requireNotNull(verdictProvider.requestVerdict()) { "verdict provider returned is NULL" }
    } catch (e: Exception) {
        if (isPlayServicesUnavailableError(e)) {
            throw AttestationException.PlayServicesUnavailable("Failed to request verdict: Play Services unavailable", e)
        } else {
            throw AttestationException.VerdictApi("Failed to request attestation verdict from provider", e)
        }
    }

    private suspend fun uploadAttestationVerdict(verdict: String): Instant = try {
        // A null validity instant becomes IllegalArgumentException, which the catch wraps as
        // VerdictUploading.
        requireNotNull(verdictUploader.uploadVerdict(verdict)) { "verdict uploader returned NULL" }
    } catch (e: Exception) {
        throw AttestationException.VerdictUploading(
            "Failed to upload attestation data to the backend",
            e,
        )
    }

    fun isPlayServicesUnavailableError(e: Exception): Boolean {
        return if (e is IntegrityServiceException || e.cause is IntegrityServiceException) {
            // The cast relies on the check above: when the exception itself is not an
            // IntegrityServiceException, its direct cause must be one.
            val integrityServiceError = ((e as? IntegrityServiceException) ?: (e.cause as IntegrityServiceException)).errorCode
            when (integrityServiceError) {
                -2, -6, -9 -> true
                else -> false
            }
        } else {
            false
        }
    }

    companion object {
        private const val ATTESTATION_LAUNCH_SKIP_THRESHOLD_MS = 1000L
    }
}
