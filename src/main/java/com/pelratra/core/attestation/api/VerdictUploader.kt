package com.pelratra.core.attestation.api

import java.time.Instant

/**
 * Sends an integrity verdict to the backend.
 */
interface VerdictUploader {

    /** Uploads the verdict; returns until when the backend holds the device attested, or null. */
    suspend fun uploadVerdict(verdict: String): Instant?
}
