package com.pelratra.core.attestation.verdict

/**
 * Asks the platform's integrity service for a verdict on this app and device.
 */
interface VerdictProvider {

    /** The signed verdict token, or null if the service gave none. */
    suspend fun requestVerdict(): String?
}
