package com.pelratra.core.attestation.service

/**
 * Why an attestation check failed, by the step that failed.
 */
sealed class AttestationException(message: String, cause: Throwable?) : Exception(message, cause) {

    /** Reading or writing the stored validity time failed. */
    class AttestationStore(message: String, cause: Throwable?) : AttestationException(message, cause)

    /** The device's Play Services cannot give a verdict (missing, outdated or unreachable). */
    class PlayServicesUnavailable(message: String, cause: Throwable?) : AttestationException(message, cause)

    /** The integrity service gave no verdict. */
    class VerdictApi(message: String, cause: Throwable?) : AttestationException(message, cause)

    /** The backend did not accept the verdict. */
    class VerdictUploading(message: String, cause: Throwable?) : AttestationException(message, cause)
}
