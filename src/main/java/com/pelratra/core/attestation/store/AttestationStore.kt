package com.pelratra.core.attestation.store

import java.time.Instant

/**
 * Keeps until when the last attestation stays valid, across app launches.
 */
interface AttestationStore {

    /** The stored validity time, or null if none was stored. */
    suspend fun getValidUntilTime(): Instant?

    suspend fun putValidUntilTime(instant: Instant)
}
