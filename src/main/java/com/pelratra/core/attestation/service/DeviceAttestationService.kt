package com.pelratra.core.attestation.service

/**
 * Proves to the backend that the app runs unmodified on a genuine device, by sending it a
 * verdict of the platform's integrity service.
 */
interface DeviceAttestationService {

    /** Gets and uploads a new verdict unless the last one is still valid. */
    suspend fun runAttestationCheckIfNeeded()
}
